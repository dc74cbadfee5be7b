/*
 * Shows checkout lines in a RecyclerView: setItems stores the ticket list and triggers a full
 * redraw, onCreateViewHolder inflates one checkout_row per line, and onBindViewHolder hands the
 * ticket at that position to its holder, which fills in the name, quantity and line total.
 */
package cart.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun_dev.R;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {

    /**
     * Starts null, so setItems must run before the RecyclerView asks for the item count.
     */
    public List<CheckoutFragment.TicketInfo> items;

    public class OrderViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView quantityView;
        public TextView priceView;

        public OrderViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            quantityView = itemView.findViewById(R.id.quantity);
            priceView = itemView.findViewById(R.id.price);
        }

        public void bind(CheckoutFragment.TicketInfo item) {
            nameView.setText(item.getTicketName());
            quantityView.setText(String.format("x%s",item.getTicketAmount()));
            // Shows the line total rather than the unit price: a price of 12 and an amount of 3
            // give $ followed by 36 in its default string form.
            priceView.setText(String.format("$%s", item.getTicketPrice() * item.getTicketAmount()));
        }

    }

    @Override
    public OrderAdapter.OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderAdapter.OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_row, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderAdapter.OrderViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    public void setItems(List<CheckoutFragment.TicketInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
