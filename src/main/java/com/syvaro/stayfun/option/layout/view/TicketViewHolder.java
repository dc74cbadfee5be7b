/*
 * Fills one ticket option row, either sub-products or branch stores, from a Ticket and decides
 * whether the row can be tapped. bind picks the title and the list size for the chosen type, then
 * updateSelection sets the enabled state, the icon visibility and the hint text. Taps on an
 * enabled row are reported to the listener with the same type the row was bound with.
 */
package com.syvaro.stayfun.option.layout.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvaro.stayfun.option.data.Store;
import com.syvaro.stayfun.option.data.SubProduct;
import com.syvaro.stayfun.option.data.Ticket;

import java.util.List;

public class TicketViewHolder {
    /**
     * Receives which kind of option row was tapped so one listener can serve both rows.
     */
    public interface SelectionListener {

        void onSelected(SelectionType type);
    }

    public SelectionListener listener;
    public View itemView;
    public TextView titleText, detailText;
    public ImageView iconImage;

    /**
     * itemView is the option layout found inside the given view, not the given view itself, so
     * clicks and enabling apply only to that child.
     */
    public TicketViewHolder(View view) {
        itemView = view.findViewById(R.id.ticket_info_option_layout);
        titleText = view.findViewById(R.id.ticket_info_option_text);
        detailText = view.findViewById(R.id.ticket_info_choose_hint);
        iconImage = view.findViewById(R.id.ticket_info_choose_icon);
    }

    public void setDetailText(String text) {
        detailText.setText(text);
    }

    /**
     * Enabled state and icon visibility are set together so a disabled row never shows the choose
     * icon.
     */
    public final void setSelectable(boolean selectable, int visibility) {
        itemView.setEnabled(selectable);
        iconImage.setVisibility(visibility);
    }

    /**
     * The listener is stored in a field, and the click handler reads that field, so binding the
     * row again with a new listener redirects earlier taps too.
     */
    public void bind(Ticket ticket, SelectionType type, SelectionListener listener) {
        this.listener = listener;
        switch (type) {
            case SUB_PRODUCT:
                List<SubProduct> subProducts = ticket.getSubProducts();
                titleText.setText(R.string.ticket_model);
                int subProductsSize = ticket.getSubProductsSize();
                String subProductName = "";
                // A name is fetched only when exactly one entry exists, because only that case
                // shows it directly; otherwise the empty string is passed and ignored.
                if (subProductsSize == 1) {
                    subProductName = subProducts.get(0).getSubProductName();
                }

                updateSelection(ticket.canChooseSubProducts(),
                        subProductsSize, subProductName);
                break;
            case BRANCH_SHOP:
                List<Store> branches = ticket.getBranches();
                titleText.setText(R.string.available_branches);
                int branchesSize = ticket.getBranchesSize();
                String branchName = "";
                if (branchesSize == 1) {
                    branchName = branches.get(0).getStoreName();
                }

                updateSelection(ticket.canChooseBranches(),
                        branchesSize, branchName);
                break;
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the type captured when this bind ran.
                TicketViewHolder.this.listener.onSelected(type);
            }
        });
    }

    /**
     * With selectable true, size 3 enables the row, shows the icon and the check hint; size 1
     * disables it and shows singleChoice; size 0 or selectable false shows the no-choice hint.
     */
    public final void updateSelection(boolean selectable, int dataSize, String singleChoice) {
        if (selectable && dataSize > 0) {
            if (dataSize == 1) {
                setSelectable(false, View.INVISIBLE);
                detailText.setText(singleChoice);
            } else {
                setSelectable(true, View.VISIBLE);
                detailText.setText(R.string.ticket_check);
            }
        } else {
            setSelectable(false, View.INVISIBLE);
            detailText.setText(R.string.ticket_no_choice);
        }
    }

    public enum SelectionType {
        SUB_PRODUCT, BRANCH_SHOP
    }
}
