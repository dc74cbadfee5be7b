package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.syvaro.stayfun.option.layout.view.LoadingDotView;

/**
 * Base for a layout with labels, three TextSwitchers, two LoadingDotViews and an included
 * CheckoutDiscountTypeBinding child.
 */
public abstract class ProductHeaderBinding extends ViewDataBinding {
    /**
     * The views arrive by position after the local field count. Many share the TextView or
     * ImageView type, so a swapped argument compiles but binds the wrong view.
     */
    public ProductHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View rootView, androidx.cardview.widget.CardView card, androidx.constraintlayout.widget.ConstraintLayout container
        , androidx.constraintlayout.widget.ConstraintLayout container2, androidx.constraintlayout.widget.ConstraintLayout container3
        , TextView labelFirst, CheckoutDiscountTypeBinding infoBinding, TextView labelSecond
        , android.widget.ImageView imageFirst, com.syvaro.stayfun.option.layout.view.LoadingDotView dotLeft
        , com.syvaro.stayfun.option.layout.view.LoadingDotView dotRight, android.widget.ImageView imageSecond
        , RelativeLayout layout, TextView labelThird, android.widget.ImageView image
        , View divider, android.widget.TextSwitcher switcherFirst, TextView labelFourth
        , android.widget.TextSwitcher switcherSecond, TextView textFirst, TextView textSecond
        , android.widget.TextSwitcher switcherThird, TextView labelFifth, TextView labelSixth
        , TextView textThird) {
        super(_bindingComponent, _root, _localFieldCount);
            this.mRootView = rootView;
            this.mContainer = container;
            this.mLabelFirst = labelFirst;
            this.mInfoBinding = infoBinding;
            this.mLabelSecond = labelSecond;
            this.mDotLeft = dotLeft;
            this.mDotRight = dotRight;
            this.mLayout = layout;
            this.mLabelThird = labelThird;
            this.mImage = image;
            this.mDivider = divider;
            this.mSwitcherFirst = switcherFirst;
            this.mSwitcherSecond = switcherSecond;
            this.mTextFirst = textFirst;
            this.mTextSecond = textSecond;
            this.mSwitcherThird = switcherThird;
            this.mTextThird = textThird;
    }

    public final View mRootView;
    public final ConstraintLayout mContainer;
    public final TextView mLabelFirst;
    /**
     * This is a child binding, not a view, and its views are reached through it.
     */
    public final CheckoutDiscountTypeBinding mInfoBinding;
    public final TextView mLabelSecond;
    public final LoadingDotView mDotLeft;
    public final LoadingDotView mDotRight;
    public final RelativeLayout mLayout;
    public final TextView mLabelThird;
    public final ImageView mImage;
    public final View mDivider;
    public final TextSwitcher mSwitcherFirst;
    public final TextSwitcher mSwitcherSecond;
    public final TextView mTextFirst;
    public final TextView mTextSecond;
    public final TextSwitcher mSwitcherThird;
    public final TextView mTextThird;
}
