/*
 * Keeps the dialog's two view references, given once by a subclass constructor and final
 * afterward, so callers read them directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the confirm dialog: an image to confirm and a cancel button.
 */
public abstract class ConfirmDialogBinding extends ViewDataBinding {

    public final ImageView confirmImage;
    public final AppCompatImageButton cancelButton;

    protected ConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView confirmImage
            , AppCompatImageButton cancelButton) {
        // The super call must come first; the fields are assigned after it, as given, without null
        // checks.
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmImage = confirmImage;
        this.cancelButton = cancelButton;
    }
}
