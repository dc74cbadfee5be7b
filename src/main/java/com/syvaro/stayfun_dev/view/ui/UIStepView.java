/*
 * Horizontal, centered row of numbered step items. setStepViewData clears the row and builds one
 * item per title, numbering them from 1, showing each title as the subtitle and marking the first
 * step as reached. setSelectedStep later updates only the expanded flag on the existing items, so
 * the loading and selected flags set at build time for each position stay as they are.
 */
package com.syvaro.stayfun_dev.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.syvaro.stayfun_dev.R;

import app.databinding.LayoutUiStepViewBinding;

import java.util.ArrayList;
import java.util.List;

public class UIStepView extends LinearLayout {

    List<LayoutUiStepViewBinding> steps = new ArrayList<>();

    public UIStepView(Context context) {
        super(context);
        initLayout();
    }

    public UIStepView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public UIStepView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private LayoutUiStepViewBinding createStepItem(Context context, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated against the parent for layout params but not attached; populateSteps adds the
        // root itself.
        LayoutUiStepViewBinding binding = DataBindingUtil.inflate(inflater, R.layout.toggle, parent, false);
        return binding;
    }

    private void initLayout() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    private void populateSteps(Context context, ViewGroup parent, String[] titles, int selectStep) {
        if (!steps.isEmpty()) {
            steps.clear();
        }
        removeAllViews();
        if (titles != null && titles.length > 0) {
            for (int i = 0; i < titles.length; i++) {
                LayoutUiStepViewBinding binding = createStepItem(context, parent);
                binding.titleText.setText(String.valueOf(i + 1));
                binding.subtitleText.setText(titles[i]);
                // By position: expanded marks steps up to selectStep, loading is set on every step
                // but the first, and selected on every step but the last.
                binding.setExpanded(i <= selectStep);
                binding.setLoading((i != 0));
                binding.setSelected((i < titles.length - 1));
                addView(binding.getRoot());
                steps.add(binding);
            }
        }
    }

    public void setSelectedStep(int step) {
        // Steps past the last are ignored, while a negative step passes the check and leaves every
        // item unexpanded. E.g. with 3 steps, setSelectedStep(1) expands the first two.
        if (steps == null || steps.isEmpty() || step > steps.size() - 1) {
            return;
        }
        for (int i = 0; i < steps.size(); i++) {
            LayoutUiStepViewBinding binding = steps.get(i);
            binding.setExpanded(i <= step);
        }
    }

    public void setStepViewData(String[] stepSubtitle) {
        populateSteps(getContext(), UIStepView.this, stepSubtitle, 0);
    }
}
