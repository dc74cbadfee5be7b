/*
 * Abstract binding base for an order header split into top and bottom cards, each holding a
 * ConstraintLayout, plus start and end icons, a RecyclerView and status, order-number and date
 * texts. It also carries a loading flag that subclasses expose through setLoading.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutOrderHeaderWithHistoryBinding extends ViewDataBinding {

    /**
     * Public and unguarded; it starts false until setLoading or a direct write changes it.
     */
    public boolean loading;
    /**
     * Reads the field directly, so it reports whatever value was written last, whether through
     * setLoading or through the field itself.
     */
    public boolean isLoading() {
        return loading;
    }
    /**
     * Abstract, so each concrete binding decides how a new value is stored and whether a rebind
     * follows.
     */
    public abstract void setLoading(boolean loading);

    public final CardView cardTop;
    public final CardView cardBottom;
    public final AppCompatImageView iconStart;
    public final AppCompatImageView iconEnd;
    public final RecyclerView listView;
    public final AppCompatTextView statusText;
    public final AppCompatTextView orderNoText;
    public final AppCompatTextView orderDateText;
    public final ConstraintLayout layoutTop;
    public final ConstraintLayout layoutBottom;

    public LayoutOrderHeaderWithHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView cardTop, androidx.cardview.widget.CardView cardBottom, AppCompatImageView iconStart, AppCompatImageView iconEnd, androidx.recyclerview.widget.RecyclerView listView, AppCompatTextView statusText, AppCompatTextView orderNoText, AppCompatTextView orderDateText, androidx.constraintlayout.widget.ConstraintLayout layoutTop, androidx.constraintlayout.widget.ConstraintLayout layoutBottom) {
        super(_bindingComponent, _root, _localFieldCount);

        this.cardTop = cardTop;
        this.cardBottom = cardBottom;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.listView = listView;
        this.statusText = statusText;
        this.orderNoText = orderNoText;
        this.orderDateText = orderDateText;
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
    }

}
