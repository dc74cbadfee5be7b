/*
 * Concrete binding for the check order layout. It maps the inflated view tree into a thirty-slot
 * array, passes the slots to the base constructor and binds no values of its own. Its dirty flags
 * record only invalidation. Every pending check, invalidate and binding pass is forwarded to the
 * product header and the four form includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class CheckOrderActivityBindingImpl extends CheckOrderActivityBinding {

    /**
     * Thirty slots: 0 is the root, 1 and 2 are the layouts holding the includes, 3 to 7 receive
     * the include bindings and 8 to 29 are views found by id.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(30);
    public static final SparseIntArray sViewsWithIds;
    static {
        // The product header include sits inside the slot-1 layout and fills slot 3.
        sIncludes.setIncludes(1,
            new String[] {"product_header"},
            new int[] {3},
            new int[] {R.layout.product_header});
        // Four includes sit inside the slot-2 layout, and their bindings fill slots 4 to 7 in the
        // order of the names. So invoice_person goes to slot 6 and invoice_paper to slot 7.
        sIncludes.setIncludes(2,
            new String[] {"invoice_member", "invoice_mobile", "invoice_person", "invoice_paper"},
            new int[] {4, 5, 6, 7},
            new int[] {R.layout.invoice_member, R.layout.invoice_mobile,
                       R.layout.invoice_person, R.layout.invoice_paper});
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot. Changing a slot number here requires changing the
        // matching bindings index in the constructor.
        sViewsWithIds.put(2131296540, 8);
        sViewsWithIds.put(2131298146, 9);
        sViewsWithIds.put(R.id.hint_label, 10);
        sViewsWithIds.put(R.id.form_container, 11);
        sViewsWithIds.put(2131297167, 12);
        sViewsWithIds.put(R.id.subtitle_label, 13);
        sViewsWithIds.put(R.id.logo_view, 14);
        sViewsWithIds.put(R.id.form_root, 15);
        sViewsWithIds.put(R.id.title_label, 16);
        sViewsWithIds.put(2131297487, 17);
        sViewsWithIds.put(R.id.data_loading_view, 18);
        sViewsWithIds.put(2131297484, 19);
        sViewsWithIds.put(2131297744, 20);
        sViewsWithIds.put(2131297485, 21);
        sViewsWithIds.put(2131297486, 22);
        sViewsWithIds.put(2131297102, 23);
        sViewsWithIds.put(2131297103, 24);
        sViewsWithIds.put(2131297557, 25);
        sViewsWithIds.put(R.id.background_light_relative_view, 26);
        sViewsWithIds.put(2131296546, 27);
        sViewsWithIds.put(2131297867, 28);
        sViewsWithIds.put(2131297873, 29);
    }
    // data
    public long mDirtyFlags = -1L;

    public CheckOrderActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    public CheckOrderActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // inputGroupA receives slot 4 and inputGroupB slot 5. inputGroupC receives slot 7
        // (invoice_paper) and inputGroupD slot 6 (invoice_person).
        super(bindingComponent, root, 5
            , (RelativeLayout) bindings[26]
            , (RelativeLayout) bindings[8]
            , (LinearLayout) bindings[1]
            , (Button) bindings[27]
            , (ProductHeaderBinding) bindings[3]
            , (ImageView) bindings[14]
            , (ConstraintLayout) bindings[11]
            , (LinearLayout) bindings[23]
            , (TextView) bindings[24]
            , (LinearLayout) bindings[12]
            , (SpinnerFormBinding) bindings[4]
            , (InvoiceMobileBinding) bindings[5]
            , (InvoicePaperBinding) bindings[7]
            , (InvoicePersonBinding) bindings[6]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[19]
            , (EditText) bindings[21]
            , (EditText) bindings[22]
            , (ImageView) bindings[17]
            , (ConstraintLayout) bindings[15]
            , (TextView) bindings[16]
            , (FrameLayout) bindings[25]
            , (TextView) bindings[13]
            , (TextView) bindings[10]
            , (AppCompatTextView) bindings[20]
            , (Toolbar) bindings[28]
            , (TextView) bindings[29]
            , (RelativeLayout) bindings[9]
            , (View) bindings[18]
            , (RelativeLayout) bindings[0]);
        // Slots 0, 1 and 2 are the views not listed by id. Their tags are set to null now that the
        // views are held in fields.
        this.rootLayout.setTag(null);
        // Each included binding is registered as a child of this one.
        setContainedBinding(productHeader);
        setContainedBinding(inputGroupA);
        setContainedBinding(inputGroupB);
        setContainedBinding(inputGroupC);
        setContainedBinding(inputGroupD);
        this.sectionOne.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Executes the pending bindings.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions of its own, so the pass only clears the flags and runs each
            // include's pending bindings. Running D before C matches the order in
            // hasPendingBindings and invalidateAll.
            mDirtyFlags = 0;
        }
        executeBindingsOn(productHeader);
        executeBindingsOn(inputGroupA);
        executeBindingsOn(inputGroupB);
        executeBindingsOn(inputGroupD);
        executeBindingsOn(inputGroupC);
    }

    /**
     * Indicates if the layout or one of its included layouts has pending
     * data binding updates.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first, then each include in turn; the first one with pending
            // work ends the check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (productHeader.hasPendingBindings()) {
            return true;
        }
        if (inputGroupA.hasPendingBindings()) {
            return true;
        }
        if (inputGroupB.hasPendingBindings()) {
            return true;
        }
        if (inputGroupD.hasPendingBindings()) {
            return true;
        }
        if (inputGroupC.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Marks all bindings, including the included layouts, as dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 32 (0x20) is the only bit this class sets, so after this call hasPendingBindings
            // returns true until executeBindings runs.
            mDirtyFlags = 32;
        }
        productHeader.invalidateAll();
        inputGroupA.invalidateAll();
        inputGroupB.invalidateAll();
        inputGroupD.invalidateAll();
        inputGroupC.invalidateAll();
        requestRebind();
    }
}
