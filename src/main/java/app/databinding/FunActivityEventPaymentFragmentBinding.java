/*
 * Abstract binding for a checkout form that keeps twenty-two references in public final fields,
 * each set once by the constructor: seventeen views and five nested section bindings. A subclass
 * casts each argument out of a mapped-bindings array and passes it in parameter order. Callers
 * then read views directly, or go through a nested binding to reach a section's own views.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds references to the form's views; nested layouts such as actionsLayout, profileHeader and
 * topBar are exposed as their own bindings.
 */
public abstract class FunActivityEventPaymentFragmentBinding extends ViewDataBinding {

    public final TextView labelTitle;
    public final SpinnerFormBinding actionsLayout;
    /**
     * In the Impl this is slot 3, where the checkout_discount_type include is registered.
     */
    public final CheckoutDiscountTypeBinding profileHeader;
    /**
     * Slot 4 in the Impl, the invoice_mobile include.
     */
    public final InvoiceMobileBinding formDetail;
    /**
     * Slot 5 in the Impl, the invoice_paper include.
     */
    public final InvoicePaperBinding formExtra;
    /**
     * Slot 8 in the Impl, the invoice_person include. Slots 6 and 7, between it and formExtra, go
     * to arguments that are not stored.
     */
    public final InvoicePersonBinding topBar;
    public final ImageView imageAvatar;
    public final ConstraintLayout avatarLayout;
    public final TextView labelDescription;
    public final ImageView imageArrow;
    public final TextView labelCatalog;
    public final LinearLayout content;
    /**
     * editName and editBuyerId share the EditText type. The Impl fills them from slots 16 and 17,
     * in that order.
     */
    public final EditText editName;
    public final EditText editBuyerId;
    public final ImageView imageClear;
    public final ConstraintLayout catalogLayout;
    public final TextView textSelected;
    public final TextView textHint;
    public final RecyclerView listCatalog;
    public final TextView textCount;
    public final TextView textConfirm;
    /**
     * The last argument: slot 29 in the Impl, the highest slot of its 30-slot array.
     */
    public final RelativeLayout bottomLayout;

    /**
     * The constructor takes more views than it keeps: formLayout, labelName, nameLayout, caption
     * and the three dividers are accepted but never stored, so no field exposes them. Arguments
     * are positional and several share a type, so swapping two TextViews or the two EditTexts
     * still compiles yet binds the wrong view.
     */
    public FunActivityEventPaymentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView labelTitle, SpinnerFormBinding actionsLayout, CheckoutDiscountTypeBinding profileHeader
            , InvoiceMobileBinding formDetail, InvoicePaperBinding formExtra, LinearLayout formLayout
            , TextView labelName, InvoicePersonBinding topBar, ImageView imageAvatar, ConstraintLayout avatarLayout
            , TextView labelDescription, ImageView imageArrow, ConstraintLayout nameLayout, TextView labelCatalog
            , LinearLayout content, EditText editName, EditText editBuyerId, ImageView imageClear
            , ConstraintLayout catalogLayout, TextView textSelected, TextView textHint, AppCompatTextView caption
            , RecyclerView listCatalog, TextView textCount, TextView textConfirm, View topDivider
            , View middleDivider, View bottomDivider, RelativeLayout bottomLayout) {
        // The Impl passes bindings[1] through bindings[29] in parameter order, so the nth view
        // argument is slot n. It passes 0 as the local field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.labelTitle = labelTitle;
        this.actionsLayout = actionsLayout;
        this.profileHeader = profileHeader;
        this.formDetail = formDetail;
        this.formExtra = formExtra;
        this.topBar = topBar;
        this.imageAvatar = imageAvatar;
        this.avatarLayout = avatarLayout;
        this.labelDescription = labelDescription;
        this.imageArrow = imageArrow;
        this.labelCatalog = labelCatalog;
        this.content = content;
        this.editName = editName;
        this.editBuyerId = editBuyerId;
        this.imageClear = imageClear;
        this.catalogLayout = catalogLayout;
        this.textSelected = textSelected;
        this.textHint = textHint;
        this.listCatalog = listCatalog;
        this.textCount = textCount;
        this.textConfirm = textConfirm;
        this.bottomLayout = bottomLayout;
    }
}
