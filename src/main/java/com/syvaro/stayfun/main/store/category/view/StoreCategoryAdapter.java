/*
 * Shows stores as rows, each with a banner, an avatar, a name, a description, a formatted distance
 * and a favorite badge. setStores replaces the whole list, and refreshStore redraws one row by
 * store id. The adapter does not keep favorite state: each bind and each badge tap asks DBManager,
 * so after the stored state changes the caller must refresh the row for the icon to follow. A
 * badge tap hands the store and its previous state to OnFavoriteClickListener, and a row tap opens
 * the store detail screen.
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

import app.databinding.AvatarBinding;
import image.defaults.DefaultImageUrls;
import app.sort.OfferType;
import app.util.CountFormatter;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * ストアをカテゴリ単位で表示するアダプタ。
 */
public class StoreCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own copy of the stores, filled by setStores with addAll rather than by keeping
     * the caller's list.
     */
    public List<Store> storeList = new ArrayList<>();
    public BaseActivity activity;
    public OnFavoriteClickListener listener;

    public StoreCategoryAdapter(BaseActivity activity, OnFavoriteClickListener onFavoriteClickListener) {
        this.activity = activity;
        this.listener = onFavoriteClickListener;
    }

    /**
     * Queries the local database on every call, so the answer follows the latest stored state
     * rather than a cached one.
     */
    public final boolean isFavorite(String storeId) {
        return DBManager.getInstance().isFavoriteByStoreId(storeId);
    }

    /**
     * Redraws only the first row whose store id matches; when no row matches, nothing is notified.
     */
    public void refreshStore(String storeId) {
        for (int i = 0; i < storeList.size(); i++) {
            if (storeList.get(i).getStoreId().equals(storeId)) {
                this.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Clearing first keeps rows from piling up across calls, and notifyDataSetChanged redraws
     * every row because no diff is computed.
     */
    public void setStores(List<Store> store) {
        storeList.clear();
        storeList.addAll(store);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return storeList.size();
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates StoreViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((StoreViewHolder) holder).bind(storeList.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView attaches the row view itself.
        AvatarBinding b = DataBindingUtil.inflate(inflater, R.layout.avatar, parent, false);
        return new StoreViewHolder(b);
    }

    /**
     * ストア一件分のビューホルダー。
     */
    public class StoreViewHolder extends RecyclerView.ViewHolder {
        public AvatarBinding binding;

        public StoreViewHolder(AvatarBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }
        /**
         * Listeners are set again on every bind, so a recycled holder acts on the store it
         * currently shows.
         */
        public void bind(final Store store) {
            // A null banner, an empty banner or one equal to the fixed URL compared here falls
            // back to a default image chosen by category: the page image for COMPANY_ONLY stores
            // and the regular image otherwise.
            if (store.getBannerUrl() == null ||
                    store.getBannerUrl().isEmpty() ||
                    store.getBannerUrl().equals("https://cdn.example/store/")) {
                if (store.getGroupType() == OfferType.COMPANY_ONLY.getType()) {
                    ImageLoader.loadUrl(StayFunApplication.getAppContext(), DefaultImageUrls.getDefaultPageImage(store.getCategory()))
                            .setPlaceholderResource(R.mipmap.background_scallop).intoView(binding.frameView);
                } else {
                    ImageLoader.loadUrl(StayFunApplication.getAppContext(), DefaultImageUrls.getDefaultImage(store.getCategory()))
                            .setPlaceholderResource(R.mipmap.background_scallop).intoView(binding.frameView);
                }
            } else {
                ImageLoader.loadUrl(StayFunApplication.getAppContext(), store.getBannerUrl())
                        .setPlaceholderResource(R.mipmap.background_scallop).intoView(binding.frameView);
            }
            ImageLoader.loadUrl(StayFunApplication.getAppContext(), store.getImageUrl())
                    .setPlaceholderResource(R.mipmap.background_loading).intoView(binding.avatarView);
            if (isFavorite(store.getStoreId())) {
                binding.badgeView.setImageResource(R.mipmap.mypage_favorites);
            } else {
                binding.badgeView.setImageResource(R.mipmap.mypage_no_favorites);
            }
            binding.nameText.setText(store.getStoreName());
            binding.subtitleText.setText(store.getDescription());
            binding.footerText.setText(CountFormatter.formatCount(store.getDistance(), StayFunApplication.getAppContext()));
            binding.badgeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the stored state at tap time and at once shows the opposite icon, but
                    // does not change the stored flag. The listener gets oldFav, where true means
                    // the store was a favorite before the tap, along with option id 0 and an empty
                    // option name.
                    boolean oldFav = isFavorite(store.getStoreId());
                    binding.badgeView.setImageResource(oldFav ?
                            R.mipmap.mypage_no_favorites :
                            R.mipmap.mypage_favorites);
                    if (listener != null) {
                        listener.onFavoriteToggled(store.getStoreId(), 0, "", store, oldFav);
                    }
                }
            });
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startActivity(StoreDetailActivity.createIntent(activity, store.getStoreId()));
                }
            });
        }
    }

    public interface OnFavoriteClickListener {
        void onFavoriteToggled(String storeId, int optionId, String optionName, Store store, boolean isFavorite);
    }
}
