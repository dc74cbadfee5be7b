/*
 * Base binding that takes five views but keeps only the title and subtitle as public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutJiuMenuItemOrderStatisticsBinding extends ViewDataBinding {

    public final AppCompatTextView subtitleView;
    public final TextView titleView;

    /**
     * The title parameter comes before the subtitle, the reverse of the field order, so subclasses
     * pass a TextView and then an AppCompatTextView.
     */
    public LayoutJiuMenuItemOrderStatisticsBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView iconView, RecyclerView listView, TextView titleView, AppCompatTextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
