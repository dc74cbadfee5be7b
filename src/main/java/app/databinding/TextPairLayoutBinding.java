/*
 * Holds the three views of a label/value row layout, a label text, a value text and their
 * container, assigned once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairLayoutBinding extends ViewDataBinding {
  public final AppCompatTextView label;

  public final AppCompatTextView value;

  public final LinearLayout container;

  public TextPairLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView label, AppCompatTextView value, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.value = value;
    this.container = container;
  }
}
