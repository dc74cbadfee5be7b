/*
 * Shows search-history strings as list rows and reports the text of a tapped row to a
 * KeywordListener. The adapter keeps its own copy of the list, which updateHistory replaces
 * wholesale. Each row view stores its holder as a tag, and one click handler finds the tapped row
 * from that holder's current position.
 */
package app.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LayoutStoreSearchListItemBinding;

import java.util.ArrayList;

import zendesk.chat.R;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> implements View.OnClickListener{
    public ArrayList<String> history;
    public KeywordListener listener;

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public HistoryViewHolder(LayoutStoreSearchListItemBinding vb) {
            super(vb.getRoot());
            binding = vb;
        }
        public void bind(String data) {
            binding.titleText.setText(data);
        }
        public LayoutStoreSearchListItemBinding binding;
    }

    /**
     * Copies the given entries into a new list, so later changes to the caller's list do not reach
     * the adapter. A null argument throws from addAll.
     */
    public HistoryAdapter(ArrayList<String> history) {
        this.history = new ArrayList<>();
        this.history.addAll(history);
    }

    public void setListener(KeywordListener listener) {
        this.listener = listener;
    }

    public final void notifyHistoryClicked(String keyword){
        if (listener != null) {
            listener.onKeywordClick(keyword);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        holder.bind(this.history.get(position));
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        LayoutStoreSearchListItemBinding itemViewBinding = DataBindingUtil.inflate(inflater, R.layout.layout_store_search_list_item, parent, false);
        HistoryViewHolder holder = new HistoryViewHolder(itemViewBinding);
        View view = itemViewBinding.getRoot();
        // Keeps the holder on the row view so that onClick, which all rows share, can tell which
        // row was tapped.
        view.setTag(R.id.list_item, holder);
        view.setOnClickListener(this);
        return holder;
    }


    /**
     * Clears and refills the adapter's own list, then redraws every row. Passing the adapter's own
     * history list would leave it empty, because it is cleared before being copied.
     */
    public void updateHistory(ArrayList<String> history) {
        this.history.clear();
        this.history.addAll(history);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return this.history.size();
    }


    /**
     * Rows without a holder tag are ignored. NO_POSITION (-1), returned while a row is being
     * removed or the data has just changed, is skipped so that get is never called with it.
     */
    @Override
    public void onClick(View view) {
        Object holder = view.getTag(R.id.list_item);
        if (holder != null && holder instanceof HistoryViewHolder) {
            int position = ((HistoryViewHolder) holder).getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                notifyHistoryClicked(history.get(position));
            }
        }
    }
}
