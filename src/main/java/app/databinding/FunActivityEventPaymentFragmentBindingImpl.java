/*
 * Builds the checkout binding. mapBindings walks the inflated root into a 30-slot array, guided by
 * the include table set up in the static block. The private constructor then casts slots 1 to 29
 * into the base constructor in order. Finally it links the nested section bindings to this one and
 * calls invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun.R;

/**
 * Binding of layout fun_activity_event_payment_fragment (the event's checkout). The five invoice
 * and point sections are included layouts under the root; the other views carry binding_N tags.
 */
public class FunActivityEventPaymentFragmentBindingImpl extends FunActivityEventPaymentFragmentBinding {

    /**
     * Thirty slots: the root at 0 plus slots 1 to 29. The size must be larger than the highest
     * slot the constructor reads.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(30);
    /**
     * Null, so no slot is filled by view id.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = null;

    static {
        // Includes are registered under index 0, the root. The three arrays are parallel, so entry
        // i of each must agree: for example invoice_mobile goes to slot 4 with
        // R.layout.invoice_mobile.
        includedLayouts.setIncludes(0,
                new String[] {"checkout_discount_type", "invoice_member", "invoice_mobile", "invoice_paper", "invoice_person"},
                new int[] {3, 2, 4, 5, 8},
                new int[] {R.layout.checkout_discount_type, R.layout.invoice_member, R.layout.invoice_mobile,
                        R.layout.invoice_paper, R.layout.invoice_person});
    }

    public FunActivityEventPaymentFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, includedLayouts, viewIdMap));
    }

    /**
     * Private, so it is reached only through the public constructor, which supplies the mapped
     * array.
     */
    private FunActivityEventPaymentFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1], (SpinnerFormBinding) bindings[2], (CheckoutDiscountTypeBinding) bindings[3]
                , (InvoiceMobileBinding) bindings[4], (InvoicePaperBinding) bindings[5], (LinearLayout) bindings[6]
                , (TextView) bindings[7], (InvoicePersonBinding) bindings[8], (ImageView) bindings[9], (ConstraintLayout) bindings[10]
                , (TextView) bindings[11], (ImageView) bindings[12], (ConstraintLayout) bindings[13], (TextView) bindings[14]
                , (LinearLayout) bindings[15], (EditText) bindings[16], (EditText) bindings[17], (ImageView) bindings[18]
                , (ConstraintLayout) bindings[19], (TextView) bindings[20], (TextView) bindings[21], (AppCompatTextView) bindings[22]
                , (RecyclerView) bindings[23], (TextView) bindings[24], (TextView) bindings[25], (View) bindings[26]
                , (View) bindings[27], (View) bindings[28], (RelativeLayout) bindings[29]);
        ((View) bindings[0]).setTag(null);
        // Marks each section binding as contained in this one, so a rebind that a section requests
        // is routed through this binding.
        setContainedBinding(actionsLayout);
        setContainedBinding(profileHeader);
        setContainedBinding(formDetail);
        setContainedBinding(formExtra);
        setContainedBinding(topBar);
        setRootTag(root);
        invalidateAll();
    }
}
