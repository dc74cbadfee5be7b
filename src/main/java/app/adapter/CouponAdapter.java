/*
 * Lists an order's coupon exchanges in two kinds of row and records which ones the user checks.
 * setData supplies the coupon and its exchanges. Each entity in picture-exchange mode gets a
 * read-only balance row with a numbered label, and the rest get a checkbox row whose clicks write
 * the checked flag back onto the entity. getCheckedExchanges and getPicExchanges later read those
 * entities, so the flags they report are whatever the rows last set.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.OrderCouponInfoEntity;
import com.syvaro.stayfun_dev.entity.OrderCouponInfoEntity.ExchangeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ui.spacing.PriceFormatter;
import model.wallet.WalletType;

public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public OrderCouponInfoEntity coupon;
    public List<OrderCouponInfoEntity.ExchangeEntity> exchanges;

    /**
     * Filters by the flag that the checkbox rows write, so the result reflects user clicks and any
     * selections forced during binding. Rows never bound are included only if they arrived already
     * checked.
     */
    public ArrayList<ExchangeEntity> getCheckedExchanges() {
        ArrayList<ExchangeEntity> checked = new ArrayList<>();
        for (ExchangeEntity entity : exchanges) {
            if (entity.isChecked()) {
                checked.add(entity);
            }
        }
        return checked;
    }

    /**
     * Returns the entities shown as balance rows, since getItemViewType uses the same test.
     */
    public ArrayList<ExchangeEntity> getPicExchanges() {
        ArrayList<ExchangeEntity> picExchanges = new ArrayList<>();
        for (ExchangeEntity entity: exchanges) {
            if (entity.isPicExchangeMode()) {
                picExchanges.add(entity);
            }
        }
        return picExchanges;
    }

    public void setData(OrderCouponInfoEntity coupon, List<ExchangeEntity> exchanges) {
        this.coupon = coupon;
        // Wrapping blocks changes to the list itself but not to the entities, whose checked flags
        // the rows still change.
        this.exchanges = Collections.unmodifiableList(exchanges);
        notifyDataSetChanged();
    }

    /**
     * Renders the selection badge: the selected text in orange on the selected background,
     * otherwise the not-selected text in white smoke on the unselected background.
     */
    public final void updateCheckStatus(TextView status, boolean checked) {
        if (checked) {
            status.setText(R.string.been_selected);
            status.setTextColor(status.getContext().getResources().getColor(R.color.orange));
            status.setBackgroundResource(R.drawable.background_coupon_selected);
        } else {
            status.setText(R.string.not_select);
            status.setTextColor(status.getContext().getResources().getColor(R.color.white_smoke));
            status.setBackgroundResource(R.drawable.background_coupon_unselected);
        }
    }

    @Override
    public int getItemCount() {
        return exchanges.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 1 makes onCreateViewHolder build a balance row and 0 a checkbox row.
        return exchanges.get(position).isPicExchangeMode() ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ExchangeViewHolder) {
            ((ExchangeViewHolder) holder).bind(exchanges.get(position), position);
        } else if (holder instanceof BalanceViewHolder) {
            ((BalanceViewHolder) holder).bind(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_coupon_list, parent, false);
            return new ExchangeViewHolder(item);
        } else {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_coupon_list_balance, parent, false);
            return new BalanceViewHolder(item);
        }
    }

    public class ExchangeViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout layout;
        public TextView balanceView;
        public CheckBox checkBox;
        public TextView codeView;
        public TextView amountView;

        public ExchangeViewHolder(View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.ll_item_area);
            balanceView = itemView.findViewById(R.id.txt_coupon_remain_balance);
            checkBox = itemView.findViewById(R.id.coupon_check_box);
            codeView = itemView.findViewById(R.id.txt_response_item);
            amountView = itemView.findViewById(R.id.txt_item_grey);
        }

        public void bind(final ExchangeEntity exchange, int position) {

            // For balance-type coupons the content area gets zero width with weight 5 so it shares
            // the row, and the balance text is shown.
            if (coupon.getCouponType() == WalletType.balance.getType()) {
                layout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 5));
                balanceView.setVisibility(View.VISIBLE);
            }

            balanceView.setText(new PriceFormatter().format(exchange.getBalances()));

            // Exchanges of this order type are always selected and cannot be unchecked
            if (coupon.getOrderType() == 1006) {
                checkBox.setEnabled(false);
                // The entity is forced to checked before the checkbox is synced below, so
                // getCheckedExchanges includes it.
                exchange.setChecked(true);
                codeView.setTextColor(codeView.getContext().getResources().getColor(R.color.dark_grey));
            } else {
                checkBox.setEnabled(true);
            }

            codeView.setText(exchange.getExchangeCode());

            checkBox.setChecked(exchange.isChecked());
            updateCheckStatus(amountView, checkBox.isChecked());

            // A CheckBox toggles its own state before onClick runs, so isChecked here returns the
            // new state, and both the badge and the entity follow it.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateCheckStatus(amountView, checkBox.isChecked());
                    exchange.setChecked(checkBox.isChecked());
                }
            });
        }
    }

    public class BalanceViewHolder extends RecyclerView.ViewHolder {

        public TextView balanceView;
        public LinearLayout layout;
        public TextView indexView;

        public BalanceViewHolder(View itemView) {
            super(itemView);

            balanceView = itemView.findViewById(R.id.txt_coupon_remain_balance);
            layout = itemView.findViewById(R.id.ll_item_area);
            indexView = itemView.findViewById(R.id.txt_response_item);
        }

        public void bind(RecyclerView.ViewHolder holder, int position) {
            if (coupon.getCouponType() == WalletType.balance.getType()) {
                layout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 5));
                balanceView.setVisibility(View.VISIBLE);
            }

            // Reads the entity by position from the adapter's list, because this bind receives
            // only the holder and the index.
            ExchangeEntity exchange = exchanges.get(position);

            balanceView.setText(new PriceFormatter().format(exchange.getBalances()));
            // Labels are numbered from 1 by adapter position, so the first row reads the
            // coupon-code string followed by 1. Positions count every row, checkbox rows included.
            indexView.setText(holder.itemView.getResources().getString(R.string.balance_coupon_code) + (position + 1));
        }
    }
}
