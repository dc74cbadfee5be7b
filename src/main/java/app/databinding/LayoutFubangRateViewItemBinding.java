/*
 * Abstract binding base for a rate view item; its constructor receives seven child views but
 * forwards only the component, root and local field count to ViewDataBinding, and it exposes no
 * view fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutFubangRateViewItemBinding extends ViewDataBinding {

    public LayoutFubangRateViewItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView headerView, RecyclerView itemList, AppCompatTextView captionView, AppCompatTextView productView, AppCompatTextView secondaryView, AppCompatTextView specView, LinearLayout footerLayout) {
        super(bindingComponent, root, localFieldCount);
    }
}
