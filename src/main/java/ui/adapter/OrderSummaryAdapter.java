/*
 * Shows the attribute summaries of one buying order as a flat list, with each row showing an
 * attribute name and a quantity. It is the inner list that each BuyingOrdersAdapter row refills on
 * every bind. setItems clears and refills the list in place and redraws every row.
 */
package ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.JiuGroupOrderDetailEntity;

import java.util.ArrayList;
import java.util.List;

import app.databinding.LayoutJiuMyGroupBuyerOrderItemListBinding;

public class OrderSummaryAdapter extends RecyclerView.Adapter<OrderSummaryAdapter.SummaryViewHolder> {
    /**
     * This list is filled only through setItems.
     */
    public List<JiuGroupOrderDetailEntity.Summary> items;

    public OrderSummaryAdapter() {
        this.items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(SummaryViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public SummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        LayoutJiuMyGroupBuyerOrderItemListBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_jiu_my_group_buyer_order_item_list, parent, false);
        return new SummaryViewHolder(binding);
    }

    /**
     * summary must be non-null, since addAll throws on null; only the references are copied, so
     * the entities are shared with the caller.
     */
    public void setItems(List<JiuGroupOrderDetailEntity.Summary> summary) {
        this.items.clear();
        this.items.addAll(summary);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    public class SummaryViewHolder extends RecyclerView.ViewHolder {
        public LayoutJiuMyGroupBuyerOrderItemListBinding binding;

        public SummaryViewHolder(LayoutJiuMyGroupBuyerOrderItemListBinding viewBinding) {
            super(viewBinding.getRoot());
            this.binding = viewBinding;
        }

        public void bind(int i) {
            bindSummary(i);
            bindFooter(i);
        }

        public void bindSummary(int i) {
            // An empty or null attribute name shows a fixed label instead, and both branches set
            // the text, so a recycled row never keeps the previous name.
            if (TextUtils.isEmpty(items.get(i).getAttributeName())) {
                binding.valueText.setText("單一規格");
            } else {
                binding.valueText.setText(items.get(i).getAttributeName());
            }

            // Example: a total count of 4 shows "x4".
            binding.labelText.setText("x" + String.valueOf(items.get(i).getTotalCount()));
        }

        public void bindFooter(int i) {

        }
    }
}
