/*
 * Concrete RecyclerCardBinding for a ConstraintLayout root holding a card view, two image views, a
 * recycler view, three text views, an inner ConstraintLayout and two plain views. Inflation maps
 * the tree into an 11-slot array. The array constructor casts slots 1 to 10 in the parent's
 * parameter order, and slot 0 becomes rootLayout. dirtyFlags is the only binding state, and
 * executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class LayoutMallThemeShopBindingImpl extends RecyclerCardBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ten ids mapped to slots 1 to 10, plus slot 0 for the root, give the 11 passed to mapBindings.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131298207, 1);
    sViewsWithIds.put(2131298248, 2);
    sViewsWithIds.put(2131298120, 3);
    sViewsWithIds.put(2131296987, 4);
    sViewsWithIds.put(2131297940, 5);
    sViewsWithIds.put(2131297980, 6);
    sViewsWithIds.put(2131298217, 7);
    sViewsWithIds.put(2131296515, 8);
    sViewsWithIds.put(2131296990, 9);
    sViewsWithIds.put(2131297508, 10);
  }

  public long dirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  public LayoutMallThemeShopBindingImpl(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  public LayoutMallThemeShopBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Slots are read out of order, for example slot 8 first as the CardView and slot 1 eighth as a
    // ConstraintLayout, because the order follows the RecyclerCardBinding constructor. A wrong
    // index throws ClassCastException only when the types differ. When the types match, it
    // silently binds the wrong view.
    super(bindingComponent, root, 0, (CardView) bindings[8], (AppCompatImageView) bindings[4],
        (AppCompatImageView) bindings[9], (RecyclerView) bindings[10],
        (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6],
        (AppCompatTextView) bindings[3], (ConstraintLayout) bindings[1], (View) bindings[7],
        (View) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0]; 
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
