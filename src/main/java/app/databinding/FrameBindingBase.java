/*
 * Data-binding base for a framed layout with icons, text views, divider lines and a container. It
 * exposes no view fields of its own, so subclasses work with their views through whatever else
 * they hold.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBindingBase extends ViewDataBinding {

    public FrameBindingBase(Object bindingComponent, View root, int localFieldCount
        , AppCompatImageView icon1View2
        , AppCompatImageView icon1View3
        , AppCompatTextView titleView
        , AppCompatTextView subtitleView
        , AppCompatTextView valueView
        , FrameLayout frameLayout
        , View line1View
        , ConstraintLayout linearView
        , View line2View
        , LinearLayout container
    ) {
        // Only the binding component, the root view and the local field count reach
        // ViewDataBinding, which ties the binding to that root.
        super(bindingComponent, root, localFieldCount);
    }

}
