/*
 * Data-binding base for a row with two icons and title, subtitle and value text. It only forwards
 * the component, root and local field count to ViewDataBinding and keeps none of the views.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class IconPairBindingBase extends ViewDataBinding {

    public IconPairBindingBase(Object bindingComponent, View root, int localFieldCount
        , AppCompatImageView icon1View3
        , AppCompatImageView icon1View4
        , AppCompatTextView titleView
        , AppCompatTextView subtitleView
        , AppCompatTextView valueView
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
