/*
 * Abstract binding for a card with a cover image, an avatar image and a name text, and no
 * variables. The constructor hands its first three arguments to ViewDataBinding and stores the
 * four views, in argument order, as public final fields that callers use directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutFriendSelectedDetailBinding extends ViewDataBinding {

  public final ConstraintLayout cardLayout;

  public final ImageView coverImage;

  public final ImageView avatarImage;

  public final TextView nameText;

  public LayoutFriendSelectedDetailBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final ConstraintLayout cardLayout, final ImageView coverImage,
      final ImageView avatarImage, final TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLayout = cardLayout;
    this.coverImage = coverImage;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
  }
}
