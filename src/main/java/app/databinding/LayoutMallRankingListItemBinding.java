/*
 * Exposes the views of a ranking list item so callers can reach them directly: an icon and five
 * text views, held in public final fields that the constructor fills once.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutMallRankingListItemBinding extends ViewDataBinding {
    public final AppCompatTextView captionText;
    public final AppCompatImageView icon;
    public final AppCompatTextView metaText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    public final AppCompatTextView valueText;

    /**
     * Passes the component, root and local field count up to ViewDataBinding, then copies the icon
     * and the text views into the fields. No field changes after construction.
     */
    public LayoutMallRankingListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout cardImage, AppCompatImageView icon, AppCompatImageView cardImageOverlay, AppCompatTextView cardSubtitle, AppCompatTextView cardTitle, AppCompatTextView cardValue, AppCompatTextView cardMeta, AppCompatTextView cardCaption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleText = cardSubtitle;
        this.subtitleText = cardTitle;
        this.valueText = cardValue;
        this.metaText = cardMeta;
        this.captionText = cardCaption;
    }
}
