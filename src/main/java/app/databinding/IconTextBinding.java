/*
 * Holds one image view and one text view as final fields, set once at construction.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Icon and label pair. requestIcon and requestLabel are stored as icon and label.
 */
public abstract class IconTextBinding extends ViewDataBinding {
    public final AppCompatImageView icon;
    public final AppCompatTextView label;

    /**
     * The two arguments differ in type, so a swapped call fails to compile rather than filling the
     * wrong field.
     */
    public IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView requestIcon, AppCompatTextView requestLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = requestIcon;
        this.label = requestLabel;
    }
}
