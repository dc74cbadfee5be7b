/*
 * Feeds a RecyclerView with one fixed header row followed by one row per store, so adapter
 * position p above 0 maps to stores[p - 1]. The host supplies the list through setStores and the
 * header drawable through setHeaderImageRes. Each store row draws a banner, avatar, name,
 * description, formatted distance and a favorite badge whose state is read from DBManager both at
 * bind time and at click time. Badge taps flip the icon at once and hand the state from before the
 * click to OnStoreActionListener, and row taps open StoreDetailActivity. notifyFavoriteChanged
 * rebinds a single row after a favorite change made elsewhere.
 */
package com.syvaro.stayfun.main.store.category.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.main.store.detail.StoreDetailActivity;
import com.syvaro.stayfun.option.base.BaseActivity;
import com.syvaro.stayfun.option.data.DBManager;
import com.syvaro.stayfun.option.data.Store;

import app.sort.OfferType;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;
import app.util.CountFormatter;

import app.databinding.AvatarBinding;
import app.databinding.SearchCategoryBannerLayoutBinding;

import image.defaults.DefaultImageUrls;

public class HeaderStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list owned by the adapter; setStores copies entries into it rather than keeping the
     * caller's list, so later changes to that list do not reach the adapter.
     */
    public List<Store> stores = new ArrayList();
    public BaseActivity activity;
    /**
     * Drawable resource bound into the header row at position 0; 0 until setHeaderImageRes is
     * called.
     */
    public int headerImageRes;
    public OnStoreActionListener listener;

    public interface OnStoreActionListener {
        /**
         * infoPos and cltpId are passed by this adapter as 0 and an empty string; isFavorite
         * carries the favorite state read before the click.
         */
        void onFavoriteClick(String storeId, int infoPos, String cltpId, Store store, boolean isFavorite);
    }

    public HeaderStoreAdapter(BaseActivity activity, OnStoreActionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Reads the favorite flag from the database on every call instead of caching it, so bind and
     * click both see the current stored state.
     */
    public final boolean isFavorite(String id) {
        return DBManager.getInstance().isFavoriteByStoreId(id);
    }

    public void setHeaderImageRes(int imageRes) {
        headerImageRes = imageRes;
        // Only the header row is rebound; store rows keep their current binding.
        notifyItemChanged(0);
    }

    /**
     * Scans for the first store with a matching id and rebinds only that row. Example: a match at
     * list index 2 rebinds adapter position 3. An unknown id changes nothing.
     */
    public void notifyFavoriteChanged(String storeId) {
        for (int i = 0; i < stores.size(); i++) {
            if (stores.get(i).getStoreId().equals(storeId)) {
                // Position 0 is the header row
                notifyItemChanged(i + 1);
                return;
            }
        }
    }

    public void setStores(List<Store> stores) {
        this.stores.clear();
        this.stores.addAll(stores);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the header row, so an empty store list still shows the header.
        return stores.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header (position 0) and type 1 is every store row; onCreateViewHolder and
        // onBindViewHolder switch on these same two values.
        return position == 0 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            // Row 0 only needs the header image; store rows read stores[position - 1] to skip the
            // header.
            case 0:
                ((HeaderViewHolder) holder).setImageResource(headerImageRes);
                break;
            case 1:
                ((StoreViewHolder) holder).bindStore(stores.get(position - 1));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                // Header rows inflate R.layout.image_view; store rows below inflate
                // R.layout.avatar.
                SearchCategoryBannerLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.image_view, parent, false);
                return new HeaderViewHolder(binding);
            case 1:
                AvatarBinding imageBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.avatar, parent, false);
                return new StoreViewHolder(imageBinding);
        }
        return null;
    }

    public class StoreViewHolder extends RecyclerView.ViewHolder {
        public AvatarBinding binding;

        public StoreViewHolder(AvatarBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Listeners are reassigned on every bind because holders are recycled, so each click
         * handler must capture the store now shown, not the one bound earlier.
         */
        public void bindStore(final Store store) {
            // A banner URL that is null, empty or exactly the fixed bare media prefix counts as
            // missing and falls back to a default image for the store's category.
            if (store.getBannerUrl() == null
                || store.getBannerUrl().isEmpty()
                || store.getBannerUrl().equals("https://media.example/store/")) {
                // Stores whose group type equals OfferType.COMPANY_ONLY get the category's default
                // page image; all other group types get the general default image.
                if(store.getGroupType() == OfferType.COMPANY_ONLY.getType()) {
                    ImageLoader.loadUrl(StayFunApplication.getAppContext(), DefaultImageUrls.getDefaultPageImage(store.getCategory()))
                            .setPlaceholderAndError(R.drawable.ic_placeholder)
                            .loadInto(binding.frameView);
                } else {
                    ImageLoader.loadUrl(StayFunApplication.getAppContext(), DefaultImageUrls.getDefaultImage(store.getCategory()))
                            .setPlaceholderAndError(R.drawable.ic_placeholder)
                            .loadInto(binding.frameView);
                }
            } else {
                ImageLoader.loadUrl(StayFunApplication.getAppContext(), store.getBannerUrl())
                        .setPlaceholderAndError(R.drawable.ic_placeholder)
                        .loadInto(binding.frameView);
            }

            ImageLoader.loadUrl(StayFunApplication.getAppContext(), store.getImageUrl())
                    .setPlaceholderAndError(R.drawable.ic_placeholder_small)
                    .loadInto(binding.avatarView);
            // The badge reflects the database state at bind time; notifyFavoriteChanged is how it
            // is refreshed after a change made elsewhere.
            if (isFavorite(store.getStoreId())) {
                binding.badgeView.setImageResource(R.drawable.ic_favorite_active);
            } else {
                binding.badgeView.setImageResource(R.drawable.ic_favorite_inactive);
            }
            binding.nameText.setText(store.getStoreName());
            binding.subtitleText.setText(store.getDescription());
            // Distance goes through CountFormatter with the application context rather than being
            // set as a raw number.
            binding.footerText.setText(CountFormatter.formatCount(store.getDistance(), StayFunApplication.getAppContext()));
            binding.badgeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state is read again at click time so a change since binding is taken
                    // into account; the icon flips at once, before the listener acts.
                    boolean favorite = isFavorite(store.getStoreId());
                    binding.badgeView.setImageResource(!favorite ? R.drawable.ic_favorite_active : R.drawable.ic_favorite_inactive);
                    if (listener != null) {
                        // The listener receives the state from before the click, with infoPos 0
                        // and an empty cltpId.
                        listener.onFavoriteClick(store.getStoreId(), 0, "", store, favorite);
                    }
                }
            });

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the detail screen for this row's store id, started from the hosting
                    // activity.
                    activity.startActivity(StoreDetailActivity.createIntent(activity, store.getStoreId()));
                }
            });
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public SearchCategoryBannerLayoutBinding binding;

        public HeaderViewHolder(SearchCategoryBannerLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Called from onBindViewHolder with headerImageRes.
         */
        public void setImageResource(int resId) {
            binding.image.setImageResource(resId);
        }
    }
}
