/*
 * Abstract base binding for the check-addomain layout that keeps the confirm and close buttons,
 * the search input and the included toolbar binding as public final fields for screen code to
 * read.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCheckAddomainBinding extends ViewDataBinding {

    public final AppCompatButton confirmButton;
    public final AppCompatImageButton closeButton;
    public final LayoutStoolbarBinding toolbar;
    public final AppCompatEditText searchInput;

    /**
     * Arguments arrive by position from the subclass's mapped bindings array; for example, the
     * button in slot 6 becomes confirmButton.
     */
    public ActivityCheckAddomainBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton confirmButton, AppCompatImageButton closeButton, AppCompatEditText searchInput, LayoutStoolbarBinding toolbar, AppCompatTextView titleView, AppCompatTextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.closeButton = closeButton;
        this.searchInput = searchInput;
        this.toolbar = toolbar;
    }
}
