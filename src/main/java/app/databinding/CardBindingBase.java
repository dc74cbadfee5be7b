/*
 * Base for a card layout binding that keeps its title, subtitle and inner container views as
 * public fields. It leaves to subclasses how a show-details flag changes the card.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardBindingBase extends ViewDataBinding {

    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final LinearLayout container;

    public CardBindingBase(Object bindingComponent, View root, int localFieldCount
        , CardView cardView2
        , View line1View2
        , LinearLayout linearView2
        , View line2View2
        , AppCompatTextView captionView
        , AppCompatTextView titleView
        , AppCompatTextView subtitleView
        , LinearLayout container
    ) {
        // Of the eight views received, only the title, subtitle and container are kept as fields.
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.container = container;
    }

    /**
     * Subclasses decide which views react to the flag and how.
     */
    public abstract void setShowDetails(boolean showDetails);

}
