/*
 * Holds typed references to the views of a credit card detail screen, so callers reach its action
 * button, title, check box, icon, toolbar and detail and date texts without lookups. It is
 * abstract: a concrete subclass maps the inflated layout, then calls this constructor, which hands
 * the component, root and local field count to ViewDataBinding and stores each view once in a
 * final field.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCreditCardDetailBinding extends ViewDataBinding {

    public final AppCompatButton actionButton;
    public final AppCompatTextView titleText;
    public final AppCompatCheckBox checkBox;
    public final AppCompatImageView icon;
    public final Toolbar toolbar;
    public final AppCompatTextView detailText;
    public final AppCompatTextView dateText;

    /**
     * Arguments are matched by position, so a subclass must pass views in exactly this order;
     * swapping two of the same type, such as titleText and detailText, still compiles but binds
     * the wrong view.
     */
    public ActivityCreditCardDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatButton actionButton, AppCompatTextView titleText, AppCompatCheckBox checkBox
            , AppCompatImageView icon, ConstraintLayout messageLayout, CardView panel
            , Toolbar toolbar, AppCompatTextView subtitleText, AppCompatTextView detailText
            , AppCompatTextView dateText, AppCompatTextView content, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.checkBox = checkBox;
        this.icon = icon;
        this.toolbar = toolbar;
        this.detailText = detailText;
        this.dateText = dateText;
    }
}
