/*
 * Holds the nine views of a list row with an icon, for subclasses and callers to fill. The type
 * declares no variables or setters, so anything shown in these views is set by subclasses or by
 * code that works on the public view fields directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a list row with an icon and several texts.
 */
public abstract class MoneyDetailItemBinding extends ViewDataBinding {

    public final RelativeLayout headerLayout;
    public final ImageView iconView;
    public final TextView dateText;
    public final TextView titleText;
    public final LinearLayout infoLayout;
    public final TextView statusText;
    public final TextView nameText;
    public final TextView countText;
    public final TextView subtitleText;

    /**
     * Each argument is stored in the field of the same name. Six are plain text views, so a swap
     * between them compiles and only shows at runtime.
     */
    protected MoneyDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout headerLayout
            , ImageView iconView
            , TextView dateText
            , TextView titleText
            , LinearLayout infoLayout
            , TextView statusText
            , TextView nameText
            , TextView countText
            , TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.iconView = iconView;
        this.dateText = dateText;
        this.titleText = titleText;
        this.infoLayout = infoLayout;
        this.statusText = statusText;
        this.nameText = nameText;
        this.countText = countText;
        this.subtitleText = subtitleText;
    }
}
