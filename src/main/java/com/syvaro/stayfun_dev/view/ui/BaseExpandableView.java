/*
 * Abstract container that inflates a shared frame layout into itself through data binding in every
 * constructor and lets callers recolor its two inner frames and round its card corners. The
 * expanded flag and the binding are package-visible, so classes in this package can read and
 * change them; this class only reports the flag.
 */
package com.syvaro.stayfun_dev.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.syvaro.stayfun_dev.R;

import app.databinding.LayoutBaseExpandableViewBinding;
import app.util.DisplayUtils;

/**
 * 可展開元件
 */
public abstract class BaseExpandableView extends ConstraintLayout {
    boolean expanded = false;
    LayoutBaseExpandableViewBinding binding;

    public boolean getExpandState() {
        return expanded;
    }

    protected BaseExpandableView(Context context) {
        super(context);
        initBinding(context);
    }

    protected BaseExpandableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding(context);
    }

    protected BaseExpandableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
    }

    private void initBinding(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attached directly to this view, so the inflated layout's views become children of this
        // ConstraintLayout.
        binding = DataBindingUtil.inflate(inflater, R.layout.frame_base, this, true);
    }

    public void setChildViewBackgroundColor(int color) {
        if (binding != null) {
            binding.startFrame.setBackgroundColor(color);
        }
    }

    public void setGroupViewBackgroundColor(int color) {
        if (binding != null) {
            binding.endFrame.setBackgroundColor(color);
        }
    }

    public void setRootViewRadius(float radius){
        if(binding!=null){
            // The radius is taken in dp and converted to pixels with the root view's context
            // before it reaches the card.
            binding.cardView.setRadius(DisplayUtils.dpToPx(radius,binding.getRoot().getContext()));
        }
    }
}
