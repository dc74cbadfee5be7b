/*
 * Declares the typed view fields and three boolean variables of a product fragment layout binding.
 * The setters are left to a subclass, which marks state as dirty and schedules a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class JiuTuanLeMyProductFragmentBinding extends ViewDataBinding {
    public boolean editable;
    public boolean loading;
    public boolean selected;
    public final AppCompatButton button;
    public final AppCompatTextView title;
    public final AppCompatEditText input;
    public final RecyclerView list;
    public final RecyclerView chips;

    /**
     * Views are stored by the position of their arguments: buttonEdit_ becomes title and tags_
     * becomes chips. Callers must pass the views in exactly this order.
     */
    public JiuTuanLeMyProductFragmentBinding(Object _bindingComponent_, View _root_, int _localFieldCount_, AppCompatButton button_,
            AppCompatTextView buttonEdit_, AppCompatEditText input_, RecyclerView list_, RecyclerView tags_) {
        super(_bindingComponent_, _root_, _localFieldCount_);
        this.button = button_;
        this.title = buttonEdit_;
        this.input = input_;
        this.list = list_;
        this.chips = tags_;
    }

    /**
     * Each implementation stores a value, sets a dirty bit under the instance lock, notifies
     * observers and requests a rebind.
     */
    public abstract void setEditable(boolean editable);

    public abstract void setLoading(boolean loading);

    public abstract void setSelected(boolean selected);
}
