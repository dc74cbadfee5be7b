/*
 * Abstract data binding base for a layout with a roll pager, an image and a divider, plus a
 * bindable light property that generated subclasses can use.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RollPagerBaseBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    @NonNull
    public final com.jude.rollviewpager.RollPagerView rollPager;
    @NonNull
    public final View divider;
    @Bindable
    public boolean light;

    protected RollPagerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView imageView, androidx.appcompat.widget.AppCompatImageView leftImage, com.jude.rollviewpager.RollPagerView rollPSager, androidx.constraintlayout.widget.ConstraintLayout rootLayout, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        // The imageView field takes the leftImage argument.
        this.imageView = leftImage;
        this.rollPager = rollPSager;
        this.divider = divider;
    }
}
