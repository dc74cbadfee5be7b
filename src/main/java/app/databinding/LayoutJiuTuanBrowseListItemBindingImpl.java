/*
 * Turns the expanded flag into the title's visibility through the data binding library's
 * dirty-flag cycle. setExpanded stores the value, sets dirty bit 0x1 and asks for a rebind, while
 * invalidateAll sets bit 0x2 instead. executeBindings takes and clears the bits under the instance
 * lock and, when either bit is set, shows the title or makes it INVISIBLE. The constructor looks
 * the views up once and ends with invalidateAll, so the first rebind applies the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutJiuTuanBrowseListItemBindingImpl extends LayoutJiuTuanBrowseListItemBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131296445, 2);
    sViewsWithIds.put(2131296447, 3);
    sViewsWithIds.put(2131296448, 4);
    sViewsWithIds.put(2131296449, 5);
    sViewsWithIds.put(2131296450, 6);
  }

  public LayoutJiuTuanBrowseListItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public LayoutJiuTuanBrowseListItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
    );
    // These tags only serve mapBindings' lookup, so they are cleared once the views are stored in
    // fields.
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so the all-ones starting value is replaced by just the
        // invalidate bit.
        mDirtyFlags = 0x2L;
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
  public void setExpanded(boolean Expanded) {
    // The field is written before the dirty bit is set, so the rebind that picks up the bit reads
    // the new value.
    this.expanded = Expanded;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // The argument identifies this property to registered change callbacks.
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean expanded = this.expanded;
    int expandedViewVISIBLEViewINVISIBLE = 0;

    // Mask 0x3 combines the setter bit with the invalidate bit. For example, after
    // setExpanded(false) the flags are 0x1, the mask matches, and the title becomes INVISIBLE,
    // keeping its layout space.
    if ((dirtyFlags & 0x3L) != 0) {
        if((dirtyFlags & 0x3L) != 0) {
            if(expanded) {
                    dirtyFlags |= 0x8L;
            } else {
                    dirtyFlags |= 0x4L;
            }
        }
        if(expanded) {
            expandedViewVISIBLEViewINVISIBLE = View.VISIBLE;
        } else {
            expandedViewVISIBLEViewINVISIBLE = View.INVISIBLE;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.titleText.setVisibility(expandedViewVISIBLEViewINVISIBLE);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
