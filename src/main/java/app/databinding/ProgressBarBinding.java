/*
 * Abstract binding base for a layout with a single ProgressBar, extended by ProgressLayoutBinding;
 * the constructor forwards only the component, root and field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBarBinding extends ViewDataBinding {
    public ProgressBarBinding(Object _bindingComponent_, View _root_, int _localFieldCount_, ProgressBar view_) {
        super(_bindingComponent_, _root_, _localFieldCount_);
    }
}
