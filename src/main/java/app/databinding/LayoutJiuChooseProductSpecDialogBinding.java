/*
 * Declares the view handles for a detail page layout as public final fields, set once in the
 * constructor from views that the Impl subclass passes by position. The constructor picks which
 * arguments become fields, and several fields take an argument with a different name. The super
 * call must come first. The field assignments follow it and fix what each handle points at for the
 * binding's lifetime.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Detail page binding that keeps thirteen views. backRefundButton, orderImage, orderQrImage,
 * exploreButton, tipText, type, code and the four dividers are accepted but dropped.
 */
public abstract class LayoutJiuChooseProductSpecDialogBinding extends ViewDataBinding {
    /**
     * Holds the downloadRefundButton argument, not the backRefundButton image button.
     */
    public final AppCompatButton backButton;
    public final ConstraintLayout leaderAddressRow;
    public final AppCompatTextView codeText;
    public final TextView dateText;
    public final ConstraintLayout endTimeContainer;
    public final ConstraintLayout footerPanel;
    /**
     * Holds the noOrdersIcon argument.
     */
    public final ImageView imageView;
    public final ConstraintLayout middlePanel;
    public final AppCompatTextView proofSection;
    public final RecyclerView recyclerView;
    public final AppCompatTextView subtitleText;
    /**
     * Filled from the selectedCount argument.
     */
    public final TextView titleText;
    public final ConstraintLayout closeButton;

    /**
     * Twenty-four views arrive by position. The fields are filled by the assignments below, not by
     * matching parameter names. Check there which view a field holds before relying on it.
     */
    public LayoutJiuChooseProductSpecDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageButton backRefundButton, AppCompatButton downloadRefundButton, ConstraintLayout closeButton, ConstraintLayout middlePanel, ConstraintLayout leaderAddressRow, ConstraintLayout footerPanel, ImageView orderImage, ImageView orderQrImage, ImageView exploreButton, ImageView noOrdersIcon, RecyclerView recyclerView, ConstraintLayout endTimeContainer, AppCompatTextView tipText, TextView selectedCount, AppCompatTextView subtitleText, TextView price, AppCompatTextView type, AppCompatTextView status, AppCompatTextView code, View footerDivider, View listDivider, View emptyDivider, View footerEndDivider, AppCompatTextView proofSection) {
        // Registers the binding component, root and local field count with ViewDataBinding before
        // any field is written.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = downloadRefundButton;
        this.closeButton = closeButton;
        this.middlePanel = middlePanel;
        this.leaderAddressRow = leaderAddressRow;
        this.footerPanel = footerPanel;
        this.imageView = noOrdersIcon;
        this.recyclerView = recyclerView;
        this.endTimeContainer = endTimeContainer;
        // titleText and dateText come from selectedCount and price, two plain TextView arguments.
        this.titleText = selectedCount;
        this.subtitleText = subtitleText;
        this.dateText = price;
        // codeText takes status, not the code argument, which is dropped.
        this.codeText = status;
        this.proofSection = proofSection;
    }
}
