/*
 * Abstract holder for the insurance main page views: an image view, a recycler list and the
 * included toolbar binding, each stored once in the constructor. The imageView field is filled
 * from the leftButton argument.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityInsuranceMainPageBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final RecyclerView list;
    public final LayoutStoolbarBinding toolbarBinding;

    /**
     * The subclass supplies the arguments in this order, so any reordering must be matched by its
     * casts.
     */
    public ActivityInsuranceMainPageBinding(Object component, View view, int count, ImageView leftButton, ImageView titleText, ImageView rightButton, RecyclerView list, LayoutStoolbarBinding toolbarBinding) {
        super(component, view, count);

        this.imageView = leftButton;
        this.list = list;
        this.toolbarBinding = toolbarBinding;
    }
}
