/*
 * Abstract binding for a view with a rating bar, two buttons and a text view, all kept as public
 * final fields after ViewDataBinding receives the component, root and field count.
 */
package app.databinding;

import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class RatingBinding extends ViewDataBinding {
    public final AppCompatButton cancelButton;
    public final AppCompatTextView commentText;
    public final AppCompatButton okButton;
    public final RatingBar ratingBar;

    /**
     * cancelText and okText become cancelButton and okButton, and starCount becomes commentText.
     */
    public RatingBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton cancelText, AppCompatButton okText, RatingBar ratingBar, AppCompatTextView starCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelText;
        this.okButton = okText;
        this.ratingBar = ratingBar;
        this.commentText = starCount;
    }
}
