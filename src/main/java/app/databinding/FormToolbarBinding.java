/*
 * Binds a profile-update form with a toolbar on a LinearLayout root. It maps 40 id-matched views,
 * among them a Toolbar with a title, name, zip, job, region, state, file-hint, country and email
 * fields, a privacy TextView and a submit Button. It passes them to
 * UpdateMemberProfileActivityBinding in that class's parameter order. Many ids match those of the
 * plain edit form, but here each sits two slots later. The constructor tags the root and calls
 * invalidateAll, and with no bound variables the dirty flag only tracks a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FormToolbarBinding extends UpdateMemberProfileActivityBinding {

    public static final IncludedLayouts INCLUDES = null;
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The toolbar and its title take slots 1 and 2, which pushes every shared form field down.
        // For example, R.id.name_layout is slot 3 here, where the edit form uses slot 1.
        viewsWithIds.put(2131297867, 1);
        viewsWithIds.put(2131297873, 2);
        viewsWithIds.put(R.id.name_layout, 3);
        viewsWithIds.put(2131297847, 4);
        viewsWithIds.put(R.id.name_input, 5);
        viewsWithIds.put(R.id.zip_layout, 6);
        viewsWithIds.put(2131297856, 7);
        viewsWithIds.put(2131297299, 8);
        viewsWithIds.put(2131297857, 9);
        viewsWithIds.put(2131297320, 10);
        viewsWithIds.put(2131297858, 11);
        viewsWithIds.put(2131297321, 12);
        viewsWithIds.put(2131297859, 13);
        // The job rows sit between the address rows and the error text in slot order, yet they are
        // passed last to the parent, as slots 15 and 14.
        viewsWithIds.put(R.id.job_category_layout, 14);
        viewsWithIds.put(R.id.job_title, 15);
        viewsWithIds.put(2131296702, 16);
        viewsWithIds.put(R.id.errorText, 17);
        viewsWithIds.put(2131297850, 18);
        viewsWithIds.put(R.id.region_spinner, 19);
        viewsWithIds.put(2131297853, 20);
        viewsWithIds.put(2131296715, 21);
        viewsWithIds.put(2131297851, 22);
        viewsWithIds.put(2131296717, 23);
        viewsWithIds.put(2131297852, 24);
        viewsWithIds.put(R.id.state_layout, 25);
        viewsWithIds.put(2131297855, 26);
        viewsWithIds.put(R.id.state_input, 27);
        viewsWithIds.put(R.id.image_picker_button, 28);
        viewsWithIds.put(R.id.hint_layout, 29);
        viewsWithIds.put(R.id.file_hint, 30);
        viewsWithIds.put(2131297377, 31);
        viewsWithIds.put(R.id.note_text, 32);
        viewsWithIds.put(2131296359, 33);
        viewsWithIds.put(2131297848, 34);
        viewsWithIds.put(2131296559, 35);
        viewsWithIds.put(R.id.country_spinner, 36);
        viewsWithIds.put(R.id.email_input, 37);
        viewsWithIds.put(2131297849, 38);
        viewsWithIds.put(R.id.text_privacy_statements, 39);
        viewsWithIds.put(R.id.bt_submit, 40);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public FormToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // 41 slots hold the root at slot 0 plus 40 listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, INCLUDES, viewsWithIds));
    }
    public FormToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must point at a view of the cast type, or construction fails. For example,
        // slot 16 is cast to EditText and passed right after the error TextView from slot 17, and
        // slot 1 goes in third from last as the Toolbar.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.EditText) bindings[37]
            , (com.syvaro.stayfun_dev.view.ui.spinner.SFSpinner) bindings[36]
            , (android.widget.ImageView) bindings[28]
            , (com.syvaro.stayfun_dev.view.ui.spinner.SFSpinner) bindings[35]
            , (android.widget.Button) bindings[40]
            , (android.widget.TextView) bindings[17]
            , (android.widget.EditText) bindings[16]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.EditText) bindings[23]
            , (com.syvaro.stayfun_dev.view.ui.spinner.SFSpinner) bindings[19]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.EditText) bindings[27]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.EditText) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.EditText) bindings[12]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.EditText) bindings[31]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The first pass is queued only after every field and the root tag are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag used, and it stays set until executeBindings clears it.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
