package ticket;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.databinding.LayoutStoreSearchListItemBinding;

import zendesk.chat.R;

/**
 * Adapter that displays an ArrayList of String in a RecyclerView.
 */
public class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.ItemViewHolder> implements View.OnClickListener {
    public ArrayList<String> items = new ArrayList<>();
    public ErrorCallback listener;

    /**
     * @param itemsList The items to display.
     */
    public StringListAdapter(final ArrayList<String> itemsList) {
        // Copies the elements into the adapter's own list, so later changes to itemsList are not
        // shown; a null list throws.
        this.items.addAll(itemsList);
    }

    /**
     * Sets the listener that is notified when an item is tapped.
     */
    public void setListener(ErrorCallback listener) {
        this.listener = listener;
    }

    /**
     * Utility method to invoke the item tapped callback
     */
    public final void dispatchItemClick(String text) {
        // Taps are dropped while no listener is set.
        if (listener != null) {
            listener.onError(text);
        }
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        holder.bindText(items.get(position));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final LayoutStoreSearchListItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_store_search_list_item, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(binding);

        final View rootView = binding.getRoot();
        // The holder is kept on the row view so onClick can find its position; this adapter is the
        // single click listener for all rows.
        rootView.setTag(R.id.list_item, viewHolder);
        rootView.setOnClickListener(this);
        return viewHolder;
    }

    /**
     * Replaces the items of the list.
     * Clears all and adds the new ones.
     *
     * @param newItems New items to set.
     */
    public void setItems(final ArrayList<String> newItems) {
        // Clear comes before copy, so passing this adapter's own items list leaves it empty.
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag(R.id.list_item);
        if (tag != null && tag instanceof ItemViewHolder) {
            // The position is read at tap time, so it follows changes made after the row was
            // bound.
            int position = ((ItemViewHolder) tag).getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            final String item = items.get(position);
            this.dispatchItemClick(item);
        }
    }

    /**
     * internal ViewHolder class
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public LayoutStoreSearchListItemBinding binding;

        /**
         * Constructor
         *
         * @param b The item binding.
         */
        public ItemViewHolder(final LayoutStoreSearchListItemBinding b) {
            super(b.getRoot());
            binding = b;
        }

        /**
         * Sets the text in the view.
         */
        public void bindText(final String text) {
            binding.titleText.setText(text);
        }
    }
}
