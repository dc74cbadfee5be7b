/*
 * Base binding for a theme end item. Its constructor takes a card container, an icon image and a
 * title text, passes only the component, root and local field count up to ViewDataBinding, and
 * declares no view fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutMallThemeEndItemBinding extends ViewDataBinding {

    public LayoutMallThemeEndItemBinding(@NonNull Object _bindingComponent
        , @NonNull View _root
        , int _localFieldCount
        , @NonNull CardView containerView
        , @NonNull androidx.appcompat.widget.AppCompatImageView iconImage
        , @NonNull androidx.appcompat.widget.AppCompatTextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
