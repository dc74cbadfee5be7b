/*
 * Shows special offers in a RecyclerView, with one cell_list_special_offer row per offer showing
 * its name and description. setOffers replaces the adapter's list and redraws all rows.
 */
package app.offers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun.option.data.Store;
import com.syvaro.stayfun_dev.R;

import java.util.ArrayList;
import java.util.List;

public class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.OfferViewHolder> {
    public ArrayList<Store.Offer> offers = new ArrayList<>();
    @Override
    public void onBindViewHolder(OffersAdapter.OfferViewHolder viewHolder, int i) {
        viewHolder.bind(offers.get(i));
    }

    @Override
    public OffersAdapter.OfferViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_list_special_offer, viewGroup, false);
        return new OfferViewHolder(view);
    }

    /**
     * Clears the list, then copies into it, so the caller's list is not kept. A null argument
     * throws from addAll after the old offers are gone.
     */
    public void setOffers(List<Store.Offer> offers) {
        this.offers.clear();
        this.offers.addAll(offers);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    public class OfferViewHolder extends RecyclerView.ViewHolder {

        public View view;
        public TextView nameView;
        public TextView descriptionView;

        /**
         * Both child views are looked up once here and reused each time the holder is rebound.
         */
        public OfferViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            nameView = itemView.findViewById(R.id.offer_name);
            descriptionView = view.findViewById(R.id.description);
        }

        /**
         * Each view is written only if findViewById found it, so a layout without offer_name or
         * description still binds without error.
         */
        public void bind(Store.Offer offer) {
            if (nameView != null)
                nameView.setText(offer.getSpecialName());
            if (descriptionView != null)
                descriptionView.setText(offer.getSpecialDescription());
        }
    }
}
