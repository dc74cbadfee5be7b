/*
 * Abstract holder for a group order detail screen: a header binding, three text views, scroll,
 * refresh and layout containers, and five included bindings under field names of their own. A
 * subclass constructor supplies every view in parameter order. setRefreshing is the one variable
 * setter that a subclass has to provide.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ActivityJiuMyGroupOrderDetailBinding extends ViewDataBinding {

    /**
     * The header is itself a binding, not a plain view.
     */
    public final ActivityJiuMyGroupOrderDetailAddressBinding header;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView countView;
    public final LinearLayout contentLayout;
    /**
     * Field names differ from their binding types: toolbarInclude is an IconTextBinding and
     * progressInclude is a LayoutStoolbarBinding. Go by the type when reaching into them.
     */
    public final IconTextBinding toolbarInclude;
    public final SeekBarFormBinding emptyInclude;
    public final RecyclerPanelBinding errorInclude;
    public final RemarkImageBinding footerInclude;
    public final NestedScrollView scrollView;
    public final LayoutStoolbarBinding progressInclude;
    public final SwipeRefreshLayout refreshLayout;
    public final LinearLayout bottomLayout;
    public final ConstraintLayout rootConstraint;
    /**
     * A plain field with no setter in this class, so writing it does not by itself schedule a
     * rebind.
     */
    public boolean loading;

    /**
     * Fourteen view arguments in fixed order, each stored in the field of the same name.
     */
    public ActivityJiuMyGroupOrderDetailBinding(Object bindingComponent, View root, int localFieldCount
        , ActivityJiuMyGroupOrderDetailAddressBinding header
        , AppCompatTextView titleView
        , AppCompatTextView subtitleView
        , AppCompatTextView countView
        , LinearLayout contentLayout
        , IconTextBinding toolbarInclude
        , SeekBarFormBinding emptyInclude
        , RecyclerPanelBinding errorInclude
        , RemarkImageBinding footerInclude
        , NestedScrollView scrollView
        , LayoutStoolbarBinding progressInclude
        , SwipeRefreshLayout refreshLayout
        , LinearLayout bottomLayout
        , ConstraintLayout rootConstraint
    ) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.countView = countView;
        this.contentLayout = contentLayout;
        this.toolbarInclude = toolbarInclude;
        this.emptyInclude = emptyInclude;
        this.errorInclude = errorInclude;
        this.footerInclude = footerInclude;
        this.scrollView = scrollView;
        this.progressInclude = progressInclude;
        this.refreshLayout = refreshLayout;
        this.bottomLayout = bottomLayout;
        this.rootConstraint = rootConstraint;
    }
    /**
     * This class keeps no field for the value, so storing it and rebinding are left to the
     * implementation.
     */
    public abstract void setRefreshing(boolean refreshing);

}
