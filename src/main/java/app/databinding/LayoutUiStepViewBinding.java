/*
 * Holds a step view's five view references and three boolean variables. The implementation turns
 * those booleans into a background, text colors and divider visibility. The setters are abstract
 * so the implementation can mark dirty bits and request a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutUiStepViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * Plain fields that the implementation's executeBindings reads after a setter has marked them
   * dirty.
   */
  public boolean expanded;

  public boolean selected;

  public boolean loading;

  public LayoutUiStepViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView title, AppCompatTextView subtitle, ConstraintLayout dynamicFilterItem,
      View dynamicPrimaryRail, View dynamicSecondaryRail) {
    // Forwards the local field count; the implementation passes 0, so no observable fields are
    // tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = title;
    this.subtitleText = subtitle;
    this.contentLayout = dynamicFilterItem;
    this.topDivider = dynamicPrimaryRail;
    this.bottomDivider = dynamicSecondaryRail;
  }

  public abstract void setSelected(boolean Selected);

  public abstract void setLoading(boolean Loading);

  public abstract void setExpanded(boolean Expanded);
}
