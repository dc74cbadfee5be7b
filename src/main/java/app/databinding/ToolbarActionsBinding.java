/*
 * Declares an abstract toolbar binding base whose constructor takes the toolbar's action views in
 * a fixed parameter order and passes the binding component, root view and local field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToolbarActionsBinding extends ViewDataBinding {

    public ToolbarActionsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageButton actionBack, AppCompatButton actionFilter, TextView actionNotification
            , ImageView actionSearch, RecyclerView actionUser, TextView caption, TextView fabSave
            , AppCompatTextView startDate, TextView subtitle, AppCompatTextView time, TextView label
            , AppCompatTextView title, AppCompatTextView audioTitle, TextView messageText
            , AppCompatTextView actionText, AppCompatTextView text, AppCompatTextView textTitle) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
