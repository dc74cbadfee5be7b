package app.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the point picker sheet: a dismiss area above the point list.
 */
public abstract class PointSheetBinding extends ViewDataBinding {

    public final View dismissArea;
    public final RecyclerView recyclerView;

    protected PointSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View dismissArea
            , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dismissArea = dismissArea;
        this.recyclerView = recyclerView;
    }
}
