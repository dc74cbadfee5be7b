package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Holds four included layouts as child bindings (CheckoutHeaderBinding, LayoutOrderPaymentTypeInfoBinding,
 * CheckboxBinding, LayoutStoolbarBinding), plus a button and a LinearLayout.
 */
public abstract class ActivityJiuMallCheckoutBinding extends ViewDataBinding {
    public ActivityJiuMallCheckoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton button, androidx.constraintlayout.widget.ConstraintLayout container
        , CheckoutHeaderBinding infoItem, LayoutOrderPaymentTypeInfoBinding listItem
        , CheckboxBinding search, LayoutStoolbarBinding toolbarInclude
        , android.widget.LinearLayout root2) {
        super(_bindingComponent, _root, _localFieldCount);
            this.mButton = button;
            this.mInfoItem = infoItem;
            this.mListItem = listItem;
            this.mSearch = search;
            this.mToolbarInclude = toolbarInclude;
            // mRoot takes the root2 argument, a LinearLayout, not _root, which goes to the
            // superclass.
            this.mRoot = root2;
    }

    public final androidx.appcompat.widget.AppCompatButton mButton;
    public final CheckoutHeaderBinding mInfoItem;
    public final LayoutOrderPaymentTypeInfoBinding mListItem;
    public final CheckboxBinding mSearch;
    public final LayoutStoolbarBinding mToolbarInclude;
    public final LinearLayout mRoot;
}
