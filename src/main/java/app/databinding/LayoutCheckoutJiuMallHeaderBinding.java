/*
 * Abstract header binding whose constructor takes a card, an image and two text views after
 * component, root and localFieldCount, and passes those first three values to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutCheckoutJiuMallHeaderBinding extends ViewDataBinding {

  public LayoutCheckoutJiuMallHeaderBinding(Object component, View root, int localFieldCount, CardView card, AppCompatImageView imageView, AppCompatTextView titleText, AppCompatTextView subtitleText) {
    super(component, root, localFieldCount);
  }

}
