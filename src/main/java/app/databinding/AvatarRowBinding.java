/*
 * Holds final references to the views of a row with two images, a container and two lines of text.
 * A generated subclass passes the views positionally to the constructor, which first sets up
 * ViewDataBinding with component, root and localFieldCount and then stores five of the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AvatarRowBinding extends ViewDataBinding {

    public final ImageView imageLeft;

    public final ConstraintLayout card;

    public final ImageView imageRight;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * Views are stored by position, so each view must be passed in the slot whose type matches;
     * card keeps the ConstraintLayout passed as imageContainer.
     */
    public AvatarRowBinding(Object component,
                               View root,
                               int localFieldCount,
                               ImageView imageRight,
                               ConstraintLayout imageContainer,
                               ImageView imageLeft,
                               LinearLayout layout,
                               TextView title,
                               TextView subtitle) {
        super(component, root, localFieldCount);
        this.imageLeft = imageRight;
        this.card = imageContainer;
        this.imageRight = imageLeft;
        this.titleText = title;
        this.subtitleText = subtitle;
    }

}
