/*
 * Lists stores and tickets in one RecyclerView and pads lists of fewer than six items with four
 * logo-only placeholder rows. Each product row binds its images and text, opens the matching
 * detail screen on tap and can be removed in place. A removal edits products directly and sends
 * row notifications that also cover the return of the placeholders. It then hands the removed item
 * to the store or ticket listener. Placeholder rows take the app group logo from the application
 * profile.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.main.coupon.detail.TicketDetailActivity;
import com.syvaro.stayfun.main.store.detail.StoreDetailActivity;
import com.syvaro.stayfun.option.data.Product;
import com.syvaro.stayfun.option.data.Store;
import com.syvaro.stayfun.option.data.Ticket;
import app.sort.OfferType;
import image.ImageLoader;
import image.defaults.DefaultImageUrls;

import java.util.ArrayList;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for image loading, string formatting and starting the detail screens.
     */
    public Context context;
    /**
     * Both the constructor and setProducts assign the caller's list itself, so removals made here
     * also change that list.
     */
    public ArrayList<Product> products = new ArrayList<>();
    public StoreRemovedListener storeRemovedListener;
    public TicketRemovedListener ticketRemovedListener;

    public ProductAdapter(Context ctx, ArrayList<Product> products, StoreRemovedListener storeRemovedListener, TicketRemovedListener ticketRemovedListener) {
        this.context = ctx;
        this.products = products;
        this.storeRemovedListener = storeRemovedListener;
        this.ticketRemovedListener = ticketRemovedListener;
    }

    /**
     * Replaces the list and rebinds every row, placeholders included.
     */
    public void setProducts(ArrayList<Product> products) {
        this.products = products;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Below six products, four placeholders are appended: 2 products give 6 rows and 5 give 9,
        // while 6 give exactly 6 rows and no placeholders.
        return (products.size() < 6) ? products.size() + 4 : products.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the real products is a placeholder; every non-Ticket product gets type
        // 0 and is cast to Store in onBindViewHolder.
        if (position >= products.size()) {
            return 2;
        } else if (products.get(position) instanceof Ticket) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StoreHolder) {
            final Store store = (Store) products.get(position);
            StoreHolder s_holder = (StoreHolder) holder;

            s_holder.nameText.setText(store.getStoreName());
            s_holder.descriptionText.setText(store.getDescription());
            s_holder.areaText.setText(store.getArea());

            // Null or empty banner URLs, and the one fixed base string compared here, fall back to
            // a default image chosen by category.
            if (store.getBannerUrl() != null && !store.getBannerUrl().isEmpty() && !store.getBannerUrl().equals("") && !store.getBannerUrl().equals("https://storage.example/store/")) {

                app.util.ImageLoader.loadUrl(StayFunApplication.getAppContext(), store.getBannerUrl()).setPlaceholderAndError(R.mipmap.bg_otherpage).loadInto(s_holder.storeImage);

            } else {
                // Stores whose group type equals COMPANY_ONLY get the page-style default; all
                // others get the plain category default.
                if (store.getGroupType() == OfferType.COMPANY_ONLY.getType()) {
                    app.util.ImageLoader.loadUrl(StayFunApplication.getAppContext(), DefaultImageUrls.getDefaultPageImage(store.getCategory())).setPlaceholderAndError(R.mipmap.bg_otherpage).loadInto(s_holder.storeImage);
                } else {
                    app.util.ImageLoader.loadUrl(StayFunApplication.getAppContext(), DefaultImageUrls.getDefaultImage(store.getCategory())).setPlaceholderAndError(R.mipmap.bg_otherpage).loadInto(s_holder.storeImage);
                }
            }

            // The logo loads with a circle transform and its own logo placeholder, whichever
            // banner branch ran.
            app.util.ImageLoader.loadUrl(context, store.getImageUrl()).setPlaceholderAndError(R.mipmap.bg_logo).applyCircleTransform().loadInto(s_holder.logoImage);

            s_holder.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time; notifyItemRangeChanged below
                    // rebinds the later rows so their handlers capture the shifted positions.
                    products.remove(position);
                    notifyItemRemoved(position);
                    // Example: 6 products showed 6 rows; after the removal 5 products need 9 rows,
                    // so after notifyItemRemoved takes one away, four placeholders are inserted at
                    // positions 5 to 8.
                    if (products.size() == 5) {
                        // Dropping below six products brings back the four placeholder rows.
                        notifyItemRangeInserted(5, 4);
                    }
                    // Rebinds from the removed position onward so the later rows show the right
                    // data and hold positions that match the shortened list.
                    notifyItemRangeChanged(position, products.size());
                    if (storeRemovedListener != null) {
                        // Stores pass an empty string as the group id argument.
                        storeRemovedListener.onStoreRemoved(store.getStoreId(),"",store);
                    }
                }
            });
            s_holder.detailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(StoreDetailActivity.createIntent(context, store.getStoreId()));
                }
            });
        } else if (holder instanceof TicketHolder) {
            final Ticket ticket = (Ticket) products.get(position);
            TicketHolder t_holder = (TicketHolder) holder;
            // The ticket is stored as the row's tag, and the row's click handler opens its detail
            // screen.
            t_holder.rootView.setTag(ticket);
            app.util.ImageLoader.loadUrl(context, ticket.getImageUrl()).setPlaceholderAndError(R.mipmap.bg_otherpage).loadInto(t_holder.ticketImage);
            t_holder.descriptionText.setText(ticket.getDescription());
            t_holder.nameText.setText(ticket.getTicketName());
            // The sale price is turned into text with String.valueOf and inserted into the money
            // format string.
            t_holder.priceText.setText(context.getString(R.string.money, String.valueOf(ticket.getSalePrice())));
            t_holder.iconImage.setImageResource(R.mipmap.ic_tag);
            t_holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ticket detail screen receives the ticket id and the history label
                    // string.
                    context.startActivity(TicketDetailActivity.newIntent(context, ticket.getTicketId(), StayFunApplication.getAppContext().getString(R.string.history)));
                }
            });
            t_holder.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same removal sequence as for stores, including the placeholder insert when
                    // the count drops to five.
                    products.remove(position);
                    notifyItemRemoved(position);
                    if (products.size() == 5) {
                        notifyItemRangeInserted(5, 4);
                    }
                    notifyItemRangeChanged(position, products.size());
                    if (ticketRemovedListener != null) {
                        // Tickets report their own store id together with the ticket id.
                        ticketRemovedListener.onTicketRemoved(ticket.getStoreId(), ticket.getTicketId(),ticket);
                    }
                }
            });
        } else if (holder instanceof EmptyHolder) {
            EmptyHolder s_holder = (EmptyHolder) holder;
            // Alpha 0 keeps the placeholder logo in the layout but invisible, so the row only
            // takes up space.
            s_holder.logoImage.setAlpha(0f);

            // An empty profile logo uses a bundled drawable directly; otherwise the profile logo
            // loads with separate placeholder and error drawables.
            if (TextUtils.isEmpty(StayFunApplication.getProfile().getAppGroupLogo())) {
                s_holder.logoImage.setImageResource(R.drawable.bg_slienga_logo_detail);
            } else {
                ImageLoader.loadWithPlaceholderSize(s_holder.logoImage, StayFunApplication.getProfile().getAppGroupLogo(), R.drawable.bg_logo2, R.drawable.bg_slienga_logo_detail);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 2 is the placeholder layout, 1 the ticket layout, and any other type the store
        // layout.
        if (viewType == 2) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_ticket_empty, parent, false);
            return new EmptyHolder(inflate);
        } else if (viewType == 1) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_ticket_item_layout, parent, false);
            return new TicketHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_company, parent, false);
            return new StoreHolder(inflate);
        }
    }

    /**
     * Filler row that holds only a logo image.
     */
    public class EmptyHolder extends RecyclerView.ViewHolder {
        public ImageView logoImage;

        public EmptyHolder(View inflate) {
            super(inflate);
            logoImage = inflate.findViewById(R.id.logoImage);
        }
    }

    /**
     * Caches the ticket row's views; rootView is the whole row and receives the tag and the detail
     * click.
     */
    public class TicketHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView ticketImage;
        public TextView descriptionText;
        public TextView priceText;
        public TextView nameText;
        public ImageView iconImage;
        public View removeButton;

        public TicketHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ticketImage = itemView.findViewById(R.id.ticketImage);
            nameText = itemView.findViewById(R.id.ticketNameText);
            descriptionText = itemView.findViewById(R.id.descriptionText);
            priceText = itemView.findViewById(R.id.ticketPriceText);
            iconImage = itemView.findViewById(R.id.iconImage);
            removeButton = itemView.findViewById(R.id.removeButton);
        }
    }

    /**
     * Caches the store row's banner, logo, texts and its detail and remove buttons.
     */
    public class StoreHolder extends RecyclerView.ViewHolder {
        public ImageView storeImage;
        public TextView nameText;
        public ImageView logoImage;
        public TextView descriptionText;
        public TextView areaText;
        public View detailButton;
        public View removeButton;

        public StoreHolder(View itemView) {
            super(itemView);
            storeImage = itemView.findViewById(R.id.storeBannerImage);
            nameText = itemView.findViewById(R.id.storeNameText);
            descriptionText = itemView.findViewById(R.id.descriptionText);
            areaText = itemView.findViewById(R.id.areaText);
            ImageView iconImage = itemView.findViewById(R.id.iconImage);
            removeButton = itemView.findViewById(R.id.removeButton);
            detailButton = itemView.findViewById(R.id.detailButton);
            logoImage = itemView.findViewById(R.id.storeLogoImage);
        }
    }

    /**
     * Called after a store row has been removed from products and the list notified.
     */
    public interface StoreRemovedListener {
        void onStoreRemoved(String storeId,String groupId,Store store);
    }

    /**
     * Called after a ticket row has been removed from products and the list notified.
     */
    public interface TicketRemovedListener {
        void onTicketRemoved(String storeId, String ticketId, Ticket ticket);
    }
}
