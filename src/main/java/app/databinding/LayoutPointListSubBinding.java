/*
 * Abstract base that holds the five views of a point list page, each set once by the constructor a
 * subclass calls with views it has looked up.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of a point tab page: a header with icon, label and count above a list.
 */
public abstract class LayoutPointListSubBinding extends ViewDataBinding {

    public final AppCompatTextView countText;
    public final AppCompatImageView iconView;
    public final LinearLayout headerLayout;
    public final AppCompatTextView labelText;
    /**
     * This is the list under the header, and this class sets no adapter or layout manager on it.
     */
    public final RecyclerView recyclerView;

    /**
     * countText and labelText share a type, so swapping their arguments compiles but binds each
     * field to the other view.
     */
    protected LayoutPointListSubBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView countText
            , AppCompatImageView iconView
            , LinearLayout headerLayout
            , AppCompatTextView labelText
            , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countText = countText;
        this.iconView = iconView;
        this.headerLayout = headerLayout;
        this.labelText = labelText;
        this.recyclerView = recyclerView;
    }
}
