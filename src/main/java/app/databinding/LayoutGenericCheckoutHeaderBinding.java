/*
 * Connects a layout whose root is a LinearLayout to twenty child views of its superclass: several
 * ConstraintLayout and LinearLayout groups, images, plain Views and many TextViews. The first
 * constructor has mapBindings scan the tree into a 21-slot array keyed by sViewsWithIds. The
 * second constructor casts the slots into superclass fields in parameter order, keeps the root as
 * rootLayout4, tags the root with this binding and marks everything dirty. No data variables
 * exist, so executeBindings only clears mDirtyFlags, and hasPendingBindings reports whether that
 * has happened.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import zendesk.chat.R;

public class LayoutGenericCheckoutHeaderBinding extends LayoutGenericCheckoutHeaderBaseBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Every view id gets a distinct slot from 1 to 20. Any new slot must stay below the count
    // passed to mapBindings, because that count sizes the array.
    sViewsWithIds.put(2131296956, 1);
    sViewsWithIds.put(2131296994, 2);
    sViewsWithIds.put(2131297959, 3);
    sViewsWithIds.put(2131297877, 4);
    sViewsWithIds.put(2131297751, 5);
    sViewsWithIds.put(2131297156, 6);
    sViewsWithIds.put(2131296549, 7);
    sViewsWithIds.put(2131296548, 8);
    sViewsWithIds.put(2131297750, 9);
    sViewsWithIds.put(2131296358, 10);
    sViewsWithIds.put(2131297768, 11);
    sViewsWithIds.put(2131297958, 12);
    sViewsWithIds.put(2131297292, 13);
    sViewsWithIds.put(2131297158, 14);
    sViewsWithIds.put(2131296550, 15);
    sViewsWithIds.put(2131297752, 16);
    sViewsWithIds.put(2131297094, 17);
    sViewsWithIds.put(2131297767, 18);
    sViewsWithIds.put(2131298018, 19);
    // This last entry uses a named constant from the imported R class instead of a raw id.
    sViewsWithIds.put(R.id.line3, 20);
  }

  // views
  @NonNull
  public final LinearLayout rootLayout4;

  public LayoutGenericCheckoutHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  public LayoutGenericCheckoutHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // The cast list takes slots out of order, for example bindings[10] first and bindings[3] as
    // the AppCompatTextView. Each cast must match the view type in the layout, or construction
    // throws ClassCastException.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (android.widget.ImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[14]
        , (android.view.View) bindings[20]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.widget.TextView) bindings[19]
    );
    this.rootLayout4 = (android.widget.LinearLayout) bindings[0];
    this.rootLayout4.setTag(null);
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
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
