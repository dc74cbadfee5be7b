/*
 * Binds four boolean validity flags of a form layout to its views: three edit fields each get one
 * of two rounded-rectangle backgrounds, and a footer view is shown or hidden. Each setter stores
 * its flag, marks one dirty bit and asks the data binding framework to rebind. executeBindings
 * later takes and clears the dirty bits and recomputes only the outputs whose mask overlaps them.
 * invalidateAll sets a bit that every mask shares, and the view-based constructor calls it last,
 * so the first binding pass applies all four outputs.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.ViewBackgrounds;
import resources.ContextDrawables;

public class AddressFormBindingImpl extends EditTextFormBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to slots 5 to 7 of the array built by mapBindings; slots 0 to 4 hold views
     * found by their binding tags, and the constructor unpacks the whole 8-slot array.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        // view id -> index in the bindings array
        viewIdMap.put(2131298120, 5);
        viewIdMap.put(R.id.password_field, 6);
        viewIdMap.put(R.id.name_error, 7);
    }

    /**
     * Pending-update bits: 0x1 emailValid, 0x2 nameValid, 0x4 phoneValid, 0x8 passwordValid, 0x10
     * full invalidation. Starting at -1 marks everything pending until the constructor's
     * invalidateAll replaces it with 0x10.
     */
    public long dirtyFlags = -1L;

    public AddressFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    /**
     * Stores the flag and sets bit 0x4 under the same lock that executeBindings uses to read and
     * clear the bits, so the update cannot be lost between the two. It then notifies property
     * observers and schedules a rebind; the other three setters follow the same steps with their
     * own bit.
     */
    @Override
    public void setPhoneValid(boolean Selected) {
        this.phoneValid = Selected;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setNameValid(boolean NameValid) {
        this.nameValid = NameValid;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setPasswordValid(boolean PasswordValid) {
        this.passwordValid = PasswordValid;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setEmailValid(boolean EmailValid) {
        this.emailValid = EmailValid;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Snapshots the pending bits and clears them in one locked step; a setter that runs after
        // this sets its bit again and gets another pass instead of being dropped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean selected = this.phoneValid;
        boolean nameValid = this.nameValid;
        boolean passwordValid = this.passwordValid;
        boolean emailValid = this.emailValid;

        int RnameValidViewVISIBILITY = 0;
        android.graphics.drawable.Drawable RemailValidNameFieldViewDrawablePasswordFieldAndroidDrawableRightDrawable = null;
        android.graphics.drawable.Drawable RemailValidEmailFieldViewDrawablePasswordFieldAndroidDrawableRightDrawable = null;
        // Mask 0x14 is the phoneValid bit plus the invalidation bit. For example, after
        // setPhoneValid(false) alone the bits are 0x4; 0x4 & 0x14 is nonzero, so the footer
        // visibility is recomputed as GONE, while 0x4 & 0x12 is zero and the name field's
        // background is left as it was.
        if ((dirtyFlags & 0x14L) != 0) {

            if ((dirtyFlags & 0x14L) != 0) {
                if (selected) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            RnameValidViewVISIBILITY = (selected) ? View.VISIBLE : View.GONE;
        }
        // Mask 0x12 covers nameValid or full invalidation and decides the name field's background;
        // the drawable is loaded with that field's own context.
        if ((dirtyFlags & 0x12L) != 0) {

            if ((dirtyFlags & 0x12L) != 0) {
                if (nameValid) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            RemailValidNameFieldViewDrawablePasswordFieldAndroidDrawableRightDrawable = (nameValid) ? ContextDrawables.getDrawable(this.nameField.getContext(), R.drawable.circle_grey_cornet_rectangle_red_stroke) : ContextDrawables.getDrawable(this.nameField.getContext(), R.drawable.circle_grey_corner_rectangle);
        }
        // Mask 0x11 covers emailValid or full invalidation and drives the email field's
        // background.
        if ((dirtyFlags & 0x11L) != 0) {

            if ((dirtyFlags & 0x11L) != 0) {
                if (emailValid) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            RemailValidEmailFieldViewDrawablePasswordFieldAndroidDrawableRightDrawable = (emailValid) ? ContextDrawables.getDrawable(this.emailField.getContext(), R.drawable.circle_grey_cornet_rectangle_red_stroke) : ContextDrawables.getDrawable(this.emailField.getContext(), R.drawable.circle_grey_corner_rectangle);
        }
        android.graphics.drawable.Drawable RnameValidPhoneFieldViewDrawableNameFieldAndroidDrawableRightDrawable = null;
        // Mask 0x18 reacts to passwordValid or full invalidation, and its result is applied to the
        // phone field.
        if ((dirtyFlags & 0x18L) != 0) {

            if ((dirtyFlags & 0x18L) != 0) {
                if (passwordValid) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            RnameValidPhoneFieldViewDrawableNameFieldAndroidDrawableRightDrawable = (passwordValid) ? ContextDrawables.getDrawable(this.phoneField.getContext(), R.drawable.circle_grey_cornet_rectangle_red_stroke) : ContextDrawables.getDrawable(this.phoneField.getContext(), R.drawable.circle_grey_corner_rectangle);
        }
        // Views are written only after all values are computed, and each write is guarded by the
        // same mask as its computation, so an untouched view never receives the null default of
        // its local.
        if ((dirtyFlags & 0x12L) != 0) {
            ViewBackgrounds.setBackground(this.nameField, RemailValidNameFieldViewDrawablePasswordFieldAndroidDrawableRightDrawable);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            ViewBackgrounds.setBackground(this.emailField, RemailValidEmailFieldViewDrawablePasswordFieldAndroidDrawableRightDrawable);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBackgrounds.setBackground(this.phoneField, RnameValidPhoneFieldViewDrawableNameFieldAndroidDrawableRightDrawable);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.footer.setVisibility(RnameValidViewVISIBILITY);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the -1 set at construction, which tells the
        // framework a binding pass is still owed.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x10 rather than OR-ing it in. Because 0x10 is in every mask, the next pass
        // recomputes all outputs, so discarding the individual bits loses no work.
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Unpacks the mapBindings array for the base class. Slot 0 is the root layout, slots 1 to 4
     * are the views that receive bound values, and slots 5 to 7 are the views located by id.
     */
    public AddressFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatEditText) bindings[4]
                , (AppCompatEditText) bindings[2]
                , (AppCompatEditText) bindings[3]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[5]
                , (AppCompatEditText) bindings[6]
                , (View) bindings[1]
        );
        // Clears the tags that let mapBindings find the bound views, so they hold null once
        // binding is set up.
        this.nameField.setTag(null);
        this.emailField.setTag(null);
        this.phoneField.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.footer.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last, after every field is assigned, because the pass it schedules reads those
        // views.
        invalidateAll();
    }

}
