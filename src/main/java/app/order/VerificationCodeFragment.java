/*
 * Each row gets a bare FrameLayout and its own OrderItemViewFactory. Every bind clears the frame
 * and asks that factory for a fresh QR card. The card's click handler checks the ticket at tap
 * time and either raises the alert callback or calls showTicket, which picks a dialog or sheet
 * from the ticket's exchange mode.
 */
package app.order;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun_dev.entity.OrderEntity;

import java.util.List;

import alert.AlertCallback;
import app.account.BarcodeDialogFragment;
import app.dialog.ImagePreviewSheet;
import app.dialog.WebViewSheet;
import app.order.view.OrderItemViewFactory;

/**
 * The tickets of one order in the order list, one exchange card each (the same card the order
 * detail uses). A ticket whose system status failed shows its system message through the
 * callback; otherwise a tap shows the ticket by its exchange mode: barcode, picture or web page.
 */
public class VerificationCodeFragment extends RecyclerView.Adapter<VerificationCodeFragment.TicketHolder> {
    /**
     * May be null; then tapping a failed ticket does nothing.
     */
    private final AlertCallback listener;
    /**
     * Only compared with 2, to pick which exchange check a ticket uses.
     */
    private final int orderType;
    private final String orderTitle;
    /**
     * Stored as given, not copied; a null list is treated as zero rows by getItemCount.
     */
    private final List<OrderEntity.TicketDetail> tickets;

    public VerificationCodeFragment(AlertCallback listener, int orderType, String orderTitle, List<OrderEntity.TicketDetail> tickets) {
        this.listener = listener;
        this.orderType = orderType;
        this.orderTitle = orderTitle;
        this.tickets = tickets;
    }

    @Override
    public TicketHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TicketHolder(frame, new OrderItemViewFactory(frame));
    }

    @Override
    public void onBindViewHolder(TicketHolder holder, int position) {
        final OrderEntity.TicketDetail ticket = tickets.get(position);
        // Event tickets (type 2) count used ones as exchangeable; coupons count expired ones.
        boolean canExchange = orderType == 2 ? ticket.canExchangeForFunActivity() : ticket.canExchangeForCoupon();
        // Uses the waiting sequence when there is one, else the 1-based row: position 0 with
        // ticket name Adult gives "#1 Adult".
        String title = ticket.getWaitingSequence() != null
                ? String.format("#%s %s", ticket.getWaitingSequence(), ticket.getTicketName())
                : String.format("#%s %s", position + 1, ticket.getTicketName());
        // Holders are reused, so the previous ticket's card must be removed before the new one is
        // added; without this, cards would stack in the frame.
        holder.frame.removeAllViews();
        holder.frame.addView(holder.factory.createQrCard(holder.frame, ticket.syscodeIsSuccess(), ticket.isUnUsed(), canExchange,
                title, ticket.getTransactionDate(), ticket.getStateText(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A failed system status wins over the exchange mode, so such a ticket
                        // never reaches showTicket from a tap.
                        if (!ticket.syscodeIsSuccess()) {
                            if (listener != null)
                                listener.onAlert(ticket.getSysMessage(), "好，我知道了");
                        } else {
                            showTicket(view.getContext(), ticket);
                        }
                    }
                }));
    }

    public final void showTicket(Context context, OrderEntity.TicketDetail ticket) {
        // Every branch needs an activity's fragment manager, so any other context shows nothing.
        if (!(context instanceof AppCompatActivity)) return;
        // Modes are checked in the order barcode, picture, web; the first true one wins, and a
        // ticket in none of them shows nothing.
        if (ticket.isCodeExchangeMode()) {
            // The barcode dialog uses the framework fragment manager with a fixed tag, while the
            // two sheets below use the support manager with no tag.
            BarcodeDialogFragment.newInstance(orderTitle, ticket.getTicketStoreName(), ticket.getExchangeCode(), ticket.getTickNumber())
                    .show(((Activity) context).getFragmentManager(), "BarcodeDisplayDialogFragment");
        } else if (ticket.isPicExchangeMode()) {
            ImagePreviewSheet sheet = new ImagePreviewSheet();
            Bundle bundle = new Bundle();
            // In picture mode the exchange code itself is passed as the image URL.
            bundle.putString("image_url", ticket.getExchangeCode());
            sheet.setArguments(bundle);
            sheet.show(((AppCompatActivity) context).getSupportFragmentManager(), null);
        } else if (ticket.isWebExchangeMode()) {
            WebViewSheet sheet = new WebViewSheet();
            Bundle bundle = new Bundle();
            // Web mode passes the product URL, not the exchange code.
            bundle.putString("url", ticket.getProductUrl());
            sheet.setArguments(bundle);
            sheet.show(((AppCompatActivity) context).getSupportFragmentManager(), null);
        }
    }

    @Override
    public int getItemCount() {
        return tickets == null ? 0 : tickets.size();
    }

    public static class TicketHolder extends RecyclerView.ViewHolder {
        public final FrameLayout frame;
        public final OrderItemViewFactory factory;

        public TicketHolder(FrameLayout frame, OrderItemViewFactory factory) {
            super(frame);
            this.frame = frame;
            this.factory = factory;
        }
    }
}
