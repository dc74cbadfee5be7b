/*
 * Holds the views of a pull-to-refresh list layout: an icon, a content container, a nested toolbar
 * binding, a swipe-refresh layout and an empty-state text. It also carries a refreshing flag that
 * a concrete subclass applies through setRefreshing.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshList9Binding extends ViewDataBinding {
  public final AppCompatImageView icon;

  public final LinearLayout content;

  public final ToolbarBaseBinding header;

  public final SwipeRefreshLayout refreshLayout;

  public final AppCompatTextView emptyText;

  /**
   * Backing value for the refreshing variable; setRefreshing is abstract, so how it reaches
   * refreshLayout is decided by the subclass.
   */
  public boolean mRefreshing;

  public RefreshList9Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, LinearLayout layout, NestedScrollView scroll,
      ToolbarBaseBinding header, SwipeRefreshLayout refreshLayout, AppCompatTextView hint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.content = layout;
    this.header = header;
    this.refreshLayout = refreshLayout;
    this.emptyText = hint;
  }

  public abstract void setRefreshing(boolean refreshing);
}
