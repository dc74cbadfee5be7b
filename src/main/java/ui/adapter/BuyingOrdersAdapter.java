/*
 * Shows a RecyclerView of buying-order summaries; each row has a purchaser, an item count, a total
 * price and an inner list of attribute summaries. setItems copies in the list, collapses every row
 * by clearing its selectRect flag, and rebinds all rows. Tapping a row flips that entity's flag
 * and rebinds everything, so the expanded state lives on the data entities rather than on the
 * views and survives view recycling. Each view holder owns one OrderSummaryAdapter, created once
 * and refilled on every bind.
 */
package ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.JiuGroupOrderDetailEntity;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ExpandablePanelBinding;
import ui.spacing.PriceFormatter;
import image.ImageLoader;

public class BuyingOrdersAdapter extends RecyclerView.Adapter<BuyingOrdersAdapter.BuyingOrderViewHolder> {
    /**
     * The adapter clears and refills this list in place rather than replacing it.
     */
    public List<JiuGroupOrderDetailEntity.BuyingOrdersSummary> items;
    public int selectedPosition = -1;

    public BuyingOrdersAdapter() {
        this.items = new ArrayList<>();
    }

    /**
     * Clears selectRect on each entity in the given list, so a fresh list starts fully collapsed.
     * The list holds the caller's own entity objects, so the caller's entities are reset as well.
     */
    public void resetSelection(List<JiuGroupOrderDetailEntity.BuyingOrdersSummary> items) {
        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelectRect(false);
            }
        }
    }

    @Override
    public void onBindViewHolder(BuyingOrderViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public BuyingOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ExpandablePanelBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_jiu_my_group_buyer_order_list, parent, false);
        return new BuyingOrderViewHolder(binding);
    }

    /**
     * items must be non-null, since addAll throws on null. Example: given three summaries with one
     * of them flagged, all three end up collapsed and every row is redrawn.
     */
    public void setItems(List<JiuGroupOrderDetailEntity.BuyingOrdersSummary> items) {
        this.items.clear();
        this.items.addAll(items);
        resetSelection(this.items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    public class BuyingOrderViewHolder extends RecyclerView.ViewHolder {
        public OrderSummaryAdapter adapter;
        public ExpandablePanelBinding binding;

        public BuyingOrderViewHolder(ExpandablePanelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.init();
        }

        public final void init() {
            setupRecyclerView();
        }

        /**
         * The inner adapter is created once per holder, so binding a new row only swaps its items.
         */
        public final void setupRecyclerView() {
            adapter = new OrderSummaryAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(binding.getRoot().getContext());
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setAdapter(adapter);
        }

        /**
         * Both branches set the rotation because a recycled holder would otherwise keep the
         * previous row's rotation.
         */
        public void setExpanded(boolean isExpanded) {
            if (isExpanded) {
                binding.icon.setRotation(180);
            } else {
                binding.icon.setRotation(0);
            }
        }

        public void bind(int i) {
            bindPurchaser(i);
            bindSelectClick(i);
        }

        /**
         * The listener is replaced on every bind and captures that bind's position; since a click
         * calls notifyDataSetChanged, every row is rebound and gets a fresh position. Example:
         * tapping row 2 twice sets its flag to true and then false, while other rows keep their
         * flags, so several rows can be open at once.
         */
        public void bindSelectClick(int i) {
            binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remember the tapped row and toggle its expanded state
                    selectedPosition = i;
                    items.get(selectedPosition).setSelectRect(!(items.get(selectedPosition).isSelectRect()));
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Both the logo and the name are set on every branch, so a recycled view never shows the
         * previous purchaser; an empty or null logo falls back to the default head image.
         */
        public void bindPurchaser(int i) {
            if (!TextUtils.isEmpty(items.get(i).getProfileLogo())) {
                ImageLoader.loadImage(binding.arrow, items.get(i).getProfileLogo());
            } else {
                binding.arrow.setImageResource(R.drawable.image_head);
            }

            if (!TextUtils.isEmpty(items.get(i).getPurchaserName())) {
                binding.subtitle.setText(items.get(i).getPurchaserName());
            } else {
                binding.subtitle.setText("");
            }

            // Example: a total item count of 3 shows "3" followed by the fixed label.
            binding.title.setText(String.valueOf(items.get(i).getTotalItemCount() + " 組商品"));
            binding.caption.setText(String.format("$%s", new PriceFormatter().format(items.get(i).getTotalPrice())));
            adapter.setItems(items.get(i).getBraveRenOrderProductAttributeSummarys());
            // Pushes the flag into the layout's expanded binding variable, and also rotates the
            // icon to match it.
            binding.setExpanded(items.get(i).isSelectRect());
            setExpanded(items.get(i).isSelectRect());
        }
    }
}
