/*
 * Abstract binding holder whose constructor keeps five of its fourteen view arguments as public
 * final fields. The six TextViews and three of the four ImageViews are passed in but not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class HowDoesGroupShoppingWorkBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final LinearLayout infoLayout;
    public final LinearLayout nameInput;
    public final AppCompatTextView titleText;
    public final ConstraintLayout phoneLayout;

    /**
     * Stored names differ from parameter names: nameLabel becomes nameInput, nameEditContainer
     * becomes phoneLayout and header becomes titleText, so trace views by field, not by argument.
     */
    public HowDoesGroupShoppingWorkBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, LinearLayout infoLayout, LinearLayout nameLabel, ConstraintLayout nameEditContainer, AppCompatTextView header, ImageView emailLabel, ImageView emailEditButton, ImageView emailSaveButton, TextView nameText, TextView nameEditText, TextView bioText, TextView bioActionText, TextView bioEditText, TextView bioLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.infoLayout = infoLayout;
        this.nameInput = nameLabel;
        this.phoneLayout = nameEditContainer;
        this.titleText = header;
    }
}
