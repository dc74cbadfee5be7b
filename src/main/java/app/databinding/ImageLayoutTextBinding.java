/*
 * Abstract binding base for a layout with an image, a ConstraintLayout container and a text view.
 * The constructor renames arguments as it stores them: browseCarsLayout_ becomes container and
 * subtitle_ becomes text. Callers should go by the field names, not the parameter names.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageLayoutTextBinding extends ViewDataBinding {
    public final AppCompatImageView image;
    public final ConstraintLayout container;
    public final AppCompatTextView text;

    public ImageLayoutTextBinding(Object _bindingComponent_, View _root_, int _localFieldCount_,
            AppCompatImageView image_, ConstraintLayout browseCarsLayout_, AppCompatTextView subtitle_) {
        super(_bindingComponent_, _root_, _localFieldCount_);
        this.image = image_;
        this.container = browseCarsLayout_;
        this.text = subtitle_;
    }
}
