/*
 * Abstract data binding base for a layout with an icon, a RecyclerView and a text label. A
 * concrete subclass maps the inflated views and passes them to the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class GuidedListBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatImageView iconView;
    public final androidx.recyclerview.widget.RecyclerView listView;
    public final androidx.appcompat.widget.AppCompatTextView labelText;

    public GuidedListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.Guideline startGuide, androidx.constraintlayout.widget.Guideline endGuide, androidx.appcompat.widget.AppCompatImageView iconView, androidx.recyclerview.widget.RecyclerView listView, androidx.appcompat.widget.AppCompatTextView labelText) {
        // The first three arguments go to ViewDataBinding unchanged. The view fields are final, so
        // each is assigned exactly once here.
        super(_bindingComponent, _root, _localFieldCount);

        this.iconView = iconView;
        this.listView = listView;
        this.labelText = labelText;
    }

}
