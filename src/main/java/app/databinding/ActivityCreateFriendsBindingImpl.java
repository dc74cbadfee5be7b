/*
 * Binds the create-friends layout: a root LinearLayout, one included toolbar layout and eight
 * id-matched views, mapped into a ten-slot array in one pass. The binding's own dirty-flag word
 * only marks that a rebind is due; each invalidate, pending check and execute is passed on to the
 * toolbar binding, which the base class stores as itemHolder.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityCreateFriendsBindingImpl extends ActivityCreateFriendsBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Ten slots: the root at 0, the toolbar binding at 1 and the views from sViewsWithIds at 2 to
    // 9.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(0
        , new String[] {"layout_stoolbar"}
        , new int[] {1}
        , new int[] {R.layout.layout_stoolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297056, 2);
    sViewsWithIds.put(2131296731, 3);
    sViewsWithIds.put(2131296995, 4);
    sViewsWithIds.put(2131296577, 5);
    sViewsWithIds.put(2131297917, 6);
    sViewsWithIds.put(2131297480, 7);
    // R.id.search_container_layout goes to slot 8, which the constructor casts to TextView and the
    // base class keeps as emptyText.
    sViewsWithIds.put(R.id.search_container_layout, 8);
    sViewsWithIds.put(2131297370, 9);
  }

  // views
  @NonNull
  public final LinearLayout rootLayout;

  public ActivityCreateFriendsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public ActivityCreateFriendsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.EditText) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ProgressBar) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (app.databinding.LayoutStoolbarBinding) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[6]
    );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the binding tag that mapBindings used to find the root.
    this.rootLayout.setTag(null);
    setContainedBinding(this.itemHolder);
    setRootTag(root);
    // Runs only after the base constructor has set itemHolder, because invalidateAll calls into
    // it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    this.itemHolder.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (itemHolder.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Clearing to 0 makes this binding's own part of hasPendingBindings report false until the
        // next invalidateAll.
        mDirtyFlags = 0;
    }
    executeBindingsOn(itemHolder);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
