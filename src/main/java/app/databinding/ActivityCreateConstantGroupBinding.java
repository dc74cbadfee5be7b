/*
 * Abstract base binding for the create-constant-group layout that exposes the content and
 * empty-state layouts, the empty text, the search input, the list, the swipe-refresh layout and
 * the included toolbar binding as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun_dev.view.ui.VpSwipeRefreshLayout;

public abstract class ActivityCreateConstantGroupBinding extends ViewDataBinding {
    public final ConstraintLayout contentLayout;
    public final TextView emptyText;
    public final ConstraintLayout emptyLayout;
    public final EditText searchInput;
    public final RecyclerView recyclerView;
    public final VpSwipeRefreshLayout swipeRefresh;

    public final LayoutStoolbarBinding toolbar;


    /**
     * Each field takes the parameter it is paired with below; for example, contents becomes
     * contentLayout and refresh becomes swipeRefresh, so a caller's argument order must follow
     * this parameter order.
     */
    public ActivityCreateConstantGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout contents, ConstraintLayout empty, EditText search, ImageView clear, RecyclerView recycler, LayoutStoolbarBinding toolbar, VpSwipeRefreshLayout refresh, TextView emptyText, View scanner) {
        super(_bindingComponent, _root, _localFieldCount);

        this.contentLayout = contents;
        this.emptyLayout = empty;
        this.searchInput = search;
        this.recyclerView = recycler;
        this.toolbar = toolbar;
        this.swipeRefresh = refresh;
        this.emptyText = emptyText;
    }
}
