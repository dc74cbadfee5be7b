/*
 * Binds a gift-collection form dialog whose four boolean variables control five views. expanded,
 * highlighted and selectable each choose between a red-stroked and a plain rounded background for
 * one input. editable shows or hides the two divider views. setEditable() stores its value, sets
 * dirty bit 2 under this object's lock and requests a rebind. executeBindings() takes and clears
 * the flags under the same lock, computes each output whose own bit or the invalidate-all bit 16
 * is set, and only then writes to the views. There are 36 view slots, 30 of them found by id.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import resources.ContextDrawables;
import adapters.ViewBackgrounds;

public class DialogCollectGiftBindingImpl extends DialogCollectGiftBinding {
    /**
     * No layouts are included, so mapBindings() receives null for the include table.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 6 to 35 are found by view id. Slots 0 to 5 are the scroll view root, three inputs and
     * two dividers, which are located by their layout tags.
     */
    public static final SparseIntArray sViewsWithIds;

    // bit 1: expanded, 2: editable, 4: highlighted, 8: selectable, 16: invalidate all
    public long mDirtyFlags = -1L;

    public DialogCollectGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 36 is the highest slot index, 35, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    public DialogCollectGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes 0 local fields and receives the 36 views in its own parameter
        // order, not slot order.
        super(bindingComponent, root, 0
                , (AppCompatEditText) bindings[31]
                , (LinearLayout) bindings[30]
                , (ConstraintLayout) bindings[25]
                , (ConstraintLayout) bindings[21]
                , (AppCompatEditText) bindings[4]
                , (AppCompatEditText) bindings[2]
                , (AppCompatEditText) bindings[3]
                , (AppCompatEditText) bindings[19]
                , (AppCompatEditText) bindings[27]
                , (TextView) bindings[7]
                , (AppCompatCheckBox) bindings[34]
                , (RelativeLayout) bindings[33]
                , (TextView) bindings[35]
                , (LinearLayout) bindings[12]
                , (TextView) bindings[8]
                , (ImageView) bindings[11]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[18]
                , (ScrollView) bindings[0]
                , (TextView) bindings[6]
                , (ImageView) bindings[28]
                , (AppCompatEditText) bindings[15]
                , (TextView) bindings[14]
                , (AppCompatEditText) bindings[17]
                , (TextView) bindings[16]
                , (AppCompatEditText) bindings[32]
                , (TextView) bindings[13]
                , (TextView) bindings[29]
                , (AppCompatTextView) bindings[26]
                , (AppCompatTextView) bindings[24]
                , (TextView) bindings[20]
                , (AppCompatTextView) bindings[22]
                , (AppCompatEditText) bindings[23]
                , (View) bindings[1]
                , (View) bindings[5]
        );

        // The root and the five views that executeBindings() writes to. Each tag is cleared once the view sits
        // in the bindings array.
        this.phoneInput.setTag(null);
        this.emailInput.setTag(null);
        this.addressInput.setTag(null);
        this.scrollView.setTag(null);
        this.dividerTop.setTag(null);
        this.dividerBottom.setTag(null);

        setRootTag(root);
        // Flags become 16, so the first pass computes all four outputs from the current field
        // values.
        invalidateAll();
    }

    @Override
    public void setEditable(boolean editable) {
        // The field is written before bit 2 is set under the lock, so a executeBindings() that sees the bit
        // reads the new value.
        this.isEditable = editable;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        this.notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            // Copies and clears the flags in one locked step, so no bit set by a setter between
            // the copy and the reset can be dropped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // Read after the lock is released. A setter running now sets its bit again, so the next
        // executeBindings() picks up the change.
        boolean expanded = this.isExpanded;
        boolean editable = this.isEditable;
        boolean highlighted = this.isHighlighted;
        boolean selectable = this.isSelectable;

        boolean showDividers = false;
        // Each block tests its own bit together with 16, so invalidateAll() (flags 16) refreshes all four
        // outputs. Mask 17 is expanded, 18 is editable, 20 is highlighted and 24 is selectable.
        long maskedFlags = dirtyFlags & 17;
        // Remains null only when bits 1 and 16 are both clear. In that case the email write below
        // is skipped too, because it tests the same mask.
        Drawable emailBackground = null;
        // 0 keeps the dividers visible unless the editable branch below changes it.
        int dividerVisibility = 0;
        if (maskedFlags != 0) {
            if (maskedFlags != 0) {
                if (expanded) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }

            if (expanded) {
                // Each drawable is loaded through the context of the input it will be applied to.
                emailBackground = ContextDrawables.getDrawable(this.emailInput.getContext(), R.drawable.circle_grey_cornet_rectangle_red_stroke);
            } else {
                emailBackground = ContextDrawables.getDrawable(this.emailInput.getContext(), R.drawable.circle_grey_corner_rectangle);
            }
        }

        // Example: setEditable(false) leaves flags 2. 2 & 18 = 2, so dividerVisibility becomes 8
        // and both dividers are hidden, while 2 & 17, 2 & 20 and 2 & 24 are all 0, so no
        // background is recomputed or written.
        maskedFlags = dirtyFlags & 18;
        if (maskedFlags != 0L) {
            if (maskedFlags != 0L) {
                if (editable) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }

            if (editable) {
                showDividers = true;
            } else {
                showDividers = false;
            }

            if (!showDividers) {
                dividerVisibility = 8;
            }
        }

        Drawable phoneBackground;
        // Example: invalidateAll() gives flags 16. 16 & 20 = 16, so the phone background is picked
        // from highlighted even though bit 4 was never set.
        maskedFlags = dirtyFlags & 20;
        if (maskedFlags != 0) {
            if (maskedFlags != 0) {
                if (highlighted) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }

            if (highlighted) {
                phoneBackground = ContextDrawables.getDrawable(this.phoneInput.getContext(), R.drawable.circle_grey_cornet_rectangle_red_stroke);
            } else {
                phoneBackground = ContextDrawables.getDrawable(this.phoneInput.getContext(), R.drawable.circle_grey_corner_rectangle);
            }
        } else {
            phoneBackground = null;
        }

        maskedFlags = dirtyFlags & 24;
        // Stays null unless bit 8 or bit 16 is set, and then the address write below is skipped as
        // well.
        Drawable addressBackground = null;
        if (maskedFlags != 0L) {
            if (maskedFlags != 0L) {
                if (selectable) {
                    dirtyFlags |= 4096;
                } else {
                    dirtyFlags |= 2048;
                }
            }

            if (selectable) {
                addressBackground = ContextDrawables.getDrawable(this.addressInput.getContext(), R.drawable.circle_grey_cornet_rectangle_red_stroke);
            } else {
                addressBackground = ContextDrawables.getDrawable(this.addressInput.getContext(), R.drawable.circle_grey_corner_rectangle);
            }
        }

        // Views are written only after every value is computed. Each write is guarded by the mask
        // that produced its value, so an input whose bits are clear keeps its current background.
        if ((dirtyFlags & 20) != 0L) {
            ViewBackgrounds.setBackground(this.phoneInput, phoneBackground);
        }

        if ((dirtyFlags & 17) != 0L) {
            ViewBackgrounds.setBackground(this.emailInput, emailBackground);
        }

        if ((dirtyFlags & 24) != 0L) {
            ViewBackgrounds.setBackground(this.addressInput, addressBackground);
        }

        // Both dividers share one visibility value, so they always appear or disappear together.
        if ((dirtyFlags & 18) != 0L) {
            this.dividerTop.setVisibility(dividerVisibility);
            this.dividerBottom.setVisibility(dividerVisibility);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true after any setter or invalidateAll() until the next executeBindings()
            // clears the flags.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 16 is set, and it hits every mask in executeBindings() because each mask includes 16.
            this.mDirtyFlags = 16L;
        }
        // Requests the pass that applies the bit-16 reset to all five views.
        super.requestRebind();
    }



    static {
        // Filled once when the class loads and read by each constructor through mapBindings().
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_space, 6);
        sViewsWithIds.put(R.id.form_header, 7);
        sViewsWithIds.put(R.id.pick_contact_layout, 8);
        sViewsWithIds.put(R.id.name, 9);
        sViewsWithIds.put(R.id.address1, 10);
        sViewsWithIds.put(R.id.address2, 11);
        sViewsWithIds.put(R.id.address3, 12);
        sViewsWithIds.put(R.id.picker, 13);
        sViewsWithIds.put(R.id.address_country, 14);
        sViewsWithIds.put(R.id.country, 15);
        sViewsWithIds.put(R.id.address_postCode, 16);
        sViewsWithIds.put(R.id.post_code, 17);
        sViewsWithIds.put(R.id.flag_layout, 18);
        sViewsWithIds.put(R.id.progress_bar, 19);
        sViewsWithIds.put(R.id.international_phone_view_holder, 20);
        sViewsWithIds.put(R.id.select_country, 21);
        sViewsWithIds.put(R.id.country_flag, 22);
        sViewsWithIds.put(R.id.country_code_text_view, 23);
        sViewsWithIds.put(R.id.dropdown_icon, 24);
        sViewsWithIds.put(R.id.phone_number, 25);
        sViewsWithIds.put(R.id.price_layout, 26);
        sViewsWithIds.put(R.id.price, 27);
        sViewsWithIds.put(R.id.amount_checkbox, 28);
        sViewsWithIds.put(R.id.show_warning_info, 29);
        sViewsWithIds.put(R.id.export_declaration, 30);
        sViewsWithIds.put(R.id.declaration, 31);
        sViewsWithIds.put(R.id.watermark, 32);
        sViewsWithIds.put(R.id.recurring_frame, 33);
        sViewsWithIds.put(R.id.recurring_checkbox, 34);
        sViewsWithIds.put(R.id.recurring_warning_info, 35);
    }
}
