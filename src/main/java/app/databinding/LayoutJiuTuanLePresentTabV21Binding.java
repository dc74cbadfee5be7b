package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout-v21 variant of layout_jiu_tuan_le_present_tab: the same image and text as
 * LayoutJiuTuanLePresentTabBindingImpl.
 */
public class LayoutJiuTuanLePresentTabV21Binding extends LayoutJiuTuanLePresentTabBindingImpl {

    public LayoutJiuTuanLePresentTabV21Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
