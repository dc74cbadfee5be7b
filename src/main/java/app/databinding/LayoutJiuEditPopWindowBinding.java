/*
 * Abstract binding base whose constructor takes a root view, a local field count and five views,
 * and passes component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutJiuEditPopWindowBinding extends ViewDataBinding {

	public LayoutJiuEditPopWindowBinding(Object bindingComponent, View root, int localFieldCount,
							 AppCompatTextView firstText, AppCompatTextView secondText,
							 AppCompatTextView thirdText, View topDivider,
							 View bottomDivider) {
		super(bindingComponent, root, localFieldCount);
	}
}
