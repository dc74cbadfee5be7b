/*
 * Holds the travel main page's included toolbar binding and its left and right icons. The subclass
 * passes every view it finds, and the constructor keeps these three in final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityTravelMainPageBinding extends ViewDataBinding {

    @NonNull
    public final LayoutStoolbarBinding pagerBar;
    @NonNull
    public final android.widget.ImageView leftIcon;
    @NonNull
    public final android.widget.ImageView rightIcon;

    /**
     * Protected, so it is reached only through a subclass constructor.
     */
    protected ActivityTravelMainPageBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout titleLayout, android.widget.LinearLayout leftLayout, android.widget.LinearLayout rightLayout, LayoutStoolbarBinding title, android.widget.ImageView leftIcon, android.widget.ImageView rightIcon, android.widget.TextView titleText, android.widget.TextView ticketsLabel, android.widget.TextView eventsLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pagerBar = title;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }
}
