/*
 * Abstract binding base for a column that pairs a RecyclerView list with a title and a subtitle
 * inside a ConstraintLayout container. The constructor passes the component, root and local field
 * count to ViewDataBinding. It then stores each of the four views unchanged in its matching final
 * field, so they can be read straight after inflation.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutInvitationSortedListColumnBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final RecyclerView list;
    public final TextView title;
    public final TextView subtitle;

    public LayoutInvitationSortedListColumnBinding(Object _bindingComponent_, View _root_, int _localFieldCount_,
            ConstraintLayout container_, RecyclerView list_, TextView title_, TextView subtitle_) {
        super(_bindingComponent_, _root_, _localFieldCount_);
        this.container = container_;
        this.list = list_;
        this.title = title_;
        this.subtitle = subtitle_;
    }
}
