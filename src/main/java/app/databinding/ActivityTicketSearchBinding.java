/*
 * Stores the views of a search screen so code can reach them by name. Being abstract, the class is
 * built only through a subclass, which passes sixteen arguments after the component, root and
 * count. Fourteen of them become public fields, copied by position; closeIcon and headerText are
 * accepted but not stored.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun_dev.view.ui.KeyBoardEventEditText;

/**
 * Base for the edit form. The panel and label fields take their values by position, not by
 * matching name.
 */
public abstract class ActivityTicketSearchBinding extends ViewDataBinding {

    public final AppCompatTextView submitText;
    public final AppCompatImageView backIcon;
    public final AppCompatButton submitButton;
    /**
     * Unlike the other fields, this holds a binding object, not a view.
     */
    public final TitleBinding titleBinding;
    public final AppCompatTextView actionText;
    public final KeyBoardEventEditText inputField;
    /**
     * These three share one type and are filled from the eighth, ninth and tenth arguments after
     * count, so a swap at the call site still compiles.
     */
    public final ConstraintLayout clearHistoryPanel;
    public final ConstraintLayout emptyPanel;
    public final ConstraintLayout errorPanel;
    /**
     * Filled from the eleventh and twelfth arguments, both RecyclerView, in that order.
     */
    public final RecyclerView suggestionList;
    public final RecyclerView ticketList;
    public final AppCompatTextView clearHistoryLabel;
    public final AppCompatTextView clearHistoryMessage;
    public final AppCompatTextView errorMessage;

    /**
     * Positional parameters. Several share a type (ConstraintLayout, AppCompatTextView), so a
     * swapped order still compiles.
     */
    public ActivityTicketSearchBinding(Object component, View view, int count, AppCompatTextView submitText, AppCompatImageView backIcon, AppCompatButton submitButton, TitleBinding titleBinding, AppCompatTextView actionText, KeyBoardEventEditText inputField, AppCompatImageView closeIcon, ConstraintLayout clearHistoryPanel, ConstraintLayout emptyPanel, ConstraintLayout errorPanel, RecyclerView suggestionList, RecyclerView ticketList, AppCompatTextView clearHistoryLabel, AppCompatTextView clearHistoryMessage, AppCompatTextView headerText, AppCompatTextView errorMessage) {
        super(component, view, count);

        this.submitText = submitText;
        this.backIcon = backIcon;
        this.submitButton = submitButton;
        this.titleBinding = titleBinding;
        this.actionText = actionText;
        this.inputField = inputField;
        this.clearHistoryPanel = clearHistoryPanel;
        this.emptyPanel = emptyPanel;
        this.errorPanel = errorPanel;
        this.suggestionList = suggestionList;
        this.ticketList = ticketList;
        this.clearHistoryLabel = clearHistoryLabel;
        this.clearHistoryMessage = clearHistoryMessage;
        // headerText comes just before errorMessage in the list and is dropped, so a caller off by
        // one would store the header here.
        this.errorMessage = errorMessage;
    }
}
