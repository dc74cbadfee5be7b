/*
 * Binds a button layout that pairs an AppCompatButton with an auto-sizing text view and a label,
 * and keeps all three as final fields for callers.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.syvaro.stayfun_dev.view.ui.AutoSizingTextView;

public abstract class AutoSizeButtonBinding extends ViewDataBinding {
public final AppCompatButton button;
public final AutoSizingTextView sizedText;
public final AppCompatTextView label;
public boolean enabled;
/**
 * Declared abstract, so what expanded changes is decided by the concrete subclass.
 */
public abstract void setExpanded(boolean expanded);
/**
 * The Guideline argument only positions the other views within the layout and is not stored.
 */
public AutoSizeButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
, AppCompatButton button, Guideline guideline, AutoSizingTextView sizedText
, AppCompatTextView label) {
super(_bindingComponent, _root, _localFieldCount);
this.button = button;
this.sizedText = sizedText;
this.label = label;
}
}
