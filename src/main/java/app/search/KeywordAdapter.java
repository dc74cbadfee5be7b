/*
 * Shows keywords as list rows with each keyword's text and its count. On a tap it passes the
 * keyword text, not the count, to a KeywordListener. It keeps its own copy of the keywords, which
 * updateKeywords replaces in full, and finds the tapped row through the holder stored as the row
 * view's tag.
 */
package app.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LayoutStoreSearchListItemBinding;

import com.syvaro.stayfun.option.data.Keyword;

import java.util.ArrayList;
import java.util.List;

import zendesk.chat.R;

public class KeywordAdapter extends RecyclerView.Adapter<KeywordAdapter.KeywordViewHolder> implements View.OnClickListener{
    public List<Keyword> keywords;
    public KeywordListener listener;

    public class KeywordViewHolder extends RecyclerView.ViewHolder {
        public KeywordViewHolder(LayoutStoreSearchListItemBinding vb) {
            super(vb.getRoot());
            binding = vb;
        }
        public void bind(Keyword data) {
            binding.titleText.setText(data.getKeyword());
            // Converting the count with String.valueOf shows it as text, whatever its type.
            binding.valueText.setText(String.valueOf(data.getCount()));
        }
        public LayoutStoreSearchListItemBinding binding;
    }

    /**
     * Copies the given keywords into a new list, so the caller's list can change without affecting
     * the rows. A null argument throws from addAll.
     */
    public KeywordAdapter(List<Keyword> keywords) {
        this.keywords = new ArrayList<>();
        this.keywords.clear();
        this.keywords.addAll(keywords);
    }

    public void setListener(KeywordListener listener) {
        this.listener = listener;
    }

    public final void notifyKeywordClicked(String keyword){
        if (listener != null) {
            listener.onKeywordClick(keyword);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull KeywordViewHolder holder, int position) {
        holder.bind(this.keywords.get(position));
    }

    @NonNull
    @Override
    public KeywordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        LayoutStoreSearchListItemBinding itemViewBinding = DataBindingUtil.inflate(inflater, R.layout.layout_store_search_list_item, parent, false);
        KeywordViewHolder holder = new KeywordViewHolder(itemViewBinding);
        View view = itemViewBinding.getRoot();
        // The holder is stored on the row so that the shared onClick can find the row's current
        // position.
        view.setTag(R.id.list_item, holder);
        view.setOnClickListener(this);
        return holder;
    }


    /**
     * Replaces all keywords and redraws every row. Passing the adapter's own list would leave it
     * empty, because it is cleared before being copied.
     */
    public void updateKeywords(List<Keyword> keywords) {
        this.keywords.clear();
        this.keywords.addAll(keywords);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return this.keywords.size();
    }


    /**
     * Rows without a holder tag and positions equal to NO_POSITION are skipped; otherwise the
     * keyword text at that position goes to the listener, if one is set.
     */
    @Override
    public void onClick(View view) {

        Object holder = view.getTag(R.id.list_item);
        if (holder != null && holder instanceof KeywordAdapter.KeywordViewHolder) {
            int position = ((KeywordViewHolder) holder).getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                notifyKeywordClicked(keywords.get(position).getKeyword());
            }
        }
    }
}
