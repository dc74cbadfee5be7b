/*
 * Abstract base for a card layout with an image, a RecyclerView, two text views and a divider
 * view, all filled in by a subclass constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerCardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final View divider;

  /**
   * Ten views are accepted but only five are kept. subtitleText receives the view passed as type
   * and divider receives dynamicPrimaryRail. root, icon, subtitle, dynamicFilterItem and
   * dynamicSecondaryRail are not stored.
   */
  public RecyclerCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView root, AppCompatImageView icon, AppCompatImageView image, RecyclerView recyclerView,
      AppCompatTextView subtitle, AppCompatTextView title, AppCompatTextView type,
      ConstraintLayout dynamicFilterItem, View dynamicPrimaryRail, View dynamicSecondaryRail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.recyclerView = recyclerView;
    this.titleText = title;
    this.subtitleText = type;
    this.divider = dynamicPrimaryRail;
  }
}
