/*
 * Single-choice list of toggle buttons. The adapter tracks one selected index, checks only that
 * row, and tells an optional listener whenever a row is chosen. Each button carries its view
 * holder as a tag and shares the adapter as its click listener, so a tap is mapped back to its
 * adapter position and routed through select.
 */
package app.sorting;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import zendesk.chat.R;

public class ToggleChoiceAdapter extends RecyclerView.Adapter<ToggleChoiceAdapter.ToggleViewHolder> implements View.OnClickListener {

    public String[] items;
    public int selected = 0;
    /**
     * Row height in dp; zero or a negative value keeps the layout's own height.
     */
    public float height = -1;
    public OnSelectListener listener;

    public ToggleChoiceAdapter(String[] items, float height, int selected) {
        // Rejects a starting index past the last item, such as selected 3 with three items; an
        // empty array skips this check.
        if (items.length != 0 && selected > (items.length - 1)) {
            throw new IllegalArgumentException("排序時，當前指定項目，超出item陣列長度");
        }
        this.items = items;
        this.height = height;
        this.selected = selected;
        if (items.length > 0) {
            this.selected = 0;
        }
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public ToggleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ToggleButton button = (ToggleButton) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_option_toggle, parent, false);
        if (height > 0) {
            ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
            // Converts dp to px using the system display density, so 48 dp at density 2.0 gives 96
            // px.
            layoutParams.height = dpToPx(height);
            button.setLayoutParams(layoutParams);
        }
        ToggleViewHolder holder = new ToggleViewHolder(button);
        // The holder stored under list_item lets onClick find the row's current adapter position
        // without a listener for each row.
        button.setTag(R.id.list_item, holder);
        button.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ToggleViewHolder holder, int position) {
        holder.setLabel(items[position]);
        holder.updateChecked(position);
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    public void select(int position) {
        // Out-of-range positions, such as 3 with three items or any negative value, throw instead
        // of being clamped.
        if (position <= (items.length - 1) && position >= 0) {
            this.selected = position;
            // A full refresh unchecks the previously checked row as well as checking the new one;
            // the listener is told afterwards.
            notifyDataSetChanged();
            notifySelection();
        } else {
            throw new IllegalStateException("position is out of item array");
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag(R.id.list_item);
        if (tag != null && tag instanceof ToggleViewHolder) {
            int position = ((ToggleViewHolder) tag).getAdapterPosition();
            // NO_POSITION means the row is no longer bound to an item, for example during removal,
            // so the tap is ignored.
            if (position != RecyclerView.NO_POSITION) {
                select(position);
            }
        }
    }

    public final int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public int getSelected() {
        return selected;
    }

    public final void notifySelection() {
        if (listener != null) {
            listener.onSelect(selected);
        }
    }

    public class ToggleViewHolder extends RecyclerView.ViewHolder {

        public ToggleButton toggle;

        public ToggleViewHolder(ToggleButton toggle) {
            super(toggle);
            this.toggle = toggle;
        }

        public void updateChecked(int position) {
            if (selected == position) {
                toggle.setChecked(true);
            } else {
                toggle.setChecked(false);
            }
        }

        public void setLabel(String label) {
            toggle.setText(label);
            // The same text is set for the checked and unchecked states, because ToggleButton
            // otherwise replaces the label with its on or off text.
            toggle.setTextOn(label);
            toggle.setTextOff(label);
        }

    }

    public interface OnSelectListener {
        void onSelect(int position);
    }

}
