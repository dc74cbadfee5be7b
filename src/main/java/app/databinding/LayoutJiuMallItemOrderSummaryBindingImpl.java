/*
 * Binding for an order summary layout rooted at a LinearLayout that includes a nested statistics
 * layout, exposed as priceInclude on the PriceSummaryBinding base. mapBindings creates the
 * included binding and setContainedBinding registers it. From then on it follows this binding:
 * invalidateAll invalidates it, hasPendingBindings consults it, and executeBindings runs it after
 * clearing this binding's own flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaro.stayfun_dev.R;

public class LayoutJiuMallItemOrderSummaryBindingImpl extends PriceSummaryBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  @NonNull
  public final LinearLayout mboundView0;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // The include sits inside the view at slot 0 (the root) and its binding fills slot 1. The
    // name, slot and layout arrays are parallel, with one entry per include.
    sIncludes.setIncludes(0, new String[] {"layout_jiu_menu_item_order_statistics"}, new int[] {1}, new int[] {R.layout.layout_jiu_menu_item_order_statistics});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.statisticContainer, 2);
    sViewsWithIds.put(R.id.subtitle, 3);
    sViewsWithIds.put(R.id.summaryDateText, 4);
  }

  public LayoutJiuMallItemOrderSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public LayoutJiuMallItemOrderSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, and slot 1 is cast to the included layout's binding type rather than to a
    // view.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (app.databinding.LayoutJiuMenuItemOrderStatisticsBinding) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.priceInclude);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    priceInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (priceInclude.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  /**
   * The value is dropped: nothing is stored and no flag is set, so calling this never triggers a
   * rebind.
   */
  @Override
  public void setSelected(boolean Selected) {
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    executeBindingsOn(priceInclude);
  }
}
