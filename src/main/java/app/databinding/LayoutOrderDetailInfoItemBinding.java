/*
 * Holds the title and subtitle texts of a two-text order-detail row. The guideline passed to the
 * constructor is not kept as a field.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutOrderDetailInfoItemBinding extends ViewDataBinding {

    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;

    public LayoutOrderDetailInfoItemBinding(Object bindingComponent, View root, int localFieldCount
        , Guideline dividerGuideline
        , AppCompatTextView titleView
        , AppCompatTextView subtitleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

}
