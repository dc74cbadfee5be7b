/*
 * Holds four view references that a subclass constructor picks from its mapped view slots and
 * passes in, while ViewDataBinding itself gets only the component, root and field count. The
 * fields are final and marked @NonNull, so each is set once, here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base exposing a button row's root, image, button and label.
 */
public abstract class ActivityJiuMallAddressBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout linearRoot;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton actionButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView labelView;

    /**
     * labelView takes the actionText argument. linearLayout, onNavigation, onNavigation1 and
     * divider are accepted but not stored.
     */
    protected ActivityJiuMallAddressBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout linearRoot, androidx.constraintlayout.widget.ConstraintLayout linearLayout, android.widget.ImageView imageView, androidx.appcompat.widget.AppCompatButton actionButton, androidx.constraintlayout.widget.ConstraintLayout onNavigation, androidx.constraintlayout.widget.ConstraintLayout onNavigation1, View divider, androidx.appcompat.widget.AppCompatTextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        // linearRoot is the first view argument, and the subclass passes slot 5 here, not the root
        // view in slot 0.
        this.linearRoot = linearRoot;
        this.imageView = imageView;
        this.actionButton = actionButton;
        // labelView comes from the last parameter, which the subclass fills from slot 3.
        this.labelView = actionText;
    }
}
