/*
 * Abstract binding for a toolbar screen with a list, title, subtitle and footer texts, and an
 * empty-state container. Subclasses must implement setRefreshing, and the isRefreshing flag is
 * left for them to manage.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToolbarListBinding extends ViewDataBinding {

    public final TextView titleText;
    public final AppCompatTextView subtitleText;
    public final RecyclerView itemList;
    public final Toolbar toolbar;
    public final RelativeLayout emptyContainer;
    public final TextView footerText;
    /**
     * This class never writes the field; how it changes is up to the subclass's setRefreshing.
     */
    public boolean isRefreshing;

    public ToolbarListBinding(Object component, View view, int count, TextView titleText, AppCompatTextView subtitleText, RecyclerView itemList, Toolbar toolbar, RelativeLayout emptyContainer, TextView footerText) {
        super(component, view, count);

        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.itemList = itemList;
        this.toolbar = toolbar;
        this.emptyContainer = emptyContainer;
        this.footerText = footerText;
    }

    /**
     * Abstract, so the concrete binding decides how a new refreshing state is stored, marked dirty
     * and rebound.
     */
    public abstract void setRefreshing(boolean refreshing);
}
