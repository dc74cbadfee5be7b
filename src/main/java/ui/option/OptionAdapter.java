/*
 * Backs a single-choice grid of toggle buttons in which each row shows one string. A click stores
 * that row's position as the selected index and rebinds every row, so only the toggle at the
 * selected index is checked. One adapter-wide click listener finds the row through a view-holder
 * tag. The optional item height in dp is applied as rows are created.
 */
package ui.option;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import zendesk.chat.R;

public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionViewHolder> implements View.OnClickListener {

    public String[] items;
    public int selectedIndex = 0;
    public float itemHeight = -1f;


    public OptionAdapter(String[] items, float height, int defaultSelectItem){
        // Only the upper bound is checked, and only for a non-empty array; a negative default such
        // as -1 is accepted and leaves every toggle unchecked.
        if (items.length != 0 && defaultSelectItem > (items.length -1)){
            throw new IllegalArgumentException("排序時，當前指定項目，超出item陣列長度");
        }

        this.items = items;
        this.itemHeight = height;
        this.selectedIndex = defaultSelectItem;
    }

    public final int dpToPx(float dp){

        // Uses the system display density; for example, 40 dp at density 2.75 gives
        // Math.round(110.0) = 110 px.
        float density = Resources.getSystem().getDisplayMetrics().density;

        int newHeight = Math.round(dp * density);

        return newHeight;
    }

    @NonNull
    @Override
    public OptionAdapter.OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option_toggle, parent, false);

        // A height of zero or less (the field starts at -1) keeps the height declared in the
        // layout.
        if (itemHeight > 0){
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            int newHeight = dpToPx(itemHeight);
            params.height = newHeight;
            itemView.setLayoutParams(params);
        }

        // The layout's root view must be a ToggleButton, or this cast fails.
        OptionViewHolder holder = new OptionViewHolder((ToggleButton) itemView);
        // Storing the holder on the view lets the shared onClick recover the row's current
        // position.
        itemView.setTag(R.id.list_item, holder);

        itemView.setOnClickListener(this);

        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull OptionAdapter.OptionViewHolder holder, int position) {
        holder.bindText(items[position]);
        holder.bindSelection(position);
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag(R.id.list_item);
        if (tag instanceof OptionViewHolder){
            OptionViewHolder holder = (OptionViewHolder) tag;
            // getAdapterPosition returns -1 while a layout is pending; such a click is ignored.
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                setSelectedIndex(holder.getAdapterPosition());
            }
        }
    }

    public void setSelectedIndex(int index){
        // Only indexes past the end throw; negative values are stored as they are.
        if (index > items.length-1){
            throw new IllegalStateException("position is out of item array");
        }

        selectedIndex = index;
        // Rebinding every row also resets the checked state a ToggleButton flips by itself when
        // clicked, so the old row is cleared and a tapped row stays checked even on a second tap.
        this.notifyDataSetChanged();
    }

    public int getSelectedIndex(){
        return selectedIndex;
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder{

        public ToggleButton toggle;

        public OptionViewHolder(ToggleButton button) {
            super(button);
            toggle = button;
        }

        public void bindText(String title){
            // The same text for on and off keeps the label unchanged when the toggle switches.
            toggle.setText(title);
            toggle.setTextOn(title);
            toggle.setTextOff(title);
        }

        public void bindSelection(int position){
            if (selectedIndex == position){
                toggle.setChecked(true);
            } else {
                toggle.setChecked(false);
            }
        }
    }
}
