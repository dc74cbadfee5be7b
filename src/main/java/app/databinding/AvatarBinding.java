/*
 * Abstract holder for an avatar row: a frame image, a circular avatar, a badge and three text
 * lines for name, subtitle and footer. The constructor forwards the component, root view and
 * observable count to ViewDataBinding and keeps each view, which subclasses pass in already cast.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AvatarBinding extends ViewDataBinding {

    public final AppCompatImageView frameView;
    /**
     * CircleImageView from the hdodenhof library draws its image clipped to a circle.
     */
    public final CircleImageView avatarView;
    public final AppCompatImageView badgeView;
    public final AppCompatTextView nameText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView footerText;

    public AvatarBinding(Object component, View view, int count, AppCompatImageView frameView, CircleImageView avatarView, AppCompatImageView badgeView, AppCompatTextView nameText, AppCompatTextView subtitleText, AppCompatTextView footerText) {
        super(component, view, count);

        this.frameView = frameView;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }
}
