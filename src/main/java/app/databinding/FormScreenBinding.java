/*
 * Concrete binding for a form made of a header, a body and a footer, with many row containers and
 * submit and cancel buttons. Construction maps the inflated tree into a 43-slot array, hands slots
 * 1 to 42 to the RefundInformationFragmentBinding constructor and keeps slot 0 as rootLayout.
 * Binding state is only dirtyFlags: executeBindings writes nothing to any view and just marks the
 * binding clean, while invalidateAll marks it dirty and asks for a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FormScreenBinding extends RefundInformationFragmentBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slots run from 1 to 42 with no gaps and
   * slot 0 is left for the root, which is why mapBindings is asked for 43 slots. Changing a row
   * means changing both this table and the index the constructor reads.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.body_container, 1);
    sViewsWithIds.put(R.id.header_container, 2);
    sViewsWithIds.put(2131297299, 3);
    sViewsWithIds.put(2131297377, 4);
    sViewsWithIds.put(R.id.button_positive, 5);
    sViewsWithIds.put(R.id.row_phone_container, 6);
    sViewsWithIds.put(R.id.buttons_container, 7);
    sViewsWithIds.put(R.id.footer_title, 8);
    sViewsWithIds.put(R.id.row_seats_container, 9);
    sViewsWithIds.put(2131297524, 10);
    sViewsWithIds.put(R.id.footer_text_container, 11);
    sViewsWithIds.put(R.id.footer_subtitle, 12);
    sViewsWithIds.put(R.id.row_end_time_container, 13);
    sViewsWithIds.put(2131297530, 14);
    sViewsWithIds.put(R.id.row_slot_container, 15);
    sViewsWithIds.put(2131297542, 16);
    sViewsWithIds.put(R.id.row_start_time_container, 17);
    sViewsWithIds.put(2131297528, 18);
    sViewsWithIds.put(R.id.row_toggle, 19);
    sViewsWithIds.put(2131297544, 20);
    sViewsWithIds.put(R.id.row_actions_container, 21);
    sViewsWithIds.put(2131297532, 22);
    sViewsWithIds.put(R.id.row_notes_container, 23);
    sViewsWithIds.put(2131297536, 24);
    sViewsWithIds.put(R.id.row_bulk_container, 25);
    sViewsWithIds.put(2131297534, 26);
    sViewsWithIds.put(R.id.row_users_container, 27);
    sViewsWithIds.put(2131297538, 28);
    sViewsWithIds.put(R.id.row_roles_container, 29);
    sViewsWithIds.put(2131297540, 30);
    sViewsWithIds.put(R.id.row_date_container, 31);
    sViewsWithIds.put(2131297520, 32);
    sViewsWithIds.put(R.id.row_meal_container, 33);
    sViewsWithIds.put(2131297522, 34);
    sViewsWithIds.put(R.id.footer_text, 35);
    sViewsWithIds.put(2131297527, 36);
    sViewsWithIds.put(2131297526, 37);
    sViewsWithIds.put(R.id.row_name_container, 38);
    sViewsWithIds.put(2131297516, 39);
    sViewsWithIds.put(R.id.button_bar, 40);
    sViewsWithIds.put(R.id.cancel_button, 41);
    sViewsWithIds.put(R.id.submit_button, 42);
  }

  /**
   * -1L sets every bit, so a fresh binding reports pending bindings until executeBindings first
   * runs. The only other values assigned are 1L in invalidateAll and 0L in executeBindings.
   */
  public long dirtyFlags = -1L;

  public final RelativeLayout rootLayout;

  /**
   * mapBindings walks root and fills an Object[43] using sViewsWithIds, and the array constructor
   * then casts each slot.
   */
  public FormScreenBinding(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
  }

  @Override
  public void executeBindings() {
    // Clearing the flags under the lock pairs with the synchronized read in hasPendingBindings, so
    // another thread sees either the old flags or zero.
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1L;
    }
    // requestRebind runs after the flag is set and outside the lock, so the scheduled pass finds
    // work pending.
    requestRebind();
  }

  public FormScreenBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Arguments follow the RefundInformationFragmentBinding parameter order, not slot order. Most come as LinearLayout
    // and TextView runs of the same type, so a misplaced index compiles and binds the wrong view.
    // When editing, check each index against sViewsWithIds.
    super(bindingComponent, root, 0, (LinearLayout) bindings[2], (LinearLayout) bindings[1],
        (EditText) bindings[3], (Button) bindings[42], (EditText) bindings[4],
        (Button) bindings[41], (LinearLayout) bindings[38], (TextView) bindings[39],
        (LinearLayout) bindings[6], (TextView) bindings[32], (LinearLayout) bindings[31],
        (TextView) bindings[34], (LinearLayout) bindings[33], (TextView) bindings[10],
        (LinearLayout) bindings[9], (TextView) bindings[37], (TextView) bindings[36],
        (TextView) bindings[18], (LinearLayout) bindings[17], (TextView) bindings[14],
        (LinearLayout) bindings[13], (TextView) bindings[22], (LinearLayout) bindings[21],
        (TextView) bindings[26], (LinearLayout) bindings[25], (TextView) bindings[24],
        (LinearLayout) bindings[23], (TextView) bindings[28], (LinearLayout) bindings[27],
        (TextView) bindings[30], (LinearLayout) bindings[29], (TextView) bindings[16],
        (LinearLayout) bindings[15], (TextView) bindings[20], (LinearLayout) bindings[19],
        (TextView) bindings[8], (TextView) bindings[12], (LinearLayout) bindings[11],
        (TextView) bindings[35], (LinearLayout) bindings[7], (View) bindings[5],
        (LinearLayout) bindings[40]);
    // Slot 0 holds the root of the mapped tree and has no entry in sViewsWithIds.
    this.rootLayout = (RelativeLayout) bindings[0]; 
    // The root's tag is cleared before setRootTag ties root to this binding, so later lookups from
    // the view return this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Requests the first rebind, so the new binding runs executeBindings at least once.
    invalidateAll();
  }
}
