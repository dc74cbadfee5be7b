/*
 * Abstract binding for an order-detail block, with a ConstraintLayout root, a name text, a
 * LinearLayout of info rows, three nested info-item bindings and a divider. The constructor
 * receives every view from the concrete subclass and stores a subset of them as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutOrderDetailInfoFunActivityBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final AppCompatTextView nameText;
    /**
     * firstInfo, secondInfo and thirdInfo are nested bindings of the same item layout, each with
     * its own views.
     */
    public final LayoutOrderDetailInfoItemBinding firstInfo;
    public final LinearLayout infoLayout;
    public final LayoutOrderDetailInfoItemBinding secondInfo;
    public final LayoutOrderDetailInfoItemBinding thirdInfo;
    public final View divider;

    public LayoutOrderDetailInfoFunActivityBinding(Object component, View view, int count, AppCompatImageView avatarView, ConstraintLayout rootLayout, AppCompatTextView emailText, AppCompatTextView nameText, LayoutOrderDetailInfoItemBinding firstInfoBinding, View separator, LinearLayout infoLayout, LayoutOrderDetailInfoItemBinding secondInfoBinding, LayoutOrderDetailInfoItemBinding thirdInfoBinding) {
        super(component, view, count);

        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.firstInfo = firstInfoBinding;
        this.infoLayout = infoLayout;
        this.secondInfo = secondInfoBinding;
        this.thirdInfo = thirdInfoBinding;
        // The separator parameter is stored under the field name divider.
        this.divider = separator;
    }
}
