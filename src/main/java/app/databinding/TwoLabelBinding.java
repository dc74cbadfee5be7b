/*
 * Binds a LinearLayout-rooted layout to two AppCompatTextViews declared by its superclass, with no
 * data variables. mapBindings fills a three-slot array: slot 0 holds the root, and slots 1 and 2
 * hold the text views. The second constructor passes the text views on in order, then registers
 * the binding on the root and schedules one binding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TwoLabelBinding extends LayoutJiuMyGroupOrderRecordListBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131297495, 1);
    sViewsWithIds.put(2131297497, 2);
  }

  // views
  @NonNull
  public final LinearLayout rootLayout;

  public TwoLabelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // A count of 3 covers the root plus the two mapped text views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public TwoLabelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
    );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This sets the value 4 (bit 2). Any nonzero value makes hasPendingBindings return true
        // until executeBindings zeroes it.
        mDirtyFlags = 0x4L;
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
    synchronized(this) {
        // Nothing is written to the text views; the pass only marks the binding clean.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
