/*
 * Abstract data-binding base that holds direct references to an overlay view, a panel layout and a
 * recycler list, so subclasses and callers can reach those views without looking them up by id.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseLayoutBinding extends ViewDataBinding {

    public final View overlayView;
    public final RelativeLayout panelLayout;
    public final RecyclerView itemList;

    /**
     * Hands the component, root view and observed-field count to ViewDataBinding before storing
     * the view references.
     */
    public BaseLayoutBinding(Object bindingComponent, View root, int localFieldCount, View overlayView, RelativeLayout panelLayout, RecyclerView itemList, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.overlayView = overlayView;
        this.panelLayout = panelLayout;
        this.itemList = itemList;
    }
}
