/*
 * Binds the welfare center layout and turns the loading and refreshing flags into view visibility.
 * Each setter stores its value, sets its own dirty bit and requests a rebind. executeBindings then
 * takes and clears the bits under the lock. It updates only the views whose bit, or the
 * full-invalidate bit, is set. The included toolbar and summary bindings are invalidated, checked
 * and executed together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaro.stayfun_dev.R;

public class ActivityWelfareCenterBindingImpl extends ActivityWelfareCenterBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  @NonNull
  public final CoordinatorLayout mboundView0;

  @NonNull
  public final ConstraintLayout mboundView1;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // The sort-category include lives inside the root view (slot 0) and fills slot 4. The toolbar
    // include lives inside the slot-1 ConstraintLayout and fills slot 3.
    sIncludes.setIncludes(0, new String[] {"layout_sort_category_btn"}, new int[] {4}, new int[] {R.layout.layout_sort_category_btn});
    sIncludes.setIncludes(1, new String[] {"layout_stoolbar"}, new int[] {3}, new int[] {R.layout.layout_stoolbar});
    // Views found by id: scroll goes to slot 5, sortContainer to slot 6 and viewPager to slot 7.
    // The constructor passes slot 5 as tabLayout and slot 6 as swipeRefresh.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scroll, 5);
    sViewsWithIds.put(R.id.sortContainer, 6);
    sViewsWithIds.put(R.id.viewPager, 7);
  }

  public ActivityWelfareCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public ActivityWelfareCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (androidx.appcompat.widget.AppCompatButton) bindings[2]
        , (app.databinding.LayoutSortCategoryBtnBinding) bindings[4]
        , (app.databinding.LayoutStoolbarBinding) bindings[3]
        , (com.syvaro.stayfun_dev.view.ui.VpSwipeRefreshLayout) bindings[6]
        , (com.google.android.material.tabs.TabLayout) bindings[5]
        , (androidx.viewpager.widget.ViewPager) bindings[7]
        );
    this.buttonAction.setTag(null);
    setContainedBinding(this.summaryInclude);
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    setContainedBinding(this.toolbarInclude);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is the full-invalidate bit and is part of both masks in executeBindings, so the
        // next pass sets both visibilities.
        mDirtyFlags = 16L;
    }
    toolbarInclude.invalidateAll();
    summaryInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (toolbarInclude.hasPendingBindings()) {
        return true;
    }
    if (summaryInclude.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setRefreshing(boolean Refreshing) {
    this.refreshing = Refreshing;
    synchronized(this) {
      // 0x8 marks refreshing as changed; only the 0x18 mask, which covers the button, sees it.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setLoading(boolean Loading) {
    this.loading = Loading;
    synchronized(this) {
      // 0x4 marks loading as changed; only the 0x14 mask, which covers the summary include, sees
      // it.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared in one locked step. A setter call during the pass therefore
    // sets a fresh bit and requests another rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean loadingValue = loading;
    boolean refreshingValue = refreshing;
    int refreshingVisibility = 0;
    int loadingVisibility = 0;

    // Example: after setLoading(true) the flags are 0x4. This branch runs and picks VISIBLE, while
    // 0x4 & 0x18 is zero, so the button keeps its current visibility.
    if ((dirtyFlags & 0x14L) != 0) {
      if ((dirtyFlags & 0x14L) != 0) {
        if (loadingValue) {
            dirtyFlags |= 0x40L;
        }
        else {
            dirtyFlags |= 0x20L;
        }
      }


      // summary is shown while loading, otherwise invisible
      loadingVisibility = ((loadingValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
    }
    if ((dirtyFlags & 0x18L) != 0) {
      if ((dirtyFlags & 0x18L) != 0) {
        if (refreshingValue) {
            dirtyFlags |= 0x100L;
        }
        else {
            dirtyFlags |= 0x80L;
        }
      }


      // button is shown while refreshing, otherwise gone
      refreshingVisibility = ((refreshingValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x18L) != 0) {

      this.buttonAction.setVisibility(refreshingVisibility);
    }
    if ((dirtyFlags & 0x14L) != 0) {

      this.summaryInclude.getRoot().setVisibility(loadingVisibility);
    }
    // Runs the included bindings' own pending work after this layout's views are updated.
    executeBindingsOn(toolbarInclude);
    executeBindingsOn(summaryInclude);
  }
}
