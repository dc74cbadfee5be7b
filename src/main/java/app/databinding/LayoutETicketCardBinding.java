/*
 * Stores fourteen view references for a coupon card so subclasses and callers can reach them
 * without looking views up again. A subclass finds the views in the inflated layout and passes
 * them to the protected constructor, which assigns each to its final field once. No variables are
 * bound and no state changes after construction. Parameter order differs from field order, so a
 * caller must follow the constructor's list.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a coupon box card (layout card_detail_base): the card that acts on the coupon, its picture,
 * order type icon and name, title, order number, date, the available, used and expired counts, the
 * status layout and the system message row.
 */
public abstract class LayoutETicketCardBinding extends ViewDataBinding {
    public final ImageView actionIcon;
    public final TextView availableAmount;
    public final CardView couponAction;
    public final TextView dateTime;
    public final TextView expiredCount;
    public final TextView orderNo;
    public final ImageView orderTypeIcon;
    public final TextView orderTypeName;
    public final ImageView picture;
    public final LinearLayout statusLayout;
    public final TextView sysMessage;
    public final LinearLayout sysMessageLayout;
    public final TextView title;
    public final TextView usedCount;

    /**
     * Eight parameters are TextView, three ImageView and two LinearLayout. Swapping two of the
     * same type compiles, so a wrong order shows only as text or images in the wrong place.
     */
    protected LayoutETicketCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CardView couponAction
            , TextView sysMessage
            , LinearLayout sysMessageLayout
            , ImageView picture
            , ImageView orderTypeIcon
            , ImageView actionIcon
            , LinearLayout statusLayout
            , TextView orderTypeName
            , TextView orderNo
            , TextView dateTime
            , TextView expiredCount
            , TextView title
            , TextView availableAmount
            , TextView usedCount) {
        // The local field count goes straight to ViewDataBinding. This class keeps no observable
        // fields of its own.
        super(_bindingComponent, _root, _localFieldCount);
        this.couponAction = couponAction;
        this.sysMessage = sysMessage;
        this.sysMessageLayout = sysMessageLayout;
        this.picture = picture;
        this.orderTypeIcon = orderTypeIcon;
        this.actionIcon = actionIcon;
        this.statusLayout = statusLayout;
        this.orderTypeName = orderTypeName;
        this.orderNo = orderNo;
        this.dateTime = dateTime;
        this.expiredCount = expiredCount;
        this.title = title;
        this.availableAmount = availableAmount;
        this.usedCount = usedCount;
    }
}
