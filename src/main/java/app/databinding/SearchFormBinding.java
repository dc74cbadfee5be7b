/*
 * Abstract binding base for a search form. The constructor receives seven views, keeps the search
 * input and title as final fields, and passes component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SearchFormBinding extends ViewDataBinding {

	public boolean dirty;
	/**
	 * Fixed at construction; the same view instance for the life of this binding.
	 */
	public final AppCompatEditText searchInput;
	public final AppCompatTextView title;

	public SearchFormBinding(Object bindingComponent, View root, int localFieldCount,
							 AppCompatImageButton clearButton, AppCompatButton submitButton,
							 AppCompatEditText searchInput, AppCompatImageView icon,
							 AppCompatTextView title, AppCompatTextView helperText,
							 AppCompatTextView errorText) {
		super(bindingComponent, root, localFieldCount);
		this.searchInput = searchInput;
		this.title = title;
	}

}
