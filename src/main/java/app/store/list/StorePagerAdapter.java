/*
 * Supplies a ViewPager with one page per store, drawn from its own copy of the store list. Each
 * page view carries a StoreItemHolder tag and is kept in views while the pager holds it. When
 * favoriteReceiver gets a broadcast naming a store, the icon of every matching live page is
 * redrawn from the database. The receiver must be registered by the owner, and a tap on a page's
 * favorite icon reports the store to FavoriteListener.
 */
package app.store.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.main.store.detail.StoreDetailActivity;
import com.syvaro.stayfun.option.base.BaseActivity;
import com.syvaro.stayfun.option.data.DBManager;
import com.syvaro.stayfun.option.data.GoogleAnalyticsRecord;
import com.syvaro.stayfun.option.data.Store;

import java.util.ArrayList;

import app.sort.OfferType;
import app.util.CountFormatter;
import app.util.ImageLoader;
import image.defaults.DefaultImageUrls;

public class StorePagerAdapter extends PagerAdapter {
    public BaseActivity activity;
    public FavoriteListener listener;
    /**
     * Own copy of the stores passed to the constructor; getCount and instantiateItem read it.
     */
    public ArrayList<Store> stores = new ArrayList<>();
    /**
     * Page views the pager holds now: instantiateItem adds them, destroyItem removes them, and
     * refreshFavoriteIcon walks them.
     */
    public ArrayList<View> views = new ArrayList<>();
    /**
     * Not registered by this class, so the owner must register it; the content.id extra names the
     * store whose icon is refreshed.
     */
    public final BroadcastReceiver favoriteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshFavoriteIcon(intent.getStringExtra("content.id"));
        }
    };


    public interface FavoriteListener {
        void onFavoriteAction(String k, int index, String action, Store store, boolean isFavorite);
    }

    /**
     * Kept as each page view's tag, so refreshFavoriteIcon can find a page's store id and favorite
     * icon.
     */
    public class StoreItemHolder {
        public String storeId;
        public ImageView bannerImage;
        public ImageView logoImage;
        public TextView nameText;
        public TextView descText;
        public TextView distanceText;
        public ImageView favoriteIcon;

        public StoreItemHolder(View view, String storeId) {
            this.storeId = storeId;
            bannerImage = view.findViewById(R.id.store_banner_img);
            logoImage = view.findViewById(R.id.store_logo_img);
            nameText = view.findViewById(R.id.store_name);
            descText = view.findViewById(R.id.store_desc_text);
            distanceText = view.findViewById(R.id.distance_text);
            favoriteIcon = view.findViewById(R.id.favorite_icon);
        }
    }

    public StorePagerAdapter(BaseActivity context, ArrayList<Store> stores, GoogleAnalyticsRecord record, FavoriteListener la) {
        this.activity = context;

        // A null list leaves the adapter with no pages.
        if (stores != null) this.stores.addAll(stores);

        this.listener = la;
    }

    public final boolean isFavorite(String storeId) {
        // Reads the favorite state from the database on each call, not from the Store object.
        return DBManager.getInstance().isFavoriteByStoreId(storeId);
    }

    public final void refreshFavoriteIcon(String storeId) {
        // Every live page with a matching id is updated, duplicates included; a null id from an
        // intent without the extra matches none.
        for (View view : views) {
            StoreItemHolder holder = (StoreItemHolder) view.getTag();
            String k = holder.storeId;
            if (k.equals(storeId)) {
                if (isFavorite(k)) {
                    holder.favoriteIcon.setImageResource(R.mipmap.icon_shop_collection);
                } else {
                    holder.favoriteIcon.setImageResource(R.mipmap.icon_shop_uncollection);
                }
            }
        }
    }

    public BroadcastReceiver getFavoriteReceiver() {
        return favoriteReceiver;
    }

    // Drops a page view that the pager no longer keeps.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view from views here stops refreshFavoriteIcon from updating a page the
        // pager has dropped.
        views.remove(object);
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return stores.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object returned by instantiateItem is the view itself, so identity decides the
        // match.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {

        // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page instead of
        // keeping the old views.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.layout_store_item, container, false);
        // Tracked before it is filled, so favorite broadcasts can reach this page.
        views.add(view);

        Store store = stores.get(position);
        StoreItemHolder holder = new StoreItemHolder(view, store.getStoreId());
        view.setTag(holder);

        // A missing, empty or bare base banner URL falls back to the category's default image.
        // Company-only offers use the page variant of that image.
        if (store.getBannerUrl() == null || store.getBannerUrl().isEmpty() || store.getBannerUrl().equals("https://cdn.example/store/")) {
            if (store.getGroupType() == OfferType.COMPANY_ONLY.getType()) {
                ImageLoader.loadUrl(StayFunApplication.getAppContext(), DefaultImageUrls.getDefaultPageImage(store.getCategory()))
                        .setPlaceholderAndError(R.mipmap.image_none)
                        .loadInto(holder.bannerImage);
            } else {
                ImageLoader.loadUrl(StayFunApplication.getAppContext(), DefaultImageUrls.getDefaultImage(store.getCategory()))
                        .setPlaceholderAndError(R.mipmap.image_none)
                        .loadInto(holder.bannerImage);
            }
        } else {
            ImageLoader.loadUrl(StayFunApplication.getAppContext(), store.getBannerUrl())
                    .setPlaceholderAndError(R.mipmap.image_none)
                    .loadInto(holder.bannerImage);
        }
        // The logo is cropped to a circle, with the app logo as placeholder and error image.
        ImageLoader.loadUrl(activity, store.getImageUrl())
                .setPlaceholderAndError(R.mipmap.logo)
                .applyCircleTransform()
                .loadInto(holder.logoImage);
        holder.nameText.setText(store.getStoreName());
        holder.descText.setText(store.getDescription());
        holder.distanceText.setText(CountFormatter.formatCount(store.getDistance(), activity));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(StoreDetailActivity.createIntent(activity, store.getStoreId()));
            }
        });

        // The first icon uses the Store's own flag; later broadcasts redraw it from the database
        // through isFavorite.
        if (store.isFavorite()) {
            holder.favoriteIcon.setImageResource(R.mipmap.icon_shop_collection);
        } else {
            holder.favoriteIcon.setImageResource(R.mipmap.icon_shop_uncollection);
        }
        holder.favoriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the store with index 0, an empty action and the database favorite
                    // state at click time.
                    listener.onFavoriteAction(store.getStoreId(), 0, "", store, isFavorite(store.getStoreId()));

                }
            }
        });

        // Added to the container before being returned, as PagerAdapter requires.
        container.addView(view);

        return view;
    }
}
