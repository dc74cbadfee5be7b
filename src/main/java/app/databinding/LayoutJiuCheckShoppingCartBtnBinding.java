/*
 * Abstract data-binding base for a shopping-cart button. It holds the caption text view and the
 * visible flag, which the implementation binds to the caption's visibility.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutJiuCheckShoppingCartBtnBinding extends ViewDataBinding {

    public boolean visible;
    public final AppCompatTextView captionView;

    public LayoutJiuCheckShoppingCartBtnBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView titleView, AppCompatTextView captionView) {
        super(bindingComponent, root, localFieldCount);
        this.captionView = captionView;
    }

}
