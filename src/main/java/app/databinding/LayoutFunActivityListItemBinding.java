/*
 * Abstract data-binding base for an activity list row. It keeps three image views and four text
 * views from its subclass as final fields, and it hands the binding component, root and local
 * field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutFunActivityListItemBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatImageView coverImage;
    public final androidx.appcompat.widget.AppCompatImageView newIcon;
    public final androidx.appcompat.widget.AppCompatImageView stickyIcon;
    public final androidx.appcompat.widget.AppCompatTextView dateRangeText;
    public final androidx.appcompat.widget.AppCompatTextView closedLabel;
    public final androidx.appcompat.widget.AppCompatTextView nameText;
    public final androidx.appcompat.widget.AppCompatTextView labelFour;

    /**
     * iconFour comes before stickyIcon in the parameters. Subclasses must follow this order rather
     * than the numbering, because equal types let a swap compile.
     */
    public LayoutFunActivityListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView coverImage, androidx.appcompat.widget.AppCompatImageView newIcon, androidx.appcompat.widget.AppCompatImageView iconFour, androidx.appcompat.widget.AppCompatImageView stickyIcon, androidx.appcompat.widget.AppCompatTextView dateRangeText, androidx.appcompat.widget.AppCompatTextView closedLabel, androidx.appcompat.widget.AppCompatTextView nameText, androidx.appcompat.widget.AppCompatTextView labelFour) {
        super(_bindingComponent, _root, _localFieldCount);

        // Each field is final and set once here, so the views tied to a row cannot change for the
        // life of the binding. Equal parameter types mean a misordered call still compiles but
        // puts the wrong view in a field.
        this.coverImage = coverImage;
        this.newIcon = newIcon;
        this.stickyIcon = stickyIcon;
        this.dateRangeText = dateRangeText;
        this.closedLabel = closedLabel;
        this.nameText = nameText;
        this.labelFour = labelFour;
    }

}
