/*
 * Binds a checkable card layout whose root is a CardView, passing two checkboxes, two
 * LinkifyTextViews and two ConstraintLayouts to the CheckboxBinding base. The constructor maps the
 * inflated tree into a seven-slot array, hands the typed views to the base, keeps the root, then
 * marks everything dirty. No variables are declared, so executeBindings only takes and clears the
 * dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaro.stayfun_dev.R;

public class CheckableCardBinding extends CheckboxBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 is the root, so the ids start at
   * 1.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1 (all bits set), so the binding reads as pending until the first executeBindings
   * clears it.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final CardView mboundView0;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.headerLayout, 1);
    sViewsWithIds.put(R.id.primaryRail, 2);
    sViewsWithIds.put(R.id.primaryText, 3);
    sViewsWithIds.put(R.id.titleLayout, 4);
    sViewsWithIds.put(R.id.secondaryRail, 5);
    sViewsWithIds.put(R.id.secondaryText, 6);
  }

  public CheckableCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public CheckableCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, so nothing observable is tracked. The base receives the views in its own
    // parameter order, not slot order: the rails at slots 2 and 5 come first.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[5]
        , (com.syvaro.stayfun_dev.view.ui.linkify_text_view.LinkifyTextView) bindings[3]
        , (com.syvaro.stayfun_dev.view.ui.linkify_text_view.LinkifyTextView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        );
    this.mboundView0 = (CardView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
