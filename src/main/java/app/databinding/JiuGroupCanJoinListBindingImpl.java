/*
 * Connects a list layout rooted in a ConstraintLayout to eight child views held by its superclass:
 * text views, an image, a button and a plain View. mapBindings fills a nine-slot array using
 * sViewsWithIds, and the second constructor casts each slot into the superclass fields.
 * invalidateAll then schedules one pass of executeBindings, which only clears the dirty flag
 * because nothing is bound from data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class JiuGroupCanJoinListBindingImpl extends JiuGroupCanJoinListBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Two entries use named R.id constants and the rest use raw ids. Both kinds are view ids,
    // mapped to slots 1 through 8 in the same way.
    sViewsWithIds.put(R.id.empty_state_container, 1);
    sViewsWithIds.put(2131296882, 2);
    sViewsWithIds.put(2131296881, 3);
    sViewsWithIds.put(2131298015, 4);
    sViewsWithIds.put(R.id.amount_text, 5);
    sViewsWithIds.put(2131298094, 6);
    sViewsWithIds.put(2131297128, 7);
    sViewsWithIds.put(2131296869, 8);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  public JiuGroupCanJoinListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public JiuGroupCanJoinListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // bindings[8] is passed first because the superclass parameter order, not the slot number,
    // decides position. The root at slot 0 is handled separately below.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.Button) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[1]
    );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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
        // Both the initial all-ones value and the value 1 set by invalidateAll count as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
