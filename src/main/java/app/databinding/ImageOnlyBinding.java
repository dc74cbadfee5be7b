/*
 * Abstract binding for a layout with one AppCompatImageView; its constructor only forwards
 * component, root and localFieldCount to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageOnlyBinding extends ViewDataBinding {

    public ImageOnlyBinding(Object component, View root, int localFieldCount, AppCompatImageView imageView) {
        super(component, root, localFieldCount);
    }

}
