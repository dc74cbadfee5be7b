/*
 * Shows store search results; each row has a banner, avatar, name, description, formatted distance
 * and a favorite toggle. updateStores replaces the whole list, while notifyStoreChanged rebinds
 * just the first row with a matching id. Favorite state is not kept in the list: every bind and
 * every click asks DBManager. A click flips the icon locally before reporting to
 * OnFavoriteClickListener, which the activity routes to the view model.
 */
package com.syvaro.stayfun.main.store.search.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.sort.OfferType;
import app.util.CountFormatter;
import app.util.ImageLoader;
import image.defaults.DefaultImageUrls;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.main.store.detail.StoreDetailActivity;
import com.syvaro.stayfun.option.base.BaseActivity;
import com.syvaro.stayfun.option.data.DBManager;
import com.syvaro.stayfun.option.data.Store;

import app.databinding.AvatarBinding;

import java.util.ArrayList;
import java.util.List;

public class StoreSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public BaseActivity activity;
    public OnFavoriteClickListener listener;
    public List<Store> stores = new ArrayList<>();

    public StoreSearchAdapter(final BaseActivity activity, final OnFavoriteClickListener listener) {
        super();
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Linear scan that stops at the first match and does nothing if no id matches; a null storeId
     * argument matches no row with a non-null id.
     */
    public void notifyStoreChanged(final String storeId) {
        for (int i = 0; i < stores.size(); i++) {
            if (stores.get(i).getStoreId().equals(storeId)) {
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Copies into the list this adapter owns instead of keeping the caller's list, then redraws
     * every row.
     */
    public void updateStores(final List<Store> stores) {
        this.stores.clear();
        this.stores.addAll(stores);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    /**
     * Every holder comes from onCreateViewHolder, so the cast to StoreViewHolder holds.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        ((StoreViewHolder) viewHolder).bind(i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        AvatarBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.avatar, viewGroup, false);
        StoreViewHolder holder = new StoreViewHolder(binding);
        return holder;
    }

    public final boolean isFavorite(final String uuid) {
        return DBManager.getInstance().isFavoriteByStoreId(uuid);
    }

    public class StoreViewHolder extends RecyclerView.ViewHolder {
        public AvatarBinding binding;

        public StoreViewHolder(final AvatarBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }

        public void bind(final int index) {
            final Store store = stores.get(index);
            // Falls back to a category default image when the banner is missing, empty or equal to
            // the fixed prefix string. Company-only offers use the page-style default.
            if (store.getBannerUrl() == null || store.getBannerUrl().isEmpty() || store.getBannerUrl().equals("https://cdn.example/store/")) {
                if (store.getGroupType() == OfferType.COMPANY_ONLY.getType()) {
                    ImageLoader.loadUrl(StayFunApplication.getAppContext(), DefaultImageUrls.getDefaultPageImage(store.getCategory())).setPlaceholderAndError(R.drawable.default_image).loadInto(binding.frameView);
                } else {
                    ImageLoader.loadUrl(StayFunApplication.getAppContext(), DefaultImageUrls.getDefaultImage(store.getCategory())).setPlaceholderAndError(R.drawable.default_image).loadInto(binding.frameView);
                }
            } else {
                ImageLoader.loadUrl(StayFunApplication.getAppContext(),
                        store.getBannerUrl()).setPlaceholderAndError(R.drawable.default_image).loadInto(binding.frameView);
            }
            ImageLoader.loadUrl(StayFunApplication.getAppContext(), store.getImageUrl()).setPlaceholderAndError(R.drawable.default_avatar).loadInto(binding.avatarView);

            // Reads DBManager on every bind, so a rebind from notifyStoreChanged shows the current
            // state.
            if (isFavorite(store.getStoreId())) {
                binding.badgeView.setImageResource(R.drawable.favorite_fill_black);
            } else {
                binding.badgeView.setImageResource(R.drawable.favorite_off_black);
            }

            binding.nameText.setText(store.getStoreName());
            binding.subtitleText.setText(store.getDescription());

            final CharSequence distance = CountFormatter.formatCount(store.getDistance(), StayFunApplication.getAppContext());
            binding.footerText.setText(distance);

            // The flag passed as unFavorite is the state before the click, so true means remove.
            // For example, a favorited row shows the filled icon; a tap switches it to off and
            // reports unFavorite=true.
            binding.badgeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final boolean isFavorite = isFavorite(store.getStoreId());
                    if (isFavorite) {
                        binding.badgeView.setImageResource(R.drawable.favorite_off_black);
                    } else {
                        binding.badgeView.setImageResource(R.drawable.favorite_fill_black);
                    }
                    // orderId is always 0 and the coupon id always empty from this row.
                    listener.onFavoriteClick(store.getStoreId(), 0, "", store, isFavorite);
                }
            });

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.startActivity(StoreDetailActivity.createIntent(activity,
                            store.getStoreId()));
                }
            });
        }
    }

    /**
     * unFavorite true asks to remove the favorite, false to add it.
     */
    public interface OnFavoriteClickListener {
        void onFavoriteClick(final String storeId, final int orderId, final String couponId, final Store store, boolean unFavorite);
    }
}
