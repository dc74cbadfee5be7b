/*
 * Holds the views of a card layout and three boolean values that subclasses feed into those views.
 * The constructor receives eleven views in a fixed order and keeps nine of them; the guideline and
 * the divider are accepted but not stored. Subclasses implement the three setters, each of which
 * writes one protected field before a rebind reads it.
 */
package app.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a welfare form card with a check box; the selected, checked and expanded flags drive it.
 */
public abstract class LayoutWelfareSigningListItemBinding extends ViewDataBinding {

    public final CardView cardRoot;
    public final AppCompatCheckBox checkBox;
    public final AppCompatTextView labelText;
    public final AppCompatTextView footerText;
    public final AppCompatTextView hintText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    public final AppCompatTextView valueText;
    public final AppCompatTextView dateText;

    /**
     * Arguments are positional, and seven of them are text views, so passing two of those in
     * swapped order still compiles and only shows up as wrong text on screen.
     */
    protected LayoutWelfareSigningListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CardView cardRoot
            , AppCompatCheckBox checkBox
            , Guideline guideline
            , AppCompatTextView labelText
            , View divider
            , AppCompatTextView footerText
            , AppCompatTextView hintText
            , AppCompatTextView subtitleText
            , AppCompatTextView titleText
            , AppCompatTextView valueText
            , AppCompatTextView dateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardRoot = cardRoot;
        this.checkBox = checkBox;
        this.labelText = labelText;
        this.footerText = footerText;
        this.hintText = hintText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.valueText = valueText;
        this.dateText = dateText;
    }

    /**
     * In LayoutWelfareSigningListItemBindingImpl, setSelected writes enabledFlag, setChecked
     * writes visibleFlag and setExpanded writes checkedFlag, so a field's name does not tell which
     * setter fills it.
     */
    protected boolean enabledFlag;
    protected boolean visibleFlag;
    protected boolean checkedFlag;

    public abstract void setSelected(boolean selected);

    public abstract void setChecked(boolean checked);

    public abstract void setExpanded(boolean expanded);
}
