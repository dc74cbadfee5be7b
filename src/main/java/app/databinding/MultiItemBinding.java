/*
 * Holds the views of an order summary card once a subclass has resolved them, and exposes each
 * amount row and the items container under two names. The constructor takes ten arguments and
 * stores seven of them. The other five fields are second references to stored objects, so both
 * names always point at the same row or layout. The three divider views are accepted as arguments
 * but kept in no field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of an order summary card: a header, the item rows and four amount rows (subtotal, discount,
 * coupon discount, total).
 */
public abstract class MultiItemBinding extends ViewDataBinding {

    public final AppCompatTextView header;
    public final LayoutOrderDetailInfoItem3Binding secondItem;
    public final LinearLayout itemsLayout;
    public final LinearLayout rowsLayout;
    public final LayoutOrderDetailInfoItem3Binding firstItem;
    public final LayoutOrderDetailInfoItem3Binding thirdItem;
    public final LayoutOrderDetailInfoItem3Binding fourthItem;
    public final LayoutOrderDetailInfoItem3Binding discountRow;
    public final LinearLayout itemLayout;
    public final LayoutOrderDetailInfoItem3Binding subtotalRow;
    public final LayoutOrderDetailInfoItem3Binding couponDiscountRow;
    public final LayoutOrderDetailInfoItem3Binding totalRow;

    protected MultiItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView header
            , LayoutOrderDetailInfoItem3Binding secondItem
            , LinearLayout itemsLayout
            , LinearLayout rowsLayout
            , View dividerTop
            , View dividerMiddle
            , View dividerBottom
            , LayoutOrderDetailInfoItem3Binding firstItem
            , LayoutOrderDetailInfoItem3Binding thirdItem
            , LayoutOrderDetailInfoItem3Binding fourthItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.secondItem = secondItem;
        this.itemsLayout = itemsLayout;
        this.rowsLayout = rowsLayout;
        this.firstItem = firstItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        // From here on the fields are aliases: discountRow is secondItem, itemLayout is
        // itemsLayout, subtotalRow is firstItem, couponDiscountRow is thirdItem and totalRow is
        // fourthItem.
        this.discountRow = secondItem;
        this.itemLayout = itemsLayout;
        this.subtotalRow = firstItem;
        this.couponDiscountRow = thirdItem;
        this.totalRow = fourthItem;
    }
}
