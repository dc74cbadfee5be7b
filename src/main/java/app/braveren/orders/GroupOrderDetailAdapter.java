/*
 * Shows a list of group order details in a RecyclerView, with one two-text row per entry.
 * setDetails copies the given entries into the adapter's own list and redraws everything. Each
 * row's holder then reads its entry from that shared list by position. A flag set in the
 * constructor decides whether the subtitle is drawn in orange.
 */
package app.braveren.orders;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ColumnTextBinding;

import com.syvaro.stayfun_dev.R;
import com.syvaro.stayfun_dev.entity.JiuGroupOrderDetailEntity;

import java.util.ArrayList;
import java.util.List;

import compat.ColorResolver;

public class GroupOrderDetailAdapter extends RecyclerView.Adapter<GroupOrderDetailAdapter.GroupOrderDetailViewHolder> {

    /**
     * Backing list that every holder reads by position. It is public, so getItemCount guards
     * against it having been set to null.
     */
    public List<JiuGroupOrderDetailEntity.BuyingOrdersDetail> details = new ArrayList<>();
    public boolean highlighted = false;

    public GroupOrderDetailAdapter(boolean highlighted){
        this.highlighted = highlighted;
    }

    @Override
    public GroupOrderDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        ColumnTextBinding binding = DataBindingUtil.inflate(inflater, R.layout.two_text, parent, false);
        return new GroupOrderDetailViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(GroupOrderDetailViewHolder holder, int position) {
        holder.bind(position);
    }

    /**
     * Copies the caller's list rather than keeping it, so later changes to that list are not seen,
     * and notifyDataSetChanged rebinds every visible row. A null argument makes addAll throw
     * NullPointerException after the old entries have already been cleared.
     */
    public void setDetails(List<JiuGroupOrderDetailEntity.BuyingOrdersDetail> details) {
        this.details.clear();
        this.details.addAll(details);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return details == null ? 0 : details.size();
    }

    public class GroupOrderDetailViewHolder extends RecyclerView.ViewHolder {

        public ColumnTextBinding binding;

        public GroupOrderDetailViewHolder(ColumnTextBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }

        public void bind(int position) {

            // bindOrderInfo runs before bindExtras, so anything bindExtras sets on the row
            // overrides it.
            bindOrderInfo(position);
            bindExtras(position);
        }

        public void bindOrderInfo(int position) {

            if (highlighted)
                binding.subtitleText.setTextColor(ColorResolver.getColor(binding.getRoot().getContext(), R.color.orange));

            if (!TextUtils.isEmpty(details.get(position).getCreateDateTime()))
                binding.subtitleText.setText(details.get(position).getOrderNo());
            else
                binding.subtitleText.setText("");

            if (!TextUtils.isEmpty(details.get(position).getOrderNo()))
                binding.titleText.setText(details.get(position).getCreateDateTime());
            else
                binding.titleText.setText("");
        }

        public void bindExtras(int position) {

        }
    }
}
