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
    public final TwoTextBinding5 secondItem;
    public final LinearLayout itemsLayout;
    public final LinearLayout rowsLayout;
    public final TwoTextBinding5 firstItem;
    public final TwoTextBinding5 thirdItem;
    public final TwoTextBinding5 fourthItem;
    public final TwoTextBinding5 discountRow;
    public final LinearLayout itemLayout;
    public final TwoTextBinding5 subtotalRow;
    public final TwoTextBinding5 couponDiscountRow;
    public final TwoTextBinding5 totalRow;

    protected MultiItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView header
            , TwoTextBinding5 secondItem
            , LinearLayout itemsLayout
            , LinearLayout rowsLayout
            , View dividerTop
            , View dividerMiddle
            , View dividerBottom
            , TwoTextBinding5 firstItem
            , TwoTextBinding5 thirdItem
            , TwoTextBinding5 fourthItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.secondItem = secondItem;
        this.itemsLayout = itemsLayout;
        this.rowsLayout = rowsLayout;
        this.firstItem = firstItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.discountRow = secondItem;
        this.itemLayout = itemsLayout;
        this.subtotalRow = firstItem;
        this.couponDiscountRow = thirdItem;
        this.totalRow = fourthItem;
    }
}
