/*
 * Abstract binding base for a layout with an image, a RollPagerView banner and a divider. The
 * constructor stores the views once, for subclasses to use.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BasePhotoBannerBinding extends ViewDataBinding {
    public BasePhotoBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView image, androidx.appcompat.widget.AppCompatImageView image2
        , com.jude.rollviewpager.RollPagerView banner, androidx.constraintlayout.widget.ConstraintLayout container
        , View divider) {
        super(_bindingComponent, _root, _localFieldCount);
            this.image = image2;
            this.banner = banner;
            this.divider = divider;
    }
    public boolean mPendingFlag;

    /**
     * These fields are final, so each one is assigned exactly once, in the constructor.
     */
    public final androidx.appcompat.widget.AppCompatImageView image;
    public final com.jude.rollviewpager.RollPagerView banner;
    public final View divider;
}
