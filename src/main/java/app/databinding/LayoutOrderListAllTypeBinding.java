/*
 * Base type for a full-type order list row. It holds the row's card, icons, recycler view, texts,
 * divider, root and details layout, plus four bindable flags for the header, footer, details and
 * tags sections. Only the footer flag's getter is defined here; the four setters are abstract, and
 * the implementation turns each one into a dirty bit and a rebind that changes a color, an icon or
 * a visibility.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutOrderListAllTypeBinding extends ViewDataBinding {

    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView actionIcon;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView bodyView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView ratingView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView priceView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView dateView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView locationView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.LinearLayout detailsLayout;
    /**
     * Change these flags through their setters. Writing a field directly neither marks it dirty
     * nor requests a rebind, so no view changes.
     */
    @Bindable
    public boolean headerVisible;
    @Bindable
    public boolean footerVisible;
    @Bindable
    public boolean detailsVisible;
    @Bindable
    public boolean tagsVisible;

    /**
     * The provider argument is dropped, and the location argument is stored as locationView. The
     * implementation's casts must keep this exact parameter order.
     */
    protected LayoutOrderListAllTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView cardView, androidx.appcompat.widget.AppCompatImageView iconView, androidx.appcompat.widget.AppCompatImageView actionIcon, View provider, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.appcompat.widget.AppCompatTextView titleView, androidx.appcompat.widget.AppCompatTextView subtitleView, androidx.appcompat.widget.AppCompatTextView bodyView, androidx.appcompat.widget.AppCompatTextView ratingView, androidx.appcompat.widget.AppCompatTextView priceView, androidx.appcompat.widget.AppCompatTextView dateView, androidx.appcompat.widget.AppCompatTextView location, View divider, androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.LinearLayout detailsLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.iconView = iconView;
        this.actionIcon = actionIcon;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.bodyView = bodyView;
        this.ratingView = ratingView;
        this.priceView = priceView;
        this.dateView = dateView;
        this.locationView = location;
        this.divider = divider;
        this.rootLayout = rootLayout;
        this.detailsLayout = detailsLayout;
    }

    /**
     * Returns the last value stored by setFooterVisible, whether or not the rebind that applies it
     * has run yet.
     */
    public boolean isFooterVisible() {
        return footerVisible;
    }

    /**
     * In the implementation, the header flag picks the icon background and the location text color
     * rather than a visibility.
     */
    public abstract void setHeaderVisible(boolean headerVisible);

    public abstract void setFooterVisible(boolean footerVisible);

    public abstract void setTagsVisible(boolean tagsVisible);

    public abstract void setDetailsVisible(boolean detailsVisible);
}
