/*
 * Shows tickets as rows in a RecyclerView and reports taps on the favorite icon to a listener.
 * setTickets replaces the whole list, onCreateViewHolder inflates one row layout, and
 * TicketViewHolder.bind fills each row's image, names, prices and favorite icon. The favorite
 * state is read from DBManager at bind time and again at tap time. Because of that,
 * notifyTicketChanged only has to rebind a row to show a change stored elsewhere. Tapping a row
 * opens the ticket detail screen from the given activity.
 */
package com.syvaro.stayfun.main.coupon.search.view;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LayoutCouponListItemBinding;
import app.util.ImageLoader;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.main.coupon.detail.TicketDetailActivity;
import com.syvaro.stayfun.option.base.BaseActivity;
import com.syvaro.stayfun.option.data.DBManager;
import com.syvaro.stayfun.option.data.Ticket;

import java.util.ArrayList;
import java.util.List;

public class TicketAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives taps on the favorite icon. It may be null, and then a tap only flips the icon.
     */
    private FavoriteClickListener listener;

    public interface FavoriteClickListener {
        void onFavoriteClick(String storeId, int viewType, String ticketId, Ticket ticket, boolean isFavorite);
    }


    /**
     * Rows in display order. setTickets replaces the contents rather than the reference, so this
     * list object stays the same.
     */
    public List<Ticket> tickets = new ArrayList<>();
    private BaseActivity activity;

    public TicketAdapter(BaseActivity activity, FavoriteClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }


    /**
     * Queries the database on every call, so the result follows changes made after the row was
     * bound.
     */
    private boolean isFavorite(String id) {

        return DBManager.getInstance().isFavoriteByTicketId(id);

    }

    /**
     * Rebinds only the first row whose ticket id equals targetId, and nothing when no row matches.
     * The rebind reads the favorite state again in bind.
     */
    public void notifyTicketChanged(String targetId) {
        for (int i = 0; i < tickets.size(); i++) {
            if (tickets.get(i).getTicketId().equals(targetId)) {
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Copies the given items into the list this adapter owns and redraws every row.
     */
    public void setTickets(List<Ticket> items) {
        tickets.clear();
        tickets.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Only TicketViewHolder is ever created, so this guard just skips any other holder type.
        if (!(holder instanceof TicketViewHolder)) {
            return;
        }

        Ticket ticket = tickets.get(position);
        ((TicketViewHolder) holder).bind(ticket);

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType
    ) {

        // Every row uses the same layout, so viewType is ignored.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        LayoutCouponListItemBinding binding =
                DataBindingUtil.inflate(
                        inflater,
                        R.layout.image_text5,
                        parent,
                        false
                );
        return new TicketViewHolder(binding);
    }

    class TicketViewHolder extends RecyclerView.ViewHolder {

        private LayoutCouponListItemBinding binding;

        public TicketViewHolder(LayoutCouponListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Ticket ticket) {
            ImageLoader
                    .loadUrl(StayFunApplication.getAppContext(), ticket.getImageUrl())
                    .setPlaceholderAndError(R.drawable.no_image)
                    .loadInto(binding.rightIcon);
            if (isFavorite(ticket.getTicketId())) {
                binding.leftIcon.setImageResource(R.drawable.favorite_on);
            } else {
                binding.leftIcon.setImageResource(R.drawable.favorite_off);
            }
            binding.captionText.setText(ticket.getTicketName());
            binding.valueText.setText(ticket.getDescription());
            // For example, a sale price of 80 shows as "$80".
            String salePrice = "$";
            salePrice += ticket.getSalePrice();
            binding.subtitleText.setText(salePrice);
            // The original price shows struck through only when there is a real discount. With
            // original 100 and sale 80, the text is the original-price label followed by 100. With
            // original 0, or sale 100 against original 100, the text is cleared.
            if (ticket.getOriginalPrice() == 0 || ticket.getSalePrice() >= ticket.getOriginalPrice()) {
                binding.titleText.setText("");
            } else {
                binding.titleText.setPaintFlags(binding.titleText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                String originalPrice = StayFunApplication.getAppContext().getString(R.string.original_price);
                originalPrice += ticket.getOriginalPrice();
                binding.titleText.setText(originalPrice);

            }


            binding.leftIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The state is read at tap time, not bind time. The icon flips at once, but
                    // storing the change is left to the listener. The listener gets the state
                    // before the tap as its last argument and the constant 1 as its second.
                    boolean isCurrentlyFav = isFavorite(ticket.getTicketId());

                    binding.leftIcon.setImageResource(
                            isCurrentlyFav ? R.drawable.favorite_off : R.drawable.favorite_on
                    );

                    if (listener != null) {
                        listener.onFavoriteClick(
                                ticket.getStoreId(),
                                1,
                                ticket.getTicketId(),
                                ticket,
                                isCurrentlyFav
                        );
                    }
                }

            });

            binding.getRoot()
                    .setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the detail screen for this ticket, with an empty
                                    // string as the third argument.
                                    activity.startActivity(
                                            TicketDetailActivity.newIntent(
                                                    activity,
                                                    ticket.getTicketId(),
                                                    ""
                                            )
                                    );
                                }
                            }
                    );
        }
    }
}
