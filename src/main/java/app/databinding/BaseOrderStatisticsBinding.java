/*
 * Holds the views of an order statistics block, including a child binding for the included bar.
 * The protected constructor assigns each one once as a final reference, so only a subclass can
 * build it.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the order statistics block with its included statistics bar.
 */
public abstract class BaseOrderStatisticsBinding extends ViewDataBinding {

    public final AppCompatImageView arrowView;
    public final AppCompatTextView countText;
    public final AppCompatTextView titleText;
    public final AppCompatTextView detailsView;
    public final ConstraintLayout headerLayout;
    public final SeekBarBinding includedLayout;
    public final RelativeLayout barLayout;

    /**
     * Views are matched by position. countText, titleText and detailsView share a type, so
     * swapping them compiles but stores the wrong view in each field.
     */
    protected BaseOrderStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView arrowView
            , AppCompatTextView countText
            , AppCompatTextView titleText
            , AppCompatTextView detailsView
            , ConstraintLayout headerLayout
            , SeekBarBinding includedLayout
            , RelativeLayout barLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowView = arrowView;
        this.countText = countText;
        this.titleText = titleText;
        this.detailsView = detailsView;
        this.headerLayout = headerLayout;
        this.includedLayout = includedLayout;
        this.barLayout = barLayout;
    }
}
