/*
 * Base binding for the default header layout. Its constructor only passes the root and local field
 * count to ViewDataBinding, and it exposes no view fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutMallDefaultHeaderBinding extends ViewDataBinding {

    public LayoutMallDefaultHeaderBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull AppCompatImageView cashButton
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
