/*
 * Abstract data binding base that holds the single AutoSizingTextView of its layout, which a
 * subclass passes in after mapping the view tree.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.syvaro.stayfun_dev.view.ui.AutoSizingTextView;

public abstract class AutoSizeTextBinding extends ViewDataBinding {
  @NonNull
  public final AutoSizingTextView text;

  public AutoSizeTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoSizingTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }
}
