/*
 * Keeps the four views of a multiple-choice field and two flags for its state. The views are fixed
 * at construction. The flags change only through the abstract setters, which a subclass implements
 * to store the value and schedule the matching view update.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a multiple-choice address field: label, required mark, option boxes and error text.
 */
public abstract class MultipleChoiceLayoutBinding extends ViewDataBinding {

    public final TextView label;
    public final View requiredMark;
    public final LinearLayout optionsContainer;
    public final TextView errorText;

    protected MultipleChoiceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView label
            , View requiredMark
            , LinearLayout optionsContainer
            , TextView errorText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.requiredMark = requiredMark;
        this.optionsContainer = optionsContainer;
        this.errorText = errorText;
    }

    /**
     * Protected so the subclass pass can read them. Both start false until a setter runs.
     */
    protected boolean required;
    protected boolean invalid;

    public abstract void setRequired(boolean required);

    public abstract void setInvalid(boolean invalid);
}
