/*
 * Abstract binding for a layout with a single text view and no variables. The constructor passes
 * its first three arguments to ViewDataBinding and stores the text view as titleText.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {

  public final AppCompatTextView titleText;

  public SingleTextBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }
}
