/*
 * Abstract data-binding holder for a card layout: the constructor sends the component, root and
 * local field count to ViewDataBinding and keeps seven of its eleven views as public final fields.
 * The divider, icon, accent and meta views are passed in but not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardDetailBinding2 extends ViewDataBinding {
    public final CardView cardView;
    /**
     * Plain mutable flag, like selected below; nothing in this class reads or sets either one.
     */
    public boolean checked;
    public final LinearLayout infoLayout;
    public final LinearLayout leftLayout;
    public final AppCompatTextView priceText;
    public final LinearLayout rightLayout;
    public boolean selected;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    /**
     * title, subtitle and price are stored as titleText, subtitleText and priceText, and
     * bottomLeft and bottomRight as leftLayout and rightLayout.
     */
    public CardDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, View headerDivider, LinearLayout infoLayout, AppCompatImageView headerIcon, View headerAccent, AppCompatTextView title, AppCompatTextView subtitle, AppCompatTextView meta, AppCompatTextView price, LinearLayout bottomLeft, LinearLayout bottomRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.infoLayout = infoLayout;
        this.titleText = title;
        this.subtitleText = subtitle;
        this.priceText = price;
        this.leftLayout = bottomLeft;
        this.rightLayout = bottomRight;
    }
}
