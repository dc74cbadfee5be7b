/*
 * Declares the base binding for a list item layout that holds a button, a LinearLayout, a
 * RecyclerView, a title and an AutoSizingTextView. The constructor forwards the binding component,
 * root and local field count to ViewDataBinding and keeps five of the views in public final fields
 * for callers to read.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FunActivityEventParticipantsDataItemBinding extends ViewDataBinding {
    public FunActivityEventParticipantsDataItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton button, android.widget.LinearLayout layout
        , androidx.recyclerview.widget.RecyclerView list, androidx.appcompat.widget.AppCompatTextView title
        , androidx.appcompat.widget.AppCompatTextView subtitleView, com.syvaro.stayfun_dev.view.ui.AutoSizingTextView text
        , View dividerView) {
        super(_bindingComponent, _root, _localFieldCount);
            this.button = button;
            this.layout = layout;
            this.list = list;
            this.title = title;
            this.text = text;
    }

    public final androidx.appcompat.widget.AppCompatButton button;
    public final LinearLayout layout;
    public final RecyclerView list;
    public final androidx.appcompat.widget.AppCompatTextView title;
    public final com.syvaro.stayfun_dev.view.ui.AutoSizingTextView text;
}
