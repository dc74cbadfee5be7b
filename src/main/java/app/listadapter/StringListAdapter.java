/*
 * Shows each string of an array as one row with a single title text; a null array gives no rows.
 */
package app.listadapter;

import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.JiuGroupItemListBinding;
import com.syvaro.stayfun.R;

public class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.StringViewHolder> {
    public final String[] items;
    public StringListAdapter(String[] items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(StringViewHolder h, int p) {
        // Indexes the array directly, so positions must stay below items.length.
        h.bind(items[p]);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.length : 0;
    }

    @Override
    public StringViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        JiuGroupItemListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.jiu_group_item_list, parent, false);
        return new StringViewHolder(binding);
    }

    public static class StringViewHolder extends RecyclerView.ViewHolder {
        public final JiuGroupItemListBinding binding;
        public StringViewHolder(JiuGroupItemListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The text color is applied on every bind from the root view's context, so recycled rows
         * get it too.
         */
        public final void bind(String label) {
            if (binding == null) { return; }
            binding.titleText.setText(label);
            binding.titleText.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.title_text_dark));
        }
    }
}
