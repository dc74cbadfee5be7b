/*
 * Base of the search category banner binding, holding the banner image view for callers.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class SearchCategoryBannerLayoutBinding extends ViewDataBinding {
    public final AppCompatImageView image;

    public SearchCategoryBannerLayoutBinding(Object _bindingComponent_, View _root_, int _localFieldCount_, AppCompatImageView image_,
            View view_) {
        // Forwards the local field count; the implementation passes 0.
        super(_bindingComponent_, _root_, _localFieldCount_);
        this.image = image_;
    }
}
