/*
 * Abstract binding base for an item with a guideline and two text views. Its constructor hands
 * only the binding component, root and local field count to ViewDataBinding, so none of these
 * views can be read from fields on this type.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutJiuOrderGroupInfoItemBinding extends ViewDataBinding {
    public LayoutJiuOrderGroupInfoItemBinding(Object _bindingComponent_, View _root_, int _localFieldCount_, Guideline vLoader_,
            AppCompatTextView ic_money_horizon_popup_holder_title_lat_,
            AppCompatTextView ic_money_horizon_popup_holder_title_long_) {
        super(_bindingComponent_, _root_, _localFieldCount_);
    }
}
