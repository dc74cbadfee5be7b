/*
 * Drives a step row's title background, both text colors and the two divider visibilities from
 * three booleans. Each setter stores a value, sets its dirty bit, notifies the property and asks
 * for a rebind. executeBindings later snapshots and clears the bits. It computes only the values
 * whose own bit or the invalidate-all bit 0x8 is set, then applies them to the views. The
 * constructor invalidates, so the first pass applies everything.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.content.res.AppCompatResources;
import adapters.ViewBindingAdapter;

public class LayoutUiStepViewBindingImpl extends LayoutUiStepViewBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because all five views are found by tag, so slots follow layout order.
   */
  public static final SparseIntArray sViewsWithIds = null;

  // 0x1: expanded, 0x2: loading, 0x4: selected, 0x8: invalidate all
  public long dirtyFlags = -1L;

  public LayoutUiStepViewBindingImpl(final DataBindingComponent bindingComponent, final View root) {
    // Five slots: the root content layout, the two texts and the two dividers.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  @Override
  public void setExpanded(final boolean expanded) {
    // Stores into selected and sets 0x4, so this setter drives the title background and both text
    // colors in executeBindings.
    this.selected = expanded;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void setLoading(final boolean loading) {
    // Bit 0x2 drives the top divider: true gives VISIBLE, false gives GONE.
    this.loading = loading;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(62);
    super.requestRebind();
  }

  @Override
  public void setSelected(final boolean selected) {
    // Stores into expanded and sets bit 0x1, which drives the bottom divider's visibility.
    this.expanded = selected;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(64);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing under the lock means a setter that runs during this pass sets a fresh
      // bit and schedules another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // The variables are read after the snapshot; a value changed meanwhile is picked up by the
    // pass its setter requested.
    boolean expanded = this.expanded;
    boolean loading = this.loading;
    int loadingPrimaryNameIsEmpty = 0;
    int loadingSecondaryColor = 0;
    int loadingSecondaryColor1 = 0;
    int selectedVisibilityExpandedPrimaryTextColo = 0;
    android.graphics.drawable.Drawable selectedPrimaryBg1 = null;
    boolean selected = this.selected;
    // 0x9 is expanded's bit plus invalidate-all. For example, after only setLoading the flags are
    // 0x2, so this block and the bottom divider update are skipped.
    if ((dirtyFlags & 0x9L) != 0) {
      if((dirtyFlags & 0x9L) != 0) {
        if(expanded) {
          dirtyFlags |= 0x20L;
        }
        else {
          dirtyFlags |= 0x10L;
        }
      }
      selectedVisibilityExpandedPrimaryTextColo = expanded ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0xaL) != 0) {
      if((dirtyFlags & 0xaL) != 0) {
        if(loading) {
          dirtyFlags |= 0x80L;
        }
        else {
          dirtyFlags |= 0x40L;
        }
      }
      loadingPrimaryNameIsEmpty = loading ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0xcL) != 0) {
      if((dirtyFlags & 0xcL) != 0) {
        if(selected) {
          dirtyFlags |= 0x200L;
          dirtyFlags |= 0x800L;
        }
        else {
          dirtyFlags |= 0x100L;
          dirtyFlags |= 0x400L;
        }
        if((dirtyFlags & 0xcL) != 0) {
          if(selected) {
            dirtyFlags |= 0x2000L;
          }
          else {
            dirtyFlags |= 0x1000L;
          }
        }
      }
      // Picks the active or inactive background drawable, resolved against the title's context.
      selectedPrimaryBg1 = AppCompatResources.getDrawable(titleText.getContext(), selected ? R.drawable.bg_step_ui_active : R.drawable.bg_step_ui_inactive);
      // When selected, the subtitle gets text_primary_black and the title foreground_white;
      // otherwise label_text_grey and highlight_orange.
      loadingSecondaryColor = selected ? getColorFromResource(subtitleText, R.color.text_primary_black) : getColorFromResource(subtitleText, R.color.label_text_grey);
      loadingSecondaryColor1 = selected ? getColorFromResource(titleText, R.color.foreground_white) : getColorFromResource(titleText, R.color.highlight_orange);
    }
    // Views are written only after all values are computed, each under the same mask that computed
    // it, so an uncomputed default (0 or null) is never applied.
    if ((dirtyFlags & 0xcL) != 0) {
      ViewBindingAdapter.setBackground(titleText, selectedPrimaryBg1);
      titleText.setTextColor(loadingSecondaryColor1);
      subtitleText.setTextColor(loadingSecondaryColor);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      topDivider.setVisibility(loadingPrimaryNameIsEmpty);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      bottomDivider.setVisibility(selectedVisibilityExpandedPrimaryTextColo);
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
      // Assigns rather than ORs: 0x8 alone lies inside every mask (0x9, 0xa, 0xc), so all three
      // groups are recomputed.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  public LayoutUiStepViewBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Slot 0, the root, becomes contentLayout; slots 1 and 2 are the title and subtitle, and slots
    // 3 and 4 the top and bottom dividers.
    super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2], (ConstraintLayout) bindings[0], (View) bindings[3], (View) bindings[4]);
    // Clears the binding tags that mapBindings used to locate each view.
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.contentLayout.setTag(null);
    this.topDivider.setTag(null);
    this.bottomDivider.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
