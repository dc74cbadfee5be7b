/*
 * Base type for the expandable gift card in the order detail. It keeps the icons, texts and
 * container found by its implementation, and declares an expanded flag whose setter the
 * implementation turns into a rebind that shows or hides views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutOrderDetailInfoGiftBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView secondIconView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    /**
     * Read by the implementation's executeBindings. Change it through setExpanded: that sets the
     * dirty bit and requests a rebind, while writing the field directly updates no view.
     */
    @Bindable
    public boolean expanded;

    /**
     * The card view, caption text and divider arguments are not kept as fields.
     */
    protected LayoutOrderDetailInfoGiftBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView cardView, androidx.appcompat.widget.AppCompatImageView iconView, androidx.appcompat.widget.AppCompatImageView secondIconView, androidx.appcompat.widget.AppCompatTextView titleView, androidx.appcompat.widget.AppCompatTextView subtitleView, androidx.appcompat.widget.AppCompatTextView captionText, androidx.constraintlayout.widget.ConstraintLayout container, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.secondIconView = secondIconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.container = container;
    }

    public abstract void setExpanded(boolean expanded);
}
