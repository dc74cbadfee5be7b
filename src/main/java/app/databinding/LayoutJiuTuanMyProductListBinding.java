/*
 * Holds ten child views of a row layout, each supplied once by a subclass constructor, plus five
 * protected flags that the subclass setters write and its binding pass reads to set visibilities.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a group row with icons and texts on both sides; five flags drive the visibility of its
 * parts.
 */
public abstract class LayoutJiuTuanMyProductListBinding extends ViewDataBinding {

    public final AppCompatTextView centerText;
    public final AppCompatTextView captionText;
    public final AppCompatTextView titleText;
    public final LinearLayout actionLayout;
    public final AppCompatTextView footerText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView rightText;
    public final AppCompatImageView leftIcon;
    public final AppCompatTextView leftText;
    public final AppCompatImageView rightIcon;

    /**
     * Each view is stored in the field of the same name. The parameter order differs from slot
     * order, so LayoutJiuTuanMyProductListBindingImpl casts each bindings slot into this exact
     * sequence. For example, slot 5 goes first as centerText.
     */
    protected LayoutJiuTuanMyProductListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView centerText
            , AppCompatTextView captionText
            , AppCompatTextView titleText
            , LinearLayout actionLayout
            , AppCompatTextView footerText
            , AppCompatTextView subtitleText
            , AppCompatTextView rightText
            , AppCompatImageView leftIcon
            , AppCompatTextView leftText
            , AppCompatImageView rightIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.centerText = centerText;
        this.captionText = captionText;
        this.titleText = titleText;
        this.actionLayout = actionLayout;
        this.footerText = footerText;
        this.subtitleText = subtitleText;
        this.rightText = rightText;
        this.leftIcon = leftIcon;
        this.leftText = leftText;
        this.rightIcon = rightIcon;
    }

    /**
     * In LayoutJiuTuanMyProductListBindingImpl these back the setters: D is highlighted, E
     * expanded, F visible state, G selected and H checked.
     */
    protected boolean enabledFlagD;
    protected boolean enabledFlagE;
    protected boolean enabledFlagF;
    protected boolean enabledFlagG;
    protected boolean enabledFlagH;

    /**
     * LayoutJiuTuanMyProductListBindingImpl stores the value, sets a dirty bit and requests a
     * rebind instead of changing views at once.
     */
    public abstract void setSelected(boolean selected);

    public abstract void setChecked(boolean checked);

    public abstract void setExpanded(boolean expanded);

    public abstract void setVisibleState(boolean enabled);

    public abstract void setHighlighted(boolean highlighted);
}
