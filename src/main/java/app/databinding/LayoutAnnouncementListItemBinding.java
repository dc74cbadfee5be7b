/*
 * Holds one image view and three text views handed in by a subclass constructor, plus a Selected
 * flag whose effect on the views each subclass decides in its own setSelected.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a badge row made of an image and three texts.
 */
public abstract class LayoutAnnouncementListItemBinding extends ViewDataBinding {

    /**
     * Writing this public field directly bypasses setSelected, so whatever the subclass setter
     * does will not run.
     */
    public boolean Selected;
    public final androidx.appcompat.widget.AppCompatImageView badgeImage;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    public final androidx.appcompat.widget.AppCompatTextView countText;

    /**
     * All three text views share a type, so argument order alone decides which field each one
     * lands in; rootLayout is accepted but not kept.
     */
    public LayoutAnnouncementListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView badgeImage, androidx.appcompat.widget.AppCompatTextView titleText, androidx.appcompat.widget.AppCompatTextView subtitleText, androidx.appcompat.widget.AppCompatTextView countText, androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);

        this.badgeImage = badgeImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
    }

    /**
     * Subclasses store Selected and decide which views it changes.
     */
    public abstract void setSelected(boolean Selected);

}
