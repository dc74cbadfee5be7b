package app.listadapter;

import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.JiuGroupItemListBinding;

public class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.StringViewHolder> {
    public final String[] items;
    public StringListAdapter(String[] items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(StringViewHolder h, int p) {
        // items must be non-null here. getItemCount reports zero rows for a null array, so this is
        // not reached then.
        h.bind(items[p]);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.length : 0;
    }

    @Override
    public StringViewHolder onCreateViewHolder(ViewGroup g, int i) {
        JiuGroupItemListBinding b = DataBindingUtil.inflate(LayoutInflater.from(g.getContext()), 2131493055, g, false);
        return new StringViewHolder(b);
    }

    public static class StringViewHolder extends RecyclerView.ViewHolder {
        public final JiuGroupItemListBinding b;
        public StringViewHolder(JiuGroupItemListBinding b) {
            super(b.getRoot());
            this.b = b;
        }

        public final void bind(String label) {
            if (b == null) { return; }
            // The text color is set again on every bind, so a reused row never keeps a color from
            // elsewhere.
            b.titleText.setText(label);
            b.titleText.setTextColor(ContextCompat.getColor(b.getRoot().getContext(), 2131099720));
        }
    }
}
