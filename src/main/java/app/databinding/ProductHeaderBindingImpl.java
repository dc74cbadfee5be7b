/*
 * Binds a product header layout with 26 view slots, one of which holds the binding of an included
 * layout, stored as infoBinding. The static tables tell mapBindings that the root contains that
 * include, whose binding fills slot 3, and map view IDs to every other slot. Each lifecycle call
 * also reaches the included binding: invalidateAll invalidates it, hasPendingBindings reports its
 * pending state, and executeBindings runs it after clearing this binding's own flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProductHeaderBindingImpl extends ProductHeaderBinding {
  /**
   * Declares one included layout under the view at index 0, the root, with its binding going to
   * slot 3.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;
  static {
    // 26 is the number of slots, the same count passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(26);
    sIncludes.setIncludes(0, 
            new String[] {"checkout_discount_type"},
            new int[] {3},
            new int[] {R.layout.checkout_discount_type});
    // Every slot from 1 to 25 except 3 is keyed here; slot 3 comes from the include and slot 0 is
    // the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sub_product_selector_view, 1);
    sViewsWithIds.put(R.id.root_view, 2);
    sViewsWithIds.put(R.id.card, 4);
    sViewsWithIds.put(R.id.ticket_image, 5);
    sViewsWithIds.put(2131297788, 6);
    sViewsWithIds.put(R.id.last_use_time_text, 7);
    sViewsWithIds.put(R.id.quantity_layout, 8);
    sViewsWithIds.put(R.id.quantity_text, 9);
    sViewsWithIds.put(2131297405, 10);
    sViewsWithIds.put(2131296613, 11);
    sViewsWithIds.put(2131297865, 12);
    sViewsWithIds.put(R.id.subtotal_switcher, 13);
    sViewsWithIds.put(R.id.discount_row, 14);
    sViewsWithIds.put(R.id.dot_left, 15);
    sViewsWithIds.put(R.id.discount_switcher, 16);
    sViewsWithIds.put(R.id.point_name_text, 17);
    sViewsWithIds.put(R.id.point_discount_label, 18);
    sViewsWithIds.put(2131296612, 19);
    sViewsWithIds.put(R.id.dot_right, 20);
    sViewsWithIds.put(R.id.total_price_switcher, 21);
    sViewsWithIds.put(2131297854, 22);
    sViewsWithIds.put(2131296946, 23);
    sViewsWithIds.put(2131297777, 24);
    sViewsWithIds.put(R.id.last_use_time_label, 25);
  }
  /**
   * Nonzero means this binding itself needs a pass; the included binding keeps its own flags
   * separately.
   */
  public long mDirtyFlags = -1L;
  // views
  public final LinearLayout mboundView0;

  public ProductHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }
  public ProductHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the count of observed local fields. Slots are passed in the superclass's parameter
    // order, not slot order, so slot 3 arrives seventh as the included binding.
    super(bindingComponent, root, 1
        , (android.view.View) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (android.widget.TextView) bindings[18]
        , (app.databinding.CheckoutDiscountTypeBinding) bindings[3]
        , (android.widget.TextView) bindings[25]
        , (android.widget.ImageView) bindings[23]
        , (com.syvaro.stayfun.option.layout.view.LoadingDotView) bindings[15]
        , (com.syvaro.stayfun.option.layout.view.LoadingDotView) bindings[20]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageView) bindings[5]
        , (android.view.View) bindings[1]
        , (android.widget.TextSwitcher) bindings[16]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextSwitcher) bindings[21]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextSwitcher) bindings[13]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[17]
        );
    // Registering the include as a contained binding sends its rebind requests to this binding, so
    // both are refreshed in one pass.
    this.setContainedBinding(this.infoBinding);;
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Invalidating the include too makes its views refresh on the next pass, not only this
    // binding's state.
    infoBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Checked after the lock is released; pending work in the include alone still makes this
    // binding report pending.
    if (infoBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This binding sets no views of its own, so running the included binding's pending work is
        // the only update done here.
        ViewDataBinding.executeBindingsOn(infoBinding);
    }
}
