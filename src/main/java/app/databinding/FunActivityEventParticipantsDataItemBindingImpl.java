/*
 * Connects a list-item layout rooted in a ConstraintLayout to seven child views held by its
 * superclass, and has no data variables to bind. The short constructor has
 * ViewDataBinding.mapBindings walk the view tree into an array indexed through sViewsWithIds. The
 * long constructor casts those slots into fields, registers this binding on the root, and marks it
 * dirty so that one binding pass follows.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FunActivityEventParticipantsDataItemBindingImpl extends FunActivityEventParticipantsDataItemBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Keys are view ids and values are array slots; slot 0 stays free for the root view.
    sViewsWithIds.put(2131298118, 1);
    sViewsWithIds.put(2131298209, 2);
    sViewsWithIds.put(2131297502, 3);
    sViewsWithIds.put(2131297151, 4);
    sViewsWithIds.put(2131296489, 5);
    sViewsWithIds.put(2131298096, 6);
    sViewsWithIds.put(2131298095, 7);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  public FunActivityEventParticipantsDataItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has eight slots: the root plus seven mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public FunActivityEventParticipantsDataItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order, so the button at slot 5
    // comes first. A view whose type differs from its cast throws ClassCastException. The leading
    // 0 means no observable local fields are tracked.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[5]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (com.syvaro.stayfun_dev.view.ui.AutoSizingTextView) bindings[1]
        , (android.view.View) bindings[2]
    );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Starting dirty makes sure executeBindings runs once after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is in use, so assigning 1 is enough.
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
    synchronized(this) {
        // With no variables or expressions, the pass writes nothing to the views and only marks
        // the binding clean.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
