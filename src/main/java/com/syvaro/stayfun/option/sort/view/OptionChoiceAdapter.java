/*
 * Shows option strings as ToggleButtons in a RecyclerView, with at most one checked, as tracked by
 * selectedPosition. A tap, setSelectedPosition or selectAreaById changes selectedPosition, rebinds
 * every row so that bindChecked checks only the matching one, and reports the index to the
 * registered OnItemSelectedListener. An optional Area list lets selectAreaById map an area id to
 * its index.
 */
package com.syvaro.stayfun.option.sort.view;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun.option.data.Area;

import java.util.ArrayList;

import zendesk.chat.R;

public class OptionChoiceAdapter extends RecyclerView.Adapter<OptionChoiceAdapter.OptionViewHolder> implements View.OnClickListener {
    public OnItemSelectedListener listener;
    public String[] items;
    public int selectedPosition = 0;
    /**
     * Values of zero or less keep the item layout's own height; positive values are converted to
     * pixels in onCreateViewHolder.
     */
    public float itemHeightDp = -1.0f; //dp
    /**
     * Filled only by the area constructor; with the other constructors it stays empty, so
     * selectAreaById picks index 0.
     */
    public ArrayList<Area> areas = new ArrayList<>();

    public OptionChoiceAdapter(String[] items, int selectedPosition) {
        // An empty array accepts any start index, and negative indexes are not checked here; for
        // example, three items accept 0 to 2 and reject 3.
        if (items.length != 0 && selectedPosition > items.length - 1) {
            throw new IllegalArgumentException("排序時，當前指定項目，超出item陣列長度");
        }

        this.items = items;
        this.selectedPosition = selectedPosition;
    }

    public OptionChoiceAdapter(String[] items, float itemHeightDp, int selectedPosition) {
        if (items.length != 0 && selectedPosition > items.length - 1) {
            throw new IllegalArgumentException("排序時，當前指定項目，超出item陣列長度");
        }

        this.items = items;
        this.itemHeightDp = itemHeightDp;
        this.selectedPosition = selectedPosition;
    }

    public OptionChoiceAdapter(ArrayList<Area> areas, String[] areaNames, int selectedPosition) {
        if (areaNames.length != 0 && selectedPosition > areaNames.length - 1) {
            throw new IllegalArgumentException("排序時，當前指定項目，超出item陣列長度");
        }
        // The areas are copied into this adapter's own list, so later changes to the caller's list
        // do not affect id lookup.
        this.areas.clear();
        this.areas.addAll(areas);
        this.items = areaNames;
        this.selectedPosition = selectedPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public final int dpToPx(float dp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // For example, 80 dp at density 2.0 gives 160 px. The system display metrics are used, not
        // the parent context's.
        return Math.round(dp * metrics.density);
    }

    public final void notifyListener() {
        if (listener != null) {
            listener.onItemSelected(selectedPosition);
        }
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ToggleButton button = (ToggleButton) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_option_toggle, parent, false);
        if (itemHeightDp > 0) {
            ViewGroup.LayoutParams params = button.getLayoutParams();
            params.height = dpToPx(itemHeightDp);
            button.setLayoutParams(params);
        }
        OptionViewHolder holder = new OptionViewHolder(button);
        // The holder is stored on the button so onClick can find the row's current adapter
        // position.
        button.setTag(R.id.list_item, holder);
        button.setOnClickListener(this);
        return holder;
    }

    public void setSelectedPosition(int position) {
        // With an empty array every position is rejected, because items.length - 1 is -1.
        if (position > items.length - 1 || position < 0) {
            throw new IllegalStateException("position is out of item array");
        }

        selectedPosition = position;
        // A full rebind so the previously checked toggle is unchecked too.
        notifyDataSetChanged();
        notifyListener();
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        holder.bindText(items[position]);
        holder.bindChecked(position);
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    public void selectAreaById(int areaId) {
        // Falls back to 0 when no area matches or the list is empty; for example, ids 5, 7 and 9
        // with areaId 7 give 1, and areaId 3 gives 0. There is no range check against items here.
        int idx = 0;
        if (areas.size() > 0) {
            for (int i = 0; i < areas.size(); i++) {
                if (areaId == areas.get(i).getAreaid()) {
                    idx = i;
                    break;
                }
            }
        }
        selectedPosition = idx;
        notifyDataSetChanged();
        notifyListener();
    }

    @Override
    public void onClick(View v) {
        Object holder = v.getTag(R.id.list_item);
        if (holder != null && holder instanceof OptionViewHolder
                && ((OptionViewHolder) holder).getAdapterPosition() != RecyclerView.NO_POSITION) {
            setSelectedPosition(((OptionViewHolder) holder).getAdapterPosition());
            notifyListener();
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {
        public ToggleButton toggle;

        public OptionViewHolder(ToggleButton toggle) {
            super(toggle);
            this.toggle = toggle;
        }

        /**
         * Both states are set explicitly because a recycled toggle keeps its previous check state.
         */
        public void bindChecked(int adapterPosition) {
            if (selectedPosition == adapterPosition) {
                toggle.setChecked(true);
            } else {
                toggle.setChecked(false);
            }
        }

        public void bindText(String text) {
            toggle.setText(text);
            // The same text is used for the on and off states so the label does not change when
            // toggled.
            toggle.setTextOn(text);
            toggle.setTextOff(text);
        }
    }
}
