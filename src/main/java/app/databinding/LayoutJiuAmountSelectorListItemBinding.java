/*
 * Abstract data-binding base for an amount-selector list row. It keeps the custom input view and
 * the hint text as final fields.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.syvaro.stayfun_dev.view.ui.EditTextWithPositiveNegativeView;

public abstract class LayoutJiuAmountSelectorListItemBinding extends ViewDataBinding {

    public final EditTextWithPositiveNegativeView inputView;
    public final AppCompatTextView hintView;

    /**
     * The guideline and divider parameters sit between inputView and hintView, so callers must
     * pass all four views in exactly this order.
     */
    public LayoutJiuAmountSelectorListItemBinding(Object bindingComponent, View root, int localFieldCount
        , EditTextWithPositiveNegativeView inputView
        , Guideline dividerGuideline
        , AppCompatTextView hintView
        , View divider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.inputView = inputView;
        this.hintView = hintView;
    }

}
