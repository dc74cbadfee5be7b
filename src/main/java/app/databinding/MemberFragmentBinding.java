/*
 * Abstract binding base for a screen with back and close buttons, a cover image, three
 * RecyclerViews, a CardView and title, subtitle, price and count texts. A concrete subclass maps
 * the inflated layout and passes each view to the constructor in its fixed parameter order.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MemberFragmentBinding extends ViewDataBinding {

    /**
     * Every view field is public and final, so callers can read the views straight from the
     * binding for as long as it lives.
     */
    public final AppCompatImageButton backButton;
    public final AppCompatImageButton closeButton;
    public final AppCompatImageView coverImage;
    public final RecyclerView topList;
    public final RecyclerView bottomList;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView countText;
    public final CardView cardView;
    public final RecyclerView extraList;

    public MemberFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageButton backButton, AppCompatImageButton closeButton, AppCompatImageView placeholderImage, AppCompatImageView badgeImage, AppCompatImageView coverImage, ConstraintLayout headerLayout, ConstraintLayout footerLayout, androidx.constraintlayout.widget.Guideline startGuide, View dividerView, androidx.constraintlayout.widget.Guideline endGuide, RecyclerView topList, RecyclerView bottomList, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView priceText, AppCompatTextView labelText, AppCompatTextView countText, CardView cardView, androidx.recyclerview.widget.RecyclerView extraList) {
        // Only the binding component, root and local field count reach ViewDataBinding; the view
        // references are stored afterwards. Several neighbouring parameters share a type, so
        // argument positions must stay exact: a swap would still compile but would bind the wrong
        // views.
        super(_bindingComponent, _root, _localFieldCount);

        this.backButton = backButton;
        this.closeButton = closeButton;
        this.coverImage = coverImage;
        this.topList = topList;
        this.bottomList = bottomList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.countText = countText;
        this.cardView = cardView;
        this.extraList = extraList;
    }

}
