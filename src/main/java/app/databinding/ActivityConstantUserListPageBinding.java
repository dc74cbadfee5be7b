/*
 * Holds direct references to the views of a list screen with pull-to-refresh: a RecyclerView, an
 * included toolbar binding, a VpSwipeRefreshLayout and a TextView, which a concrete subclass
 * passes in and which are kept as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun_dev.view.ui.VpSwipeRefreshLayout;

public abstract class ActivityConstantUserListPageBinding extends ViewDataBinding {
public final RecyclerView recycler;
public final LayoutStoolbarBinding toolbarInclude;
public final VpSwipeRefreshLayout refresher;
public final TextView text;
public boolean refreshing;
public abstract void setRefreshing(boolean refreshing);
public ActivityConstantUserListPageBinding(Object _bindingComponent, View _root, int _localFieldCount
, RecyclerView allOrderLoan, LayoutStoolbarBinding allOrderLayoutStoolBar, VpSwipeRefreshLayout mAllOrderSwipeRefreshLayout
, TextView randomTextViewAll7, ConstraintLayout orderLayoutTopAll) {
super(_bindingComponent, _root, _localFieldCount);
// Each argument is stored under a different field name, so callers use the field names; for
// example, the RecyclerView passed as allOrderLoan is reached as recycler.
this.recycler = allOrderLoan;
this.toolbarInclude = allOrderLayoutStoolBar;
this.refresher = mAllOrderSwipeRefreshLayout;
this.text = randomTextViewAll7;
}
}
