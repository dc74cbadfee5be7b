/*
 * Shows one point account's transactions as rows. setTransactions stores the point code used for
 * every row's icon and amount colour, copies the new rows into the adapter's own list and redraws.
 * The context from the constructor resolves the status strings and the amount colour during each
 * bind.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.data.MoneyTransaction;

import java.util.ArrayList;
import java.util.List;

import app.databinding.MoneyDetailItemBinding;
import enums.PointType;

/**
 * Rows of one point account's transactions: date, order type, whether points were bought or
 * used, the store or description, the order number and the point amount, drawn with the icon
 * and colour of the point type.
 */
public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionHolder> {
    /**
     * Used in onBindViewHolder to resolve string and colour resources, so it must stay valid as
     * long as rows are bound.
     */
    private final Context context;
    private final List<MoneyTransaction> transactions = new ArrayList<>();
    /**
     * Until the first setTransactions call, rows would use the POINT type's icon and colour.
     */
    private int pointCode = PointType.POINT.getCode();

    public TransactionAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the rows; a null list clears them. */
    public void setTransactions(int pointCode, List<MoneyTransaction> transactions) {
        // One code covers all rows; a transaction carries no type of its own here.
        this.pointCode = pointCode;
        this.transactions.clear();
        // Entries are copied into this list, so later changes to the caller's list don't alter the
        // rows.
        if (transactions != null) this.transactions.addAll(transactions);
        notifyDataSetChanged();
    }

    @Override
    public TransactionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MoneyDetailItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.money_detail_item, parent, false);
        return new TransactionHolder(binding);
    }

    @Override
    public void onBindViewHolder(TransactionHolder holder, int position) {
        MoneyTransaction item = transactions.get(position);
        MoneyDetailItemBinding b = holder.binding;
        // The icon depends only on pointCode, so every row of one list shares it.
        b.iconView.setImageResource(PointType.Get_Icon(pointCode));
        b.dateText.setText(item.getOrderDate());
        b.titleText.setText(item.getOrderTypeName());
        // getPointStatus supplies a string resource id, which the constructor's context turns into
        // text.
        b.statusText.setText(context.getString(item.getPointStatus()));
        // The store name wins when it is non-null and non-empty; for a store of "" or null the
        // description is shown instead.
        String name = item.getStoreName() != null && !item.getStoreName().isEmpty() ? item.getStoreName() : item.getDescription();
        b.nameText.setText(name);
        b.subtitleText.setText(item.getOrderNo());
        // The amount is shown as is: 150 becomes "150", with no sign or grouping added.
        b.countText.setText(String.valueOf(item.getPointAmount()));
        b.countText.setTextColor(ContextCompat.getColor(context, PointType.Get_Color(pointCode)));
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    public static class TransactionHolder extends RecyclerView.ViewHolder {
        public final MoneyDetailItemBinding binding;

        public TransactionHolder(MoneyDetailItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
