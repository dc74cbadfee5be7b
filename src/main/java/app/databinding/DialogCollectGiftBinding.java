/*
 * Declares the view references and four boolean flags that a concrete layout binding fills and
 * reads. Its constructor passes the observed-field count up to ViewDataBinding first, then stores
 * each view once, so every view field is final while the flags stay writable. A subclass hands the
 * views in and, through setEditable, decides how a flag change reaches the screen.
 */
package app.databinding;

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

/**
 * Abstract base for a form layout binding. A subclass supplies the views and implements
 * setEditable.
 */
public abstract class DialogCollectGiftBinding extends ViewDataBinding {

    /**
     * Java requires every final view field to be assigned exactly once in the constructor, so
     * adding one means adding a constructor parameter and an assignment.
     */
    public final AppCompatEditText addressInput;
    public final AppCompatCheckBox agreeCheckBox;
    public final AppCompatEditText emailInput;
    public final LinearLayout extraLayout;
    public final LinearLayout contentLayout;
    public final ImageView iconView;
    public final ConstraintLayout headerLayout;
    /**
     * These four flags are plain fields, so assigning one does not schedule a rebind.
     */
    public boolean isHighlighted;
    public boolean isExpanded;
    /**
     * isEditable is the only flag with a setter in this base; the other three are set by writing
     * the field.
     */
    public boolean isEditable;
    public boolean isSelectable;
    public final AppCompatEditText nameInput;
    public final TextView labelView;
    public final TextView valueView;
    public final TextView titleView;
    public final TextView totalView;
    public final TextView priceView;
    public final TextView subtitleView;
    /**
     * phoneInput, emailInput and addressInput are the inputs whose backgrounds
     * DialogCollectGiftBindingImpl switches by isHighlighted, isExpanded and isSelectable.
     */
    public final AppCompatEditText phoneInput;
    public final ScrollView scrollView;

    /**
     * The subclass decides how the flag reaches the views.
     */
    public abstract void setEditable(boolean editable);

    /**
     * These fields are declared after setEditable; Java does not tie field order to constructor
     * order, so their position changes nothing.
     */
    public final AppCompatEditText cityInput;
    public final ConstraintLayout footerLayout;
    public final TextView noteView;
    public final AppCompatEditText firstNameInput;
    public final AppCompatEditText lastNameInput;
    public final AppCompatEditText codeInput;
    public final TextView statusView;
    public final TextView summaryView;
    public final AppCompatEditText remarkInput;
    /**
     * DialogCollectGiftBindingImpl sets both dividers to GONE when isEditable is false; they are
     * typed as plain View, so any view class fits.
     */
    public final View dividerTop;
    public final View dividerBottom;
    public final AppCompatEditText zipInput;

    /**
     * Arguments are stored by name, not by position. Many share a type, so a swapped pair still
     * compiles. agreeLayout, avatarView, titleView2, nameLabel, codeLabel, subtitleView2,
     * titleView3 and labelView2 are accepted but never kept.
     */
    public DialogCollectGiftBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText addressInput, LinearLayout contentLayout, ConstraintLayout headerLayout, ConstraintLayout footerLayout, AppCompatEditText phoneInput, AppCompatEditText emailInput, AppCompatEditText addressInput2, AppCompatEditText cityInput, AppCompatEditText zipInput, TextView titleView, AppCompatCheckBox agreeCheckBox, RelativeLayout agreeLayout, TextView subtitleView, LinearLayout extraLayout, TextView labelView, ImageView iconView, TextView valueView, TextView priceView, TextView totalView, ScrollView scrollView, TextView noteView, ImageView avatarView, AppCompatEditText firstNameInput, TextView titleView2, AppCompatEditText lastNameInput, TextView nameLabel, AppCompatEditText codeInput, TextView codeLabel, TextView statusView, AppCompatTextView subtitleView2, AppCompatTextView titleView3, TextView summaryView, AppCompatTextView labelView2, AppCompatEditText remarkInput, View dividerTop, View dividerBottom) {
        // Runs first and reserves _localFieldCount observed-field slots in the base binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.nameInput = addressInput;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.phoneInput = phoneInput;
        this.emailInput = emailInput;
        this.addressInput = addressInput2;
        this.cityInput = cityInput;
        this.zipInput = zipInput;
        this.titleView = titleView;
        this.agreeCheckBox = agreeCheckBox;
        this.subtitleView = subtitleView;
        this.extraLayout = extraLayout;
        this.labelView = labelView;
        this.iconView = iconView;
        this.valueView = valueView;
        this.priceView = priceView;
        this.totalView = totalView;
        // Each reference is copied as given; a null argument leaves that field null, and nothing
        // here checks it.
        this.scrollView = scrollView;
        this.noteView = noteView;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.codeInput = codeInput;
        this.statusView = statusView;
        this.summaryView = summaryView;
        this.remarkInput = remarkInput;
        this.dividerTop = dividerTop;
        // Nothing here requests a rebind; DialogCollectGiftBindingImpl does so through
        // invalidateAll after this constructor returns.
        this.dividerBottom = dividerBottom;
    }

}
