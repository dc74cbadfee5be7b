/*
 * Abstract binding base for a row with an icon, a text view and a flag image. The city_ argument
 * is stored as titleEdit and ic_flag_ as flag. The visible variable is set through setVisible,
 * whose body comes from a concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextFlagBinding extends ViewDataBinding {
    public boolean visible;
    public final AppCompatImageView icon;
    public final AppCompatTextView titleEdit;
    public final AppCompatImageView flag;

    public ImageTextFlagBinding(Object _bindingComponent_, View _root_, int _localFieldCount_, AppCompatImageView icon_,
            AppCompatTextView city_, AppCompatImageView ic_flag_) {
        super(_bindingComponent_, _root_, _localFieldCount_);
        this.icon = icon_;
        this.titleEdit = city_;
        this.flag = ic_flag_;
    }

    public abstract void setVisible(boolean visible);
}
