/*
 * Lists activity tickets as checkbox rows that show the account name and the coupon name. Each
 * row's click writes the checkbox state back onto its ticket, and getCheckedTickets later collects
 * the tickets whose flag is set, so the entities themselves hold the selection.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.data.FunActivityTicketInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import form.FormColumn;

public class TicketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<FunActivityTicketInfo> tickets;

    /**
     * Includes tickets never bound if they arrived already checked, since it reads entity flags
     * rather than views.
     */
    public ArrayList<FunActivityTicketInfo> getCheckedTickets() {
        ArrayList<FunActivityTicketInfo> checked = new ArrayList<>();
        for (FunActivityTicketInfo entity : tickets) {
            if (entity.isChecked()) {
                checked.add(entity);
            }
        }
        return checked;
    }

    public void setTickets(List<FunActivityTicketInfo> tickets) {
        // Wrapping blocks changes to the list itself; the ticket entities stay mutable and keep
        // their checked flags.
        this.tickets = Collections.unmodifiableList(tickets);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TicketViewHolder) {
            ((TicketViewHolder) holder).bind(tickets.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket_list, parent, false);
        return new TicketViewHolder(item);
    }

    public class TicketViewHolder extends RecyclerView.ViewHolder {

        public CheckBox checkBox;
        public TextView nameView;
        public TextView couponView;

        public TicketViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.coupon_check_box);
            nameView = itemView.findViewById(R.id.txt_response_item);
            couponView = itemView.findViewById(R.id.txt_store_item);
        }

        public void bind(final FunActivityTicketInfo ticket) {

            nameView.setText(ticket.getUserInfo(FormColumn.ACCOUNT_NAME));
            couponView.setText(ticket.getCouponName());

            // Syncing from the entity on each bind keeps a recycled checkbox from showing another
            // ticket's state.
            checkBox.setChecked(ticket.isChecked());
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A CheckBox has already toggled when onClick runs, so this stores the new
                    // state.
                    ticket.setChecked(checkBox.isChecked());
                }
            });
        }
    }
}
