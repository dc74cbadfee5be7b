package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutInvitationFriendSelectDetailListBinding extends ViewDataBinding {

  public final ImageView iconImage;

  public final ConstraintLayout itemLayout;

  public final ImageView avatarImage;

  public final TextView primaryText;

  public final TextView secondaryText;

  /**
   * The parameter names differ from the fields they fill: postImage goes to iconImage, titleText
   * to primaryText, and subtitleText to secondaryText. Match arguments by
   * position, not by name.
   */
  public LayoutInvitationFriendSelectDetailListBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final ImageView postImage, final ConstraintLayout itemLayout,
      final ImageView avatarImage, final TextView titleText, final TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = postImage;
    this.itemLayout = itemLayout;
    this.avatarImage = avatarImage;
    this.primaryText = titleText;
    this.secondaryText = subtitleText;
  }
}
