/*
 * Binds store cards in a RecyclerView with banner, logo, distance and a favorite heart, reading
 * favorite state from DBManager. boundHolders tracks holders that are currently bound. When the
 * host registers favoriteReceiver from getFavoriteReceiver, a broadcast naming a store id
 * refreshes that store's heart in any bound card. A heart tap flips the icon at once and reports
 * the store to the listener. Positions past the list use a placeholder view type showing the group
 * logo at zero alpha.
 */
package app.store.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.main.store.detail.StoreDetailActivity;
import com.syvaro.stayfun.option.base.BaseActivity;
import com.syvaro.stayfun.option.data.DBManager;
import com.syvaro.stayfun.option.data.GoogleAnalyticsRecord;
import com.syvaro.stayfun.option.data.Product;
import com.syvaro.stayfun.option.data.Store;

import app.R;
import app.sort.OfferType;
import app.util.CountFormatter;
import app.util.ImageLoader;
import image.defaults.DefaultImageUrls;
import images.LogoImageLoader;

import java.util.ArrayList;

/**
 * 商店列表 Adapter (RecyclerAdapter 版本)
 *
 * */
public class StoreCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public BaseActivity activity;
    /**
     * Filled with a copy of the constructor's list, so later changes to the caller's list are not
     * seen.
     */
    public ArrayList<Store> stores;                                                                                // 店家清單
    public OnFavoriteClickListener listener;                                                                       // 自訂愛心事件 listener

    /**
     * Added to on each bind and removed from on recycle; only these holders get broadcast heart
     * updates.
     */
    public ArrayList<RecyclerView.ViewHolder> boundHolders = new ArrayList<>();

    public StoreCardAdapter(BaseActivity activity,
                             ArrayList<Store> newStores,
                             GoogleAnalyticsRecord listState,
                             OnFavoriteClickListener listener) {
        this.stores = new ArrayList<>();
        this.activity = activity;
        this.stores.clear();
        this.stores.addAll(newStores);
        // May be null; heart taps then only flip the icon.
        this.listener = listener;
    }

    /**
     * 取得愛心狀態變更的 receiver (notify favorite view changed)
     */
    public BroadcastReceiver getFavoriteReceiver() {
        // The host must register this receiver for broadcast heart updates to happen.
        return favoriteReceiver;
    }

    /**
     * 檢測使用者按下商店愛心後是否改變
     */
    public final BroadcastReceiver favoriteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Store id from "content.id" and type from "content.type", defaulting to 0; only type
            // 0 changes anything.
            String storeId = intent.getStringExtra("content.id");
            int type = intent.getIntExtra("content.type", 0);
            updateFavoriteIcon(storeId, type);
        }
    };

    /**
     * 判斷是否為最愛商店
     */
    public final boolean isFavorite(String storeId) {

        DBManager dbManager = DBManager.getInstance();
        // Reads the stored state on every call, so the icon follows the database, not the last
        // tap.
        return dbManager.isFavoriteByStoreId(storeId);

    }

    /**
     * 更新商店愛心圖樣
     */
    public final void updateFavoriteIcon(String storeId, int type) {
        // Scans only bound store cards and matches by the Store tag set in onBindViewHolder. A
        // holder bound twice without recycling is just updated twice.
        for (RecyclerView.ViewHolder vh : boundHolders) {
            if (vh instanceof StoreViewHolder) {
                StoreViewHolder storeViewHolder = (StoreViewHolder) vh;

                if (type == 0) {
                    Product product = (Store) storeViewHolder.root.getTag();

                    if (product.getStoreId().equals(storeId)) {
                        if (isFavorite(product.getStoreId())) {
                            storeViewHolder.favoriteButton.setImageResource(R.drawable.icon_fav_click);
                        } else {
                            storeViewHolder.favoriteButton.setImageResource(R.drawable.icon_fav_unclick);
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the list map to placeholder type 2; every position inside the list is
        // type 0.
        if (position >= stores.size()) {
            return 2;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof StoreViewHolder) {
            // store item
            final Store store = stores.get(position);

            final StoreViewHolder storeHolder = (StoreViewHolder) holder;
            // The tag lets updateFavoriteIcon tell which store a holder currently shows.
            storeHolder.root.setTag(store);

            // 商店名稱
            storeHolder.storeName.setText(store.getStoreName());

            // 商店敘述
            storeHolder.description.setText(store.getDescription());

            // 商店距離
            storeHolder.distance.setText(CountFormatter.formatCount(store.getDistance(), activity));

            // 商店背景圖，無圖時依群組類型使用預設圖
            if (store.getBannerUrl() == null || store.getBannerUrl().isEmpty() ||
                    store.getBannerUrl().equals("https://storage.example/store/")) {
                // With no usable banner URL (null, empty, or just the bare storage base URL), a
                // category default is used: the page image for company-only groups, the regular
                // image otherwise.
                if (store.getGroupType() == OfferType.COMPANY_ONLY.getType()) {
                    ImageLoader
                            .loadUrl(StayFunApplication.getAppContext(), DefaultImageUrls.getDefaultPageImage(store.getCategory()))
                            .setPlaceholderAndError(R.drawable.default_rectangle)
                            .loadInto(storeHolder.banner);
                } else {
                    ImageLoader
                            .loadUrl(StayFunApplication.getAppContext(), DefaultImageUrls.getDefaultImage(store.getCategory()))
                            .setPlaceholderAndError(R.drawable.default_rectangle)
                            .loadInto(storeHolder.banner);
                }
            } else {
                // Both the real banner and the defaults use the application context and the
                // rectangle placeholder on error.
                ImageLoader
                        .loadUrl(StayFunApplication.getAppContext(), store.getBannerUrl())
                        .setPlaceholderAndError(R.drawable.default_rectangle)
                        .loadInto(storeHolder.banner);
            }

            // 商店圖像
            ImageLoader
                    .loadUrl(activity, store.getImageUrl())
                    .setPlaceholderAndError(R.drawable.default_square)
                    .applyCircleTransform()
                    .loadInto(storeHolder.logo);

            // 點擊商店進入該店家
            storeHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startActivity(StoreDetailActivity.createIntent(activity, store.getStoreId()));
                }
            });

            // 預設愛心圖
            if (isFavorite(store.getStoreId())) {
                // The heart starts from the stored state each time a holder is rebound.
                storeHolder.favoriteButton.setImageResource(R.drawable.icon_fav_click);
            } else {
                storeHolder.favoriteButton.setImageResource(R.drawable.icon_fav_unclick);
            }

            // 商店最愛
            storeHolder.favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The icon switches to the opposite of the stored state at once. The stored
                    // state is not changed here; the listener gets the store and that state, read
                    // again.
                    boolean isFavorite = isFavorite(store.getStoreId());
                    if (isFavorite) {
                        storeHolder.favoriteButton.setImageResource(R.drawable.icon_fav_unclick);
                    } else {
                        storeHolder.favoriteButton.setImageResource(R.drawable.icon_fav_click);
                    }
                    if(listener != null) {
                        listener.onFavoriteClick(store.getStoreId(), 0, "", store, isFavorite(store.getStoreId()));
                    }
                }
            });
            // Added after every bind so broadcasts can reach this card.
            boundHolders.add(storeHolder);
        } else if (holder instanceof StoreCardAdapter.PlaceholderViewHolder) {
            ((StoreCardAdapter.PlaceholderViewHolder) holder).image.setAlpha(0f);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 gets the placeholder layout; any other type gets the store card layout.
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_list_item_placeholder, parent, false);
            return new StoreCardAdapter.PlaceholderViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_list_item_store, parent, false);
        return new StoreViewHolder(view);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Removing recycled holders keeps broadcasts off cards that no longer show a bound store.
        boundHolders.remove(holder);
    }

    /**
     * 店家項目
     */
    public class StoreViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public ImageView banner;
        public TextView storeName;
        public TextView description;
        public TextView distance;
        public ImageView favoriteButton;
        public ImageView logo;



        public StoreViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            banner = itemView.findViewById(R.id.store_item_background);
            storeName = itemView.findViewById(R.id.store_item_name);
            description = itemView.findViewById(R.id.store_item_description);
            distance = itemView.findViewById(R.id.store_item_distance);
            // The heart icon that onBindViewHolder and updateFavoriteIcon switch between clicked
            // and unclicked.
            favoriteButton = itemView.findViewById(R.id.store_item_favotite);
            itemView.findViewById(R.id.store_item_manager);
            logo = itemView.findViewById(R.id.store_item_logo);
        }
    }

    public class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public PlaceholderViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.adapter_placeholder_image);
            // With no group logo a tall default is shown; otherwise the logo loads with
            // placeholder and error drawables.
            if (TextUtils.isEmpty(StayFunApplication.getProfile().getAppGroupLogo())) {
                image.setImageResource(R.drawable.default_tall);
            } else {
                LogoImageLoader.loadWithPlaceholderSize(image, StayFunApplication.getProfile().getAppGroupLogo(), R.drawable.default_product_size, R.drawable.default_tall);
            }
        }
    }

    public interface OnFavoriteClickListener {
        /**
         * This adapter always passes the store id as content, type 0 and an empty name.
         */
        void onFavoriteClick(String content, int type, String name,Store store, boolean isFavorite);
    }
}
