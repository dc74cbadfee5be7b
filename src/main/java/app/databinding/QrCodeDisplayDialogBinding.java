/*
 * An abstract base binding that exposes a button, two AppCompatTextViews for subtitle and value,
 * an AppCompatImageView icon and a plain TextView title. All are final fields set once in the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class QrCodeDisplayDialogBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton button;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView valueText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
    /**
     * Unlike the other text fields, this one is typed as a plain TextView, so AppCompat-specific
     * calls are not available through it without a cast.
     */
    @NonNull
    public final TextView titleText;

    public QrCodeDisplayDialogBinding(@NonNull Object _bindingComponent
        , @NonNull View _root
        , int _localFieldCount
        , @NonNull androidx.appcompat.widget.AppCompatButton button
        , @NonNull androidx.appcompat.widget.AppCompatTextView subtitleText
        , @NonNull androidx.appcompat.widget.AppCompatTextView valueText
        , @NonNull androidx.appcompat.widget.AppCompatImageView iconImage
        , @NonNull TextView titleText
        ) {
        // All five references are assigned after the superclass constructor and cannot change
        // afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

}
