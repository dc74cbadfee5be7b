/*
 * Binding for a waiting-list column layout rooted at a ConstraintLayout, with eight id-bearing
 * child views handed to the JiuGroupsWaitingListColumnBinding base. Construction maps the view
 * tree into a nine-slot array, casts each slot to its view type, tags the root and calls
 * invalidateAll, which queues a rebind. No variables are bound, so executeBindings just takes and
 * clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaro.stayfun_dev.R;

public class JiuGroupsWaitingListColumnBindingImpl extends JiuGroupsWaitingListColumnBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout mboundView0;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.summarySpace, 1);
    sViewsWithIds.put(R.id.contact, 2);
    sViewsWithIds.put(R.id.heading, 3);
    sViewsWithIds.put(R.id.subheading, 4);
    sViewsWithIds.put(R.id.label, 5);
    sViewsWithIds.put(R.id.paymentAction, 6);
    sViewsWithIds.put(R.id.paymentHeading, 7);
    sViewsWithIds.put(R.id.paymentSpace, 8);
  }

  public JiuGroupsWaitingListColumnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the slot count: the root at slot 0 plus the eight ids registered above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public JiuGroupsWaitingListColumnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots reach the base out of id order: the Button at slot 5 (label) comes first and the plain
    // View at slot 8 (paymentSpace) last. Each cast must match the layout's view type, or
    // construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (Button) bindings[5]
        , (TextView) bindings[7]
        , (TextView) bindings[2]
        , (ImageView) bindings[1]
        , (TextView) bindings[6]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (android.view.View) bindings[8]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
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
