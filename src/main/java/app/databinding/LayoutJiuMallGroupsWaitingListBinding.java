/*
 * Declares the binding for a waiting-list panel with a button, a title, an avatar image, a
 * RecyclerView and a count text, exposing each as a final field that the constructor sets once.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutJiuMallGroupsWaitingListBinding extends ViewDataBinding {

    public final Button button;
    public final TextView title;
    public final AppCompatImageView avatar;
    public final RecyclerView list;
    public final TextView countText;

    public LayoutJiuMallGroupsWaitingListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button button, TextView title, AppCompatImageView avatar
            , RecyclerView list, TextView text, TextView message, TextView countText) {
        // The base constructor must run first; because the view fields are final, the constructor
        // is the only place they can be assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.title = title;
        this.avatar = avatar;
        this.list = list;
        this.countText = countText;
    }
}
