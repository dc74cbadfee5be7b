/*
 * Lists orders as cards, one row per OrderEntity, and a tap on a card opens a detail screen chosen
 * by order type. Each bind fills the card text, a status badge styled by status code and an icon
 * chosen by type. Orders with tickets also get a collapsible footer whose nested list is a
 * VerificationCodeFragment adapter built from the order's ticket details. The holder keeps the
 * last bound order so its click handler knows what to open, and ExpandClickListener toggles the
 * tag section and the arrow together.
 */
package app.order;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.OrderEntity;
import com.syvaro.stayfun_dev.view.order.detail.CouponOrderDetailActivity;
import com.syvaro.stayfun_dev.view.order.detail.FunEventOrderDetailActivity;
import com.syvaro.stayfun_dev.view.order.detail.PurchasingOrderDetailActivity;
import com.syvaro.stayfun_dev.view.order.detail.gift.ReceivedGiftDetailActivity;
import com.syvaro.stayfun_dev.view.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import alert.AlertCallback;
import app.databinding.LayoutOrderListAllTypeBinding;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderViewHolder> {

    public List<OrderEntity> orders = new ArrayList<>();

    /**
     * Passed unchanged to every nested ticket adapter; this class never calls it itself.
     */
    public AlertCallback listener;

    public boolean hasNoOrders() {
        return orders == null || orders.isEmpty();
    }

    public OrderListAdapter(AlertCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        holder.bind(orders.get(position));
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutOrderListAllTypeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_order_list_all_type, parent, false);

        return new OrderViewHolder(binding);
    }

    /**
     * A null argument is ignored and the current rows stay. Otherwise the entries are copied into
     * the adapter's own list, replacing the old ones, and every row rebinds.
     */
    public void setOrders(List<OrderEntity> orders) {
        if (orders != null) {
            this.orders.clear();
            this.orders.addAll(orders);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public LayoutOrderListAllTypeBinding binding;

        public OrderEntity order;

        /**
         * One click listener is registered per holder, here, and it reads whichever order was
         * bound last.
         */
        public OrderViewHolder(LayoutOrderListAllTypeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.cardView.setOnClickListener(this);
        }

        public void bind(OrderEntity order) {
            // Stored for onClick, which does nothing until this has run.
            this.order = order;

            binding.priceView.setText(order.getOrderName());
            binding.bodyView.setText(order.getOrderTitle());

            binding.actionIcon.setImageResource(getStatusIcon(order.getOrderType()));

            binding.subtitleView.setText(order.getOrderDate());

            binding.dateView.setText(String.format(StayFunApplication.getAppContext().getString(R.string.order_item_count), order.getOrderItemCount()));

            binding.setDetailsVisible(order.isJoinClubMasterOrder());

            // Fun-plaza orders use a fixed group-total prefix, with the total amount for club
            // master orders and the cash amount otherwise. All other orders use the order_total
            // string plus the cash amount, so a cash amount of 120 reads as that label followed by
            // "：$120".
            String price;
            if (order.isFunPlazaType()){
                if (order.isJoinClubMasterOrder()){
                    price = String.format("全團總計：$%s", order.getTotalAmount());
                }else{
                    price = String.format("全團總計：$%s", order.getCashAmount());
                }
            }else{
                price = StayFunApplication.getAppContext().getString(R.string.order_total) + String.format("：$%s", order.getCashAmount());
            }

            binding.titleView.setText(price);

            binding.ratingView.setText(order.getOrderStatusName());

            // Colours the badge from the numeric status, separately from the status name text set
            // above.
            styleStatus(order.getOrderStatus(), binding.ratingView);

            // The header and tag section both follow whether any ticket is still effective, and
            // the arrow is set from the stored flag so it matches. A new layout manager and ticket
            // adapter are built on every bind, so a recycled card does not show another order's
            // tickets.
            if (order.isHaveTickets()) {
                binding.setFooterVisible(true);

                binding.setHeaderVisible(order.isHaveEffectiveTicket());
                binding.setTagsVisible(order.isHaveEffectiveTicket());

                updateExpandArrow(binding.tagsVisible);

                binding.locationView.setText(String.format(StayFunApplication.getAppContext().getString(R.string.order_tickets_available), order.getTicketEffectiveCount()));

                binding.rootLayout.setOnClickListener(new ExpandClickListener(binding));
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
                binding.recyclerView.setAdapter(new VerificationCodeFragment(listener, order.getOrderType(), order.getOrderTitle(), order.getTicketDetails()));
            } else {
                binding.setFooterVisible(false);
            }
        }

        /**
         * Rotates the arrow 180 degrees while the tag section is open and 0 when it is closed.
         */
        public final void updateExpandArrow(boolean isSelected) {
            if (isSelected){
                binding.iconView.setRotation(180);
            }else{
                binding.iconView.setRotation(0);
            }
        }

        /**
         * Codes 0 and 1 get white text on their own backgrounds, and 2 and 3 share grey text on
         * the cancel background. Any other code gets grey text with the background removed, so a
         * recycled badge loses its old drawable.
         */
        public final void styleStatus(int status, AppCompatTextView tv){
            switch (status){
                case 0: tv.setTextColor(ContextCompat.getColor(StayFunApplication.getAppContext(), android.R.color.white));
                        tv.setBackgroundDrawable(ContextCompat.getDrawable(StayFunApplication.getAppContext(), R.drawable.bg_order_state_progress));
                        break;
                case 1: tv.setTextColor(ContextCompat.getColor(StayFunApplication.getAppContext(), android.R.color.white));
                        tv.setBackgroundDrawable(ContextCompat.getDrawable(StayFunApplication.getAppContext(), R.drawable.bg_order_state_finish));
                        break;
                case 2: tv.setTextColor(ContextCompat.getColor(StayFunApplication.getAppContext(), R.color.order_state_text_grey));
                        tv.setBackgroundDrawable(ContextCompat.getDrawable(StayFunApplication.getAppContext(), R.drawable.bg_order_state_cancel));
                        break;
                case 3: tv.setTextColor(ContextCompat.getColor(StayFunApplication.getAppContext(), R.color.order_state_text_grey));
                        tv.setBackgroundDrawable(ContextCompat.getDrawable(StayFunApplication.getAppContext(), R.drawable.bg_order_state_cancel));
                        break;
                default:tv.setTextColor(ContextCompat.getColor(StayFunApplication.getAppContext(), R.color.order_state_text_grey));
                        tv.setBackgroundDrawable(null);
                        break;
            }
        }

        @Override
        public void onClick(View view) {
            // Null until the first bind, so earlier clicks are ignored.
            OrderEntity item = order;

            if (item == null) {
                return;
            }

            // Types 0 and 1006 open the coupon detail by order id; 2, 1002 and 4 open their own
            // screens keyed by order number. Every other type opens the order's URL in a web view,
            // or does nothing when the URL is null or empty.
            switch (item.getOrderType()) {
                case 0:
                case 1006:
                    view.getContext().startActivity(CouponOrderDetailActivity.createIntent(view.getContext(), this.order.getOrderId()));
                    break;
                case 2:
                    view.getContext().startActivity(FunEventOrderDetailActivity.createIntent(view.getContext(), this.order.getOrderNo()));
                    break;
                case 1002:
                    view.getContext().startActivity(PurchasingOrderDetailActivity.createIntent(view.getContext(), order.getOrderName(), order.getOrderNo()));
                    break;
                case 4:
                    view.getContext().startActivity(ReceivedGiftDetailActivity.createIntent(view.getContext(), order.getOrderNo()));
                    break;
                default:
                    if (this.order.getUrl() != null && !TextUtils.isEmpty(this.order.getUrl())) {
                        view.getContext().startActivity(WebViewActivity.createIntent(view.getContext(),this.order.getUrl(), "", false));
                    }
                    break;
            }
        }

        /**
         * Types 1003 and 1006 share an icon. Any type not listed, including 1 and 4, falls back to
         * the default icon.
         */
        public final int getStatusIcon(int type) {
            switch (type) {
                case 0:
                    return R.drawable.ic_type_coupon;
                case 2:
                    return R.drawable.ic_type_fun_event;
                case 3:
                    return R.drawable.ic_type_judodo;
                case 1002:
                    return R.drawable.ic_type_bunny_buy;
                case 1003:
                case 1006:
                    return R.drawable.ic_type_group_buy;
                case 1005:
                    return R.drawable.ic_type_travel;
                case 1007:
                    return R.drawable.ic_type_sanjing3c;
                default:
                    return R.drawable.ic_type_eshop;
            }
        }
    }

    /**
     * Holds one card's binding and flips its tag section, keeping the arrow rotation in step by
     * the same 180/0 rule as updateExpandArrow.
     */
    public class ExpandClickListener implements View.OnClickListener {
        public LayoutOrderListAllTypeBinding binding;

        public ExpandClickListener(LayoutOrderListAllTypeBinding binding) {
            this.binding = binding;
        }

        @Override
        public void onClick(View view) {
            binding.setTagsVisible(!binding.tagsVisible);

            if (binding.tagsVisible){
                binding.iconView.setRotation(180);
            }else{
                binding.iconView.setRotation(0);
            }

        }
    }
}
