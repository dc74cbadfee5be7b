/*
 * Binds a checkout screen whose root holds an included toolbar and a LinearLayout that in turn
 * holds three more included layouts. The include table is keyed by the parent slot, so mapBindings
 * places the toolbar in slot 2 and the three inner includes in slots 3 to 5. Each bind step first
 * handles its own dirty flag and then visits the four child bindings in a fixed order: toolbar,
 * header, payment info, agreements. As a result every child rebinds whenever the parent does.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityJiuMallCheckoutBindingImpl extends ActivityJiuMallCheckoutBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // Index 0 is the root view, and its include lands in slot 2.
    sIncludes.setIncludes(0, 
            new String[] {"layout_stoolbar"},
            new int[] {2},
            new int[] {R.layout.layout_stoolbar});
    // Index 1 is the LinearLayout in slot 1; its three includes fill slots 3, 4 and 5 in the order
    // the names are listed.
    sIncludes.setIncludes(1, 
            new String[] {"layout_generic_checkout_header","layout_order_payment_type_info","layout_jiu_order_agree_list_item"},
            new int[] {3,4,5},
            new int[] {R.layout.layout_generic_checkout_header,R.layout.layout_order_payment_type_info,R.layout.layout_jiu_order_agree_list_item});
    sViewsWithIds = new SparseIntArray();
    // Slots 6 and 7 hold the two id-tagged views. With the root and the LinearLayout in slots 0
    // and 1, that makes eight slots in total.
    sViewsWithIds.put(2131296601, 6);
    sViewsWithIds.put(2131296456, 7);
  }
  public long mDirtyFlags = -1L;
  // views
  public final ConstraintLayout mboundView0;

  public ActivityJiuMallCheckoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public ActivityJiuMallCheckoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The count 4 equals the number of included bindings passed below, and the casts follow the
    // superclass parameter order.
    super(bindingComponent, root, 4
        , (androidx.appcompat.widget.AppCompatButton) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (app.databinding.CheckoutHeaderBinding) bindings[3]
        , (app.databinding.LayoutOrderPaymentTypeInfoBinding) bindings[4]
        , (app.databinding.CheckboxBinding) bindings[5]
        , (app.databinding.LayoutStoolbarBinding) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        );
    // Each include is registered as a child here, before invalidateAll reaches it.
    this.setContainedBinding(this.checkoutHeader);;
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.setContainedBinding(this.paymentInfo);;
    this.setContainedBinding(this.agreements);;
    this.setContainedBinding(this.toolbarInclude);;
    // rootLayout is the slot-1 LinearLayout that holds the three inner includes.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is this binding's full-rebind bit.
        mDirtyFlags = 0x10L;
    }
    toolbarInclude.invalidateAll();
    checkoutHeader.invalidateAll();
    paymentInfo.invalidateAll();
    agreements.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Returns true at the first binding found with work, checking its own flag and then each
        // child in the same order used for execution.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (toolbarInclude.hasPendingBindings()) {
        return true;
    }
    if (checkoutHeader.hasPendingBindings()) {
        return true;
    }
    if (paymentInfo.hasPendingBindings()) {
        return true;
    }
    if (agreements.hasPendingBindings()) {
        return true;
    }
    return false;
  }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The children run after the own flag is cleared, in the same order as in invalidateAll.
        ViewDataBinding.executeBindingsOn(toolbarInclude);
        ViewDataBinding.executeBindingsOn(checkoutHeader);
        ViewDataBinding.executeBindingsOn(paymentInfo);
        ViewDataBinding.executeBindingsOn(agreements);
    }
}
