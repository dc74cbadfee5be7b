/*
 * Abstract holder for a card section whose constructor forwards the component, root and local
 * field count to ViewDataBinding before assigning the kept views; it has no methods of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Card section binding with an expanded flag. It keeps the card, the content layout and three
 * LayoutOrderDetailInfoItemBinding children. The icons, texts and divider are dropped.
 */
public abstract class CardSectionBinding extends ViewDataBinding {
    public final LayoutOrderDetailInfoItemBinding actionInfo;
    public final CardView cardView;
    public final LinearLayout contentLayout;
    /**
     * Plain mutable field; assigning it calls nothing in this class, so any view change must come
     * from code that reads it.
     */
    public boolean expanded;
    public final LayoutOrderDetailInfoItemBinding footerInfo;
    public final LayoutOrderDetailInfoItemBinding headerInfo;

    /**
     * headerInfo, footerInfo and actionInfo share one type, so swapping those arguments still
     * compiles but wires the wrong child. headerInfo comes before the divider and contentLayout,
     * and footerInfo and actionInfo come after them.
     */
    public CardSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, AppCompatImageView leadingIcon, AppCompatImageView trailingIcon, ConstraintLayout textLayout, AppCompatTextView title, AppCompatTextView subtitle, AppCompatTextView meta, LayoutOrderDetailInfoItemBinding headerInfo, View headerDivider, LinearLayout contentLayout, LayoutOrderDetailInfoItemBinding footerInfo, LayoutOrderDetailInfoItemBinding actionInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.headerInfo = headerInfo;
        this.contentLayout = contentLayout;
        this.footerInfo = footerInfo;
        this.actionInfo = actionInfo;
    }
}
