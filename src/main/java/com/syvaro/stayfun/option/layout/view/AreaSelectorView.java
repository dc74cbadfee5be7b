package com.syvaro.stayfun.option.layout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.AreaEntity;

import java.util.List;

import app.adapter.AreaAdapter;
import app.databinding.LayoutAreaSelectorBinding;

/**
 * Area picker laid over the main screen: a grid of area buttons, a "locate me" panel and a close
 * button. Hidden until show(); picking an area or tapping locate goes to the SelectorListener.
 */
public class AreaSelectorView extends FrameLayout {

    public interface SelectorListener {
        void onAreaSelected(AreaEntity area);

        void onLocateClick();
    }

    public LayoutAreaSelectorBinding binding;
    public AreaAdapter adapter;
    public SelectorListener listener;
    public AreaEntity currentArea;

    public AreaSelectorView(Context context) {
        this(context, null);
    }

    public AreaSelectorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AreaSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_area_selector, this, true);
        binding.list.setLayoutManager(new GridLayoutManager(context, 3));
        binding.actionButton.setOnClickListener(v -> dismiss());
        binding.panel.setOnClickListener(v -> {
            if (listener != null) listener.onLocateClick();
        });
        setVisibility(View.GONE);
    }

    public void setListener(SelectorListener listener) {
        this.listener = listener;
    }

    /**
     * The selected area is marked before the adapter's listener is set, so filling the list does
     * not report a selection.
     */
    public void setAreas(List<AreaEntity> areas, AreaEntity selectedArea) {
        adapter = new AreaAdapter(areas);
        adapter.setSelected(selectedArea);
        adapter.addListener(area -> {
            currentArea = area;
            if (listener != null) listener.onAreaSelected(area);
        });
        binding.list.setAdapter(adapter);
    }

    /**
     * Marks the area shown as current without reporting it to the listener.
     */
    public void setCurrentArea(AreaEntity area) {
        currentArea = area;
        if (adapter != null) {
            adapter.selected = area;
            adapter.notifyDataSetChanged();
        }
    }

    public void setLocateEnable(boolean enable) {
        binding.panel.setActivated(enable);
        binding.panel.setAlpha(enable ? 1f : 0.5f);
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    public void show() {
        setVisibility(View.VISIBLE);
        bringToFront();
    }

    public void dismiss() {
        setVisibility(View.GONE);
    }
}
