/*
 * Shows a bottom sheet that lists items, each with a count stepper, and lets the caller read the
 * per-item counts through getCounts. setData builds the adapter and stores the exclusive flag and
 * the limit. Each count change writes into the adapter's counts array and calls refreshState,
 * which relabels the confirm button and, in exclusive mode, enables it only while the total fits
 * the limit. The cancel and close buttons just dismiss, while the caller attaches the confirm
 * action, and can replace the close action, through the two add methods.
 */
package braveren;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DialogBraverenBottomsheetBinding;
import app.databinding.LayoutJiuAmountSelectorListItemBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.syvaro.stayfun.R;

public class GroupBuyOpenDialog {
    public final DialogBraverenBottomsheetBinding binding;
    public final BottomSheetDialog dialog;
    public final Context context;
    public QuantityAdapter adapter;
/**
 * Both are copied from setData and passed to refreshState on every count change; a maxQuantity of
 * zero or less makes refreshState do nothing.
 */
public boolean exclusive = false;
public int maxQuantity = -1;
    public GroupBuyOpenDialog(ViewGroup parent) {
        context = parent.getContext();
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_leader_select_quantity_of_item_dialog, parent, false);
        dialog = new BottomSheetDialog(parent.getContext());
        dialog.setContentView(binding.getRoot());

        // Starts enabled with the zero-count label, because no counts have been entered yet.
        binding.confirmButton.setEnabled(true);
        binding.confirmButton.setText("暫不購買，確認開團");
        binding.cancelButton.setOnClickListener(this::onBuyClick);
        binding.closeButton.setOnClickListener(this::onCloseClick);
    }

    private void onBuyClick(View view) {
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }
    /**
     * Replaces the default dismiss listener, so the supplied listener must dismiss the dialog
     * itself if that is wanted.
     */
    public void addOnClickCloseListener(View.OnClickListener listener) {
        binding.closeButton.setOnClickListener(listener);
    }
    public void addOnClickListener(View.OnClickListener listener) {
        binding.confirmButton.setOnClickListener(listener);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    /**
     * Returns the adapter's own array rather than a copy, and throws if setData has not yet
     * created the adapter.
     */
    public int[] getCounts() {
        return adapter.getCounts();
    }
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Replaces any earlier adapter, so previous counts are lost; a null dataList leaves everything
     * as it was.
     */
    public void setData(String[] dataList, boolean isOverMaxAvailable, int maxQuantity, int maxAvailable) {
        if (binding != null && dataList != null) {
            try {
                adapter = new QuantityAdapter(dataList);
                binding.itemList.setLayoutManager(new LinearLayoutManager(context));
                binding.itemList.setAdapter(adapter);
                exclusive = isOverMaxAvailable;
                this.maxQuantity = maxQuantity;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public class QuantityAdapter extends RecyclerView.Adapter<QuantityAdapter.QuantityViewHolder> {
        public final String[] items;
        /**
         * Holds one count per item at the same index as items, starting at zero; the counts
         * outlive recycled rows, so a rebound row shows its saved count.
         */
        public final int[] counts;

        public QuantityAdapter(String[] items) {

            this.items = items;
            counts = new int[items.length];
        }

        public int[] getCounts() {
            return counts;
        }

        @Override
        public QuantityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutJiuAmountSelectorListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.group_buy_amount_item, parent, false);
            return new QuantityViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(QuantityViewHolder holder, int position) {
            holder.bind(items[position], position);
        }

        @Override
        public int getItemCount() {
            return items != null ? items.length : 0;
        }


        public class QuantityViewHolder extends RecyclerView.ViewHolder {
            public final LayoutJiuAmountSelectorListItemBinding binding;

            public QuantityViewHolder(LayoutJiuAmountSelectorListItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            private void updateCount(int position, int count) {
                counts[position] = count;
                refreshState(exclusive, maxQuantity);
            }
            /**
             * Binding re-registers the listener with this row's position, so a recycled holder
             * writes to the right slot.
             */
            public final void bind(String item, int position) {
                if (binding == null) {
                    return;
                }
                binding.hintView.setText(item);
                binding.inputView.setCount(counts[position]);
                binding.inputView.setCountListener(count -> updateCount(position, count));
            }
        }
    }

    /**
     * Example: exclusive with max 3 and counts {2, 2} gives a total of 4, which is over 3, so the
     * button is disabled; with exclusive false it stays enabled whatever the total. A total of
     * zero restores the initial label.
     */
    public final void refreshState(boolean isExclusive, int max) {
        if (binding != null && max > 0) {
            int[] counts = adapter.getCounts();
            int count = 0;
            for (int c : counts) {
                count += c;
            }
            if (count == 0) {
                binding.confirmButton.setText("暫不購買，確認開團");
            } else {
                binding.confirmButton.setText("確認訂單");
            }
            binding.confirmButton.setEnabled(!isExclusive || count <= max);
        }
    }
}
