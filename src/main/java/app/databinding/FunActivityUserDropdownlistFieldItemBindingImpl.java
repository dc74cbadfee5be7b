/*
 * Binds one boolean, editable, to the background of a text input inside a ConstraintLayout item.
 * setEditable stores the value, sets dirty bit 0x2, notifies observers and requests a rebind,
 * while invalidateAll sets bit 0x10. executeBindings takes and clears the flags under the object
 * lock, and when either bit is set it loads one of two drawables through the input's context and
 * applies it as the input's background.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaro.stayfun_dev.R;

import adapters.ViewBackgrounds;
import resources.ContextDrawables;

public class FunActivityUserDropdownlistFieldItemBindingImpl extends FunActivityUserDropdownlistFieldItemBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  /**
   * Dirty bits are 0x2 for editable and 0x10 for a full invalidate; the initial -1 is overwritten
   * by the constructor's invalidateAll.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout mboundView0;

  static {
    sIncludes = null;
    // Only the three views with ids are listed, in slots 2 to 4; slot 0 is the root and slot 1,
    // the input field, has no entry here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_search_action, 2);
    sViewsWithIds.put(R.id.iv_scan_cancel, 3);
    sViewsWithIds.put(R.id.edt_search_text, 4);
  }

  public FunActivityUserDropdownlistFieldItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public FunActivityUserDropdownlistFieldItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (android.view.View) bindings[3]
        );
    this.inputField.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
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
  public void setEditable(boolean Editable) {
    this.editable = Editable;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Observers are told about the change before the rebind is scheduled.
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and then zeroing the flags inside the lock means a setEditable call made during
      // this pass sets a fresh bit and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean editableValue = editable;
    Drawable inputFieldBackground = null;

    // Mask 0x12 covers both bits, so either setEditable or invalidateAll recomputes the
    // background; for example, after setEditable(false) the flags are 0x2, 0x2 & 0x12 is nonzero,
    // and the non-editable drawable is loaded.
    if ((dirtyFlags & 0x12L) != 0) {
      if ((dirtyFlags & 0x12L) != 0) {
        if (editableValue) {
            dirtyFlags |= 0x40L;
        }
        else {
            dirtyFlags |= 0x20L;
        }
      }


      // the input field background depends on whether it is editable
      Context context;
      int backgroundId;
      if (editableValue) {
        context = inputField.getContext();
        backgroundId = R.drawable.circle_grey_cornet_rectangle_red_stroke;
      }
      else {
        context = inputField.getContext();
        backgroundId = R.drawable.circle_grey_corner_rectangle;
      }
      inputFieldBackground = ContextDrawables.getDrawable(context, backgroundId);
    }
    if ((dirtyFlags & 0x12L) != 0) {

      // This guard uses the same mask as the branch that looks up the drawable, so the background
      // is only set after that lookup has run.
      ViewBackgrounds.setBackground(this.inputField, inputFieldBackground);
    }
  }
}
