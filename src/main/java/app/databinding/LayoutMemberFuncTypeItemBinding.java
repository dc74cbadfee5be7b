/*
 * Abstract binding for a member function type item that exposes an icon, a title and a subtitle,
 * plus a visible flag whose setter the generated subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutMemberFuncTypeItemBinding extends ViewDataBinding {
    /**
     * Holds the last value given to setVisible; the subclass reads it when it rebinds.
     */
    public boolean visible;
    public final AppCompatImageView icon;
    public final AppCompatTextView title;
    public final AppCompatTextView subtitle;

    public LayoutMemberFuncTypeItemBinding(Object _bindingComponent_, View _root_, int _localFieldCount_, AppCompatImageView icon_,
            AppCompatImageView iconTintableImageView, AppCompatTextView title_, AppCompatTextView subtitle_) {
        super(_bindingComponent_, _root_, _localFieldCount_);
        this.icon = icon_;
        this.title = title_;
        this.subtitle = subtitle_;
    }

    public abstract void setVisible(boolean visible);
}
