/*
 * Binding for a friend-select row built on AvatarRowBinding: an icon, a content container, two
 * numeric text views and an arrow inside a ConstraintLayout root. Unlike the bindings that keep
 * mboundView0, this one sends the root at slot 0 straight to the base class and does not store it
 * here. Construction maps six slots, clears a tag, and invalidates so a rebind is queued;
 * executeBindings only resets the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaro.stayfun_dev.R;

public class LayoutFriendSelectDetailListBindingImpl extends AvatarRowBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rowIcon, 1);
    sViewsWithIds.put(R.id.rowContent, 2);
    sViewsWithIds.put(R.id.menuItemNumericHeart, 3);
    sViewsWithIds.put(R.id.menuItemNumeric, 4);
    sViewsWithIds.put(R.id.rowArrow, 5);
  }

  public LayoutFriendSelectDetailListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public LayoutFriendSelectDetailListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base's parameter order, not slot order: the arrow at slot 5 is first
    // and the root at slot 0 second.
    super(bindingComponent, root, 0
        , (ImageView) bindings[5]
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[1]
        , (LinearLayout) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        );
    // card is a base-class field. Its tag is cleared here because this class keeps no root field
    // of its own.
    this.card.setTag(null);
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
