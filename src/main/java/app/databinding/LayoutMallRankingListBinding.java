/*
 * Abstract binding base whose constructor takes four views from a subclass and keeps three of
 * them, the list, empty text and header, as final fields for callers.
 */
package app.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of a mall section: a header above a list, with an empty text.
 */
public abstract class LayoutMallRankingListBinding extends ViewDataBinding {

    public final RecyclerView recyclerList;
    public final AppCompatTextView emptyText;
    public final ConstraintLayout headerLayout;

    /**
     * Views are matched only by position. divider is accepted but stored nowhere, so it cannot be
     * reached through this class.
     */
    protected LayoutMallRankingListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerList
            , AppCompatTextView emptyText
            , ConstraintLayout headerLayout
            , View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerList = recyclerList;
        this.emptyText = emptyText;
        this.headerLayout = headerLayout;
    }
}
