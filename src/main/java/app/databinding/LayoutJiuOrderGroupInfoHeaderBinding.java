/*
 * Abstract base for the order group info header: it accepts an icon image and an item text but
 * keeps neither, passing only the component, root and field count upward.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutJiuOrderGroupInfoHeaderBinding extends ViewDataBinding {

  public LayoutJiuOrderGroupInfoHeaderBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final AppCompatImageView iconImage,
      final AppCompatTextView itemText) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
