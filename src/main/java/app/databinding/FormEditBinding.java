/*
 * Binds a registration-style form whose LinearLayout root holds 30 id-matched views: labels, input
 * rows, EditTexts, three spinners, an image picker, an error TextView and a submit Button. Each
 * view goes to RegisterFormBinding through a long constructor argument list. The constructor looks
 * every view up once, tags the root and queues a first rebind. No variables are bound, so the
 * dirty flag only marks that a pending rebind exists.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FormEditBinding extends RegisterFormBinding {

    public static final IncludedLayouts INCLUDES = null;
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Ids come partly as R.id constants and partly as raw numbers, and slots 1 to 30 follow
        // layout order. For example, R.id.name_layout gets slot 1 and R.id.bt_submit gets slot 30.
        viewsWithIds.put(R.id.name_layout, 1);
        viewsWithIds.put(2131297847, 2);
        viewsWithIds.put(R.id.name_input, 3);
        viewsWithIds.put(R.id.zip_layout, 4);
        viewsWithIds.put(2131297856, 5);
        viewsWithIds.put(2131297299, 6);
        viewsWithIds.put(2131297857, 7);
        viewsWithIds.put(2131297320, 8);
        viewsWithIds.put(2131297858, 9);
        viewsWithIds.put(2131297321, 10);
        viewsWithIds.put(2131297859, 11);
        viewsWithIds.put(R.id.errorText, 12);
        viewsWithIds.put(2131297850, 13);
        viewsWithIds.put(R.id.region_spinner, 14);
        viewsWithIds.put(2131297853, 15);
        viewsWithIds.put(2131296715, 16);
        viewsWithIds.put(2131297851, 17);
        viewsWithIds.put(2131296717, 18);
        viewsWithIds.put(2131297852, 19);
        viewsWithIds.put(R.id.state_layout, 20);
        viewsWithIds.put(2131297855, 21);
        viewsWithIds.put(R.id.state_input, 22);
        viewsWithIds.put(R.id.image_picker_button, 23);
        viewsWithIds.put(2131296359, 24);
        viewsWithIds.put(2131297848, 25);
        viewsWithIds.put(2131296559, 26);
        viewsWithIds.put(R.id.country_spinner, 27);
        viewsWithIds.put(R.id.email_input, 28);
        viewsWithIds.put(2131297849, 29);
        viewsWithIds.put(R.id.bt_submit, 30);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public FormEditBinding(DataBindingComponent bindingComponent, View root) {
        // 31 is the 30 id entries plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, INCLUDES, viewsWithIds));
    }
    public FormEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments must follow the parent constructor's parameter order, not slot order, and
        // each cast must match the real view type or construction throws ClassCastException. For
        // example, slot 30 (R.id.bt_submit) is cast to Button and passed eighth, after slot 26,
        // which is cast to a spinner.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.EditText) bindings[28]
            , (com.syvaro.stayfun_dev.view.ui.spinner.SFSpinner) bindings[27]
            , (android.widget.ImageView) bindings[23]
            , (com.syvaro.stayfun_dev.view.ui.spinner.SFSpinner) bindings[26]
            , (android.widget.Button) bindings[30]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.EditText) bindings[18]
            , (com.syvaro.stayfun_dev.view.ui.spinner.SFSpinner) bindings[14]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.EditText) bindings[22]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so the views and root tag are in place before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole pass, because no view takes a bound value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
