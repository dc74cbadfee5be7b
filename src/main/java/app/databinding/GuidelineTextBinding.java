/*
 * Abstract binding for a Guideline and two text views; the constructor passes only the component,
 * root and local field count on and keeps no view.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class GuidelineTextBinding extends ViewDataBinding {
    public GuidelineTextBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guideline, AppCompatTextView left, AppCompatTextView right) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
