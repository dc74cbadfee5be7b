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
    public final TitleBinding titleBinding;
    public final AppCompatTextView actionText;
    public final KeyBoardEventEditText inputField;
    public final ConstraintLayout firstPanel;
    public final ConstraintLayout secondPanel;
    public final ConstraintLayout thirdPanel;
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final AppCompatTextView firstLabel;
    public final AppCompatTextView secondLabel;
    public final AppCompatTextView thirdLabel;

    /**
     * Positional parameters. Several share a type (ConstraintLayout, AppCompatTextView), so a
     * swapped order still compiles.
     */
    public ActivityTicketSearchBinding(Object component, View view, int count, AppCompatTextView submitText, AppCompatImageView backIcon, AppCompatButton submitButton, TitleBinding titleBinding, AppCompatTextView actionText, KeyBoardEventEditText inputField, AppCompatImageView closeIcon, ConstraintLayout submitPanel, ConstraintLayout operateLayout, ConstraintLayout editLayout, RecyclerView firstList, RecyclerView secondList, AppCompatTextView footerText, AppCompatTextView bodyText, AppCompatTextView headerText, AppCompatTextView thirdLabel) {
        super(component, view, count);

        this.submitText = submitText;
        this.backIcon = backIcon;
        this.submitButton = submitButton;
        this.titleBinding = titleBinding;
        this.actionText = actionText;
        this.inputField = inputField;
        // firstPanel, secondPanel and thirdPanel take submitPanel, operateLayout and editLayout in
        // that order.
        this.firstPanel = submitPanel;
        this.secondPanel = operateLayout;
        this.thirdPanel = editLayout;
        this.firstList = firstList;
        this.secondList = secondList;
        // firstLabel and secondLabel take footerText and bodyText.
        this.firstLabel = footerText;
        this.secondLabel = bodyText;
        this.thirdLabel = thirdLabel;
    }
}
