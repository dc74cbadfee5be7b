/*
 * Drives the store home screen as a RecyclerView of four or five rows: a banner carousel, a
 * category pager, a pager of all stores, an optional horizontal row of nearby stores, and a
 * closing action row. Callers feed data through setBanners, setCategories, setAllStores and
 * setNearbyStores, and each one notifies the rows it affects. Every holder extends BaseViewHolder,
 * so bind and the attach, detach and recycle callbacks are forwarded to it. The two store rows
 * register favorite-state broadcast receivers on the activity and track them in receivers;
 * recycling a row unregisters its current receiver, and unregisterAllReceivers handles whatever is
 * still tracked.
 */
package app.store.list;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.animation.SpacingDecoration;
import app.animation.StartSnapHelper;
import app.logging.DeepLinkHandler;
import app.privacy.PrivacyPresenter;
import app.databinding.RollBannerBinding;
import app.databinding.LayoutMallBannnerItemBinding;
import image.ImageLoader;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.launch.index.MainActivity;
import com.syvaro.stayfun.main.store.category.view.SpecificCategoryListActivity;
import com.syvaro.stayfun.option.data.Category;
import com.syvaro.stayfun.option.data.GoogleAnalyticsRecord;
import com.syvaro.stayfun.option.data.Store;
import com.syvaro.stayfun_dev.entity.BannerEntity;
import com.syvaro.stayfun_dev.view.webview.WebUrl;
import com.syvaro.stayfun_dev.view.webview.WebViewActivity;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.IconHintView;

import java.util.ArrayList;
import java.util.List;

import utils.KeyboardUtils;
import app.util.DisplayUtils;

public class StoreListAdapter extends RecyclerView.Adapter {

    /**
     * Serves as the context for inflating views, reading strings, starting screens and registering
     * receivers; its getArea supplies the area id for the category-list intents.
     */
    public MainActivity activity;
    /**
     * Its checkPrivacy must report acceptance before the action row opens the special-store web
     * page.
     */
    public PrivacyPresenter favoriteHandler;
    /**
     * One 10dp decoration shared by every nearby row; NearbyStoresHolder adds it in bind and
     * removes it in onRecycled.
     */
    public SpacingDecoration spacingDecoration;
    /**
     * Starts empty, so a new adapter shows four rows until setAllStores gives it entries.
     */
    public ArrayList<Store> allStores = new ArrayList<>();
    public ArrayList<Store> nearbyStores = new ArrayList<>();
    public ArrayList<Category> categories = new ArrayList<>();
    /**
     * Receivers registered by bound store rows; unregisterReceiver removes single entries and
     * unregisterAllReceivers unregisters the rest.
     */
    public ArrayList<BroadcastReceiver> receivers = new ArrayList<>();
    /**
     * Stays null until setBanners gets a non-null list; null shows the tutorial image, while an
     * empty list shows the see-more image.
     */
    public List<BannerEntity> banners = null;
    /**
     * Filled only by bindBannerHolder, which clears it first, so after a bind it holds just that
     * carousel.
     */
    public List<RollPagerView> bannerViews = new ArrayList<>();
    public StoreActionListener listener;

    /**
     * onStoreAction carries favorite clicks from both store rows unchanged; onStoreClicked gets
     * the serial number of a tapped banner.
     */
    public interface StoreActionListener {
        void onStoreAction(String k, int index, String action, Store store, boolean isFavorite);
        void onStoreClicked(String k);
    }

    public StoreListAdapter(MainActivity context, ArrayList<Store> nearbyStores, PrivacyPresenter handler, StoreActionListener storeActionListener) {
        activity = context;
        // The given list is copied, so later changes to it are only seen through setNearbyStores.
        this.nearbyStores.clear();
        this.nearbyStores.addAll(nearbyStores);
        spacingDecoration = new SpacingDecoration(KeyboardUtils.dpToPx(10, context));

        this.favoriteHandler = handler;
        listener = storeActionListener;
    }

    @Override
    public int getItemCount() {
        // The nearby stores row is only shown when both store lists have entries.
        return 4 + ((nearbyStores.isEmpty() || allStores.isEmpty()) ? 0: 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Rows map as follows: row 0 is the banner (type 0), row 1 the category pager (type 1),
        // and the last row the action row (type 5). With five rows, row 3 is the nearby row (type
        // 4), and row 2 is the all-stores pager (type 3). Example: with 4 rows, row 2 is second to
        // last, but one list is empty, so it gets 3.
        switch (position) {
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                if (position == getItemCount() - 1) {
                    return 5;
                } else if (position == (getItemCount() - 2)) {
                    // This re-checks both lists. With four rows one of them is empty, so row 2
                    // falls through to type 3.
                    if (nearbyStores.size() > 0 && allStores.size() > 0) {
                        return 4;
                    }
                }
                return 3;
        }
    }

    /**
     * Opens the recommended special-store URL in WebViewActivity, titled from a string resource;
     * the last argument is a fixed screen-name string.
     */
    public final void openRecommendSpecialStore() {
        activity.startActivity(WebViewActivity.createIntentWithScreenName(
                activity,
                WebUrl.RECOMMEND_SPECIAL_STORE.getUrl(),
                activity.getString(R.string.recommend_special_store),
                true,
                "\u901b\u7279\u7d04-\u63a8\u85a6\u7279\u7d04\u5546\u5bb6"));
    }

    /**
     * Acts on every carousel in bannerViews, which only bindBannerHolder fills.
     */
    public void startBannerPlay(){
        for (RollPagerView view : bannerViews) {
            view.pause();
        }
    }

    public void pauseBanners(){
        for (RollPagerView view : bannerViews) {
            view.resume();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other class are skipped; every holder created in onCreateViewHolder
        // extends BaseViewHolder.
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).bind(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // Type 5 from the last row, and any type not listed, falls to the default action row. The
        // banner row is inflated through data binding, so BannerHolder gets a RollBannerBinding
        // rather than a plain view.
        switch (viewType) {
            case 0:
                return new BannerHolder(
                        DataBindingUtil.inflate(
                                LayoutInflater.from(parent.getContext()),
                                R.layout.roll_banner,
                                parent,
                                false));
            case 1:
                return new PagerHolder(inflater.inflate(R.layout.layout_banner_viewpager, parent, false));
            case 3:
                return new CategoryHolder(inflater.inflate(R.layout.holder_category, parent, false));
            case 4:
                return new NearbyStoresHolder(inflater.inflate(R.layout.layout_collection_container, parent, false));
            case 6:
                return new EmptyViewHolder(inflater.inflate(R.layout.holder_empty, parent, false));
            default:
                return new ActionViewHolder(inflater.inflate(R.layout.item_store_list_action, parent, false));
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Attach, detach and recycle events go to the holder's own hook; only the category pager,
        // all-stores and nearby rows do any work in them.
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).onAttached();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).onDetached();
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).onRecycled();
        }
    }

    /**
     * Keeps the caller's list itself, not a copy, and rebinds every row; the category pager and
     * both see-more intents read it.
     */
    public void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    /**
     * Base for every row holder: bind receives the adapter position, and the three hooks mirror
     * the adapter's attach, detach and recycle callbacks.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(int position);

        public abstract void onAttached();

        public abstract void onDetached();

        public abstract void onRecycled();
    }

    /**
     * Sets up the carousel. It hides the fallback image, installs icon indicators with a 20dp
     * value, and gives the pager a new BannerPagerAdapter over the list.
     */
    public final void bindBannerHolder(RollBannerBinding binding, List<BannerEntity> banners) {
        binding.imageLeft.setVisibility(View.GONE);
        binding.bannerPager.setHintView(
                new IconHintView(binding.getRoot().getContext(), R.drawable.indicator_focus, R.drawable.indicator,
                        DisplayUtils.dpToPx(20.0F, StayFunApplication.getAppContext())));
        binding.bannerPager.setAdapter(new BannerPagerAdapter(binding.bannerPager, banners));
        // With one banner or none the carousel is paused; a null list skips this check.
        if (banners!= null && banners.size() <= 1) {
            binding.bannerPager.pause();
        }

        // Clearing first leaves only this pager in bannerViews, because each bind builds a new
        // adapter on the same view.
        bannerViews.clear();
        bannerViews.add(binding.bannerPager);
    }

    public class BannerHolder extends BaseViewHolder {
        public RollBannerBinding binding;
        public BannerHolder(RollBannerBinding viewBinding) {
            super(viewBinding.getRoot());
            binding = viewBinding;
            // At creation an empty list is treated like null. The bind that follows then tells the
            // two cases apart.
            if (banners == null || banners.isEmpty()) {
                binding.imageLeft.setVisibility(View.VISIBLE);
                binding.imageLeft.setImageResource(R.mipmap.banner_tutorial);
                binding.imageLeft.setOnClickListener(null);
            } else {
                bindBannerHolder(binding, banners);
            }
        }

        /**
         * Turns the fallback image into a see-more banner that opens the category list for the
         * activity's current area, passing categories.
         */
        public final void showMoreBanner() {
            binding.imageLeft.setVisibility(View.VISIBLE);
            binding.imageLeft.setImageResource(R.mipmap.store_recommend_more_banner);
            binding.imageLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startActivity(SpecificCategoryListActivity.createCategoryIntentWithoutId(
                            activity,
                            StayFunApplication.getAppContext().getString(R.string.main_recommend_btn1),
                            activity.getArea().getAreaid(),
                            "\u901b\u7279\u7d04/\u9644\u8fd1\u5e97\u5bb6/\u770b\u66f4\u591a",
                            categories));
                }
            });
        }

        @Override
        public void bind(int position) {
            // Example: setBanners with an empty list leaves banners non-null but empty, so this
            // branch shows the see-more image. Before any setBanners call banners is null, and the
            // tutorial image gets no click action.
            if (banners == null || banners.isEmpty()) {
                if (banners == null) {
                    binding.imageLeft.setVisibility(View.VISIBLE);
                    binding.imageLeft.setImageResource(R.mipmap.banner_tutorial);
                    binding.imageLeft.setOnClickListener(null);
                } else {
                    showMoreBanner();
                }

            } else {
                bindBannerHolder(binding, banners);
            }
        }

        @Override
        public void onAttached() {

        }

        @Override
        public void onDetached() {

        }

        @Override
        public void onRecycled() {

        }
    }

    public class PagerHolder extends BaseViewHolder {
        public ViewPager pager;
        public PagerHolder(View view) {
            super(view);
            pager = view.findViewById(R.id.pager);
        }

        @Override
        public void onAttached() {

        }

        @Override
        public void onDetached() {

        }

        @Override
        public void onRecycled() {
            pager.clearOnPageChangeListeners();
        }

        @Override
        public void bind(int position) {
            CategoryPagerAdapter adapter;
            // An existing adapter is reused and updated in place; a new one is made only on the
            // first bind of this view.
            if (pager.getAdapter() == null) {
                adapter = new CategoryPagerAdapter(activity);
            } else {
                adapter = (CategoryPagerAdapter) pager.getAdapter();
            }
            adapter.update(categories, activity.getArea());

            pager.setAdapter(adapter);
            // The listeners added here are removed by onRecycled through
            // clearOnPageChangeListeners.
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }

                @Override
                public void onPageSelected(int i) {

                }
            });
        }
    }

    /**
     * Holder for type 6; its bind and hooks do nothing.
     */
    public class EmptyViewHolder extends BaseViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onAttached() {

        }

        @Override
        public void onDetached() {

        }

        @Override
        public void onRecycled() {

        }
        @Override
        public void bind(int position) {

        }
    }

    public class ActionViewHolder extends BaseViewHolder {
        public ImageView closeButton;

        public ActionViewHolder(View itemView) {
            super(itemView);

            closeButton = itemView.findViewById(R.id.close_button);
        }

        @Override
        public void bind(int position) {
            // A new listener replaces the previous one on each bind. The special-store page opens
            // only after the privacy check calls onAccepted.
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    favoriteHandler.checkPrivacy(new PrivacyPresenter.PrivacyListener() {
                        @Override
                        public void onAccepted() {
                            openRecommendSpecialStore();
                        }
                    });
                }
            });
        }

        @Override
        public void onAttached() {

        }

        @Override
        public void onDetached() {

        }

        @Override
        public void onRecycled() {

        }
    }

    public class CategoryHolder extends BaseViewHolder {
        public GoogleAnalyticsRecord record;
        public TextView titleView;
        public TextView moreView;
        public ViewPager pager;
        public View emptyView;
        public View contentView;

        public CategoryHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.label_text);
            moreView = view.findViewById(R.id.more_text);
            pager = view.findViewById(R.id.pager);
            emptyView = view.findViewById(R.id.empty_container);
            contentView = view.findViewById(R.id.holder_content);
        }

        @Override
        public void bind(int position) {
            // With no stores the row shows only its empty container, hiding the pager, the more
            // link and the content.
            if (allStores.isEmpty()) {
                pager.setVisibility(View.GONE);
                moreView.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                pager.setVisibility(View.VISIBLE);
                moreView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);

                // Analytics record with an empty category and a label built from a count string
                // formatted with 1.
                record = new GoogleAnalyticsRecord("", activity.getString(R.string.category_details_count, 1));

                // A new adapter over allStores is built on each bind. It copies the list, so new
                // stores only appear after setAllStores triggers a rebind.
                StorePagerAdapter adapter = new StorePagerAdapter(activity, allStores, record, new StorePagerAdapter.FavoriteListener() {
                    @Override
                    public void onFavoriteAction(String k, int index, String action, Store store, boolean isFavorite) {
                        if (listener != null) {
                            listener.onStoreAction(k, index, action, store, isFavorite);
                        }
                    }
                });

                // Registered on the activity for favorite-state broadcasts and tracked, so that
                // onRecycled or unregisterAllReceivers can unregister it.
                BroadcastReceiver receiver = adapter.getFavoriteReceiver();
                receivers.add(receiver);
                activity.registerReceiver(receiver, new IntentFilter("action.favorite.state.update"));

                // Keeps two pages alive on each side; the negative 17dp margin makes neighbouring
                // pages overlap.
                pager.setOffscreenPageLimit(2);
                pager.setPageMargin(KeyboardUtils.dpToPx(-17, activity));
                pager.setAdapter(adapter);

                titleView.setText(R.string.main_recommend_btn1);
                moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.startActivity(SpecificCategoryListActivity.createCategoryIntentWithoutId(
                                activity,
                                StayFunApplication.getAppContext().getString(R.string.main_recommend_btn1),
                                activity.getArea().getAreaid(),
                                "\u901b\u7279\u7d04/\u9644\u8fd1\u5e97\u5bb6/\u770b\u66f4\u591a",
                                categories));
                    }
                });

                pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }

                    @Override
                    public void onPageSelected(int i) {

                    }
                });
            }
        }

        @Override
        public void onAttached() {

        }

        @Override
        public void onDetached() {

        }

        @Override
        public void onRecycled() {
            // Only the receiver of the current adapter is unregistered; a pager that was never
            // given an adapter has none to unregister.
            if (pager.getAdapter() != null) {
                BroadcastReceiver receiver = ((StorePagerAdapter) pager.getAdapter()).getFavoriteReceiver();
                unregisterReceiver(receiver);
            }
            pager.clearOnPageChangeListeners();
        }
    }

    public class NearbyStoresHolder extends BaseViewHolder {
        public TextView title;
        public RecyclerView storeList;
        public NearbyStoresHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.label_text);
            storeList = itemView.findViewById(R.id.store_list);
        }

        @Override
        public void bind(int position) {
            String category = activity.getString(R.string.main_nearby_stores_title);
            String label = activity.getString(R.string.main_nearby_stores_hot_stores);
            GoogleAnalyticsRecord record = new GoogleAnalyticsRecord(category, label);

            // Favorite clicks in the cards reach listener unchanged, as they do from the
            // all-stores pager.
            StoreCardAdapter adapter = new StoreCardAdapter(activity, nearbyStores, record, new StoreCardAdapter.OnFavoriteClickListener() {
                @Override
                public void onFavoriteClick(String k, int index, String action, Store store, boolean isFavorite) {
                    if (listener != null) {
                        listener.onStoreAction(k, index, action, store, isFavorite);
                    }
                }
            });
            // Registered on the activity and tracked, like the all-stores receiver, and
            // unregistered in onRecycled.
            BroadcastReceiver receiver = adapter.getFavoriteReceiver();
            receivers.add(receiver);
            activity.registerReceiver(receiver, new IntentFilter("action.favorite.state.update"));

            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            storeList.setLayoutManager(layoutManager);

            // setHasFixedSize tells the list that adapter changes don't alter its size; nested
            // scrolling is turned off for this inner horizontal list.
            storeList.setHasFixedSize(true);
            // Clears any fling listener left from an earlier bind before the new StartSnapHelper
            // is attached.
            storeList.setOnFlingListener(null);
            storeList.setNestedScrollingEnabled(false);
            // This shared decoration is removed again in onRecycled.
            storeList.addItemDecoration(spacingDecoration);

            StartSnapHelper snapHelper = new StartSnapHelper();
            snapHelper.attachToRecyclerView(storeList);

            storeList.setAdapter(adapter);

            this.title.setText(activity.getString(R.string.main_index_title01));
        }

        @Override
        public void onAttached() {

        }

        @Override
        public void onDetached() {
            storeList.removeAllViews();
        }

        /**
         * Relies on bind having set a StoreCardAdapter on the list.
         */
        @Override
        public void onRecycled() {
            // Undoes bind's decoration and receiver; unregisterReceiver also drops the receiver
            // from receivers.
            storeList.removeItemDecoration(spacingDecoration);
            BroadcastReceiver receiver = ((StoreCardAdapter) storeList.getAdapter()).getFavoriteReceiver();
            unregisterReceiver(receiver);
        }
    }

    /**
     * Unregisters each receiver still tracked from bound store rows, and returns without action
     * when activity is null.
     */
    public void unregisterAllReceivers() {
        if (activity == null) return;
        for (BroadcastReceiver receiver : receivers) {
            activity.unregisterReceiver(receiver);
        }
    }

    public final void unregisterReceiver(BroadcastReceiver receiver) {
        // Unregisters the receiver and removes it from receivers, so unregisterAllReceivers won't
        // touch it again.
        activity.unregisterReceiver(receiver);
        receivers.remove(receiver);
    }

    public void setBanners(List<BannerEntity> banners) {
        // A null list is ignored, so banners never goes back to null once set. The content is
        // copied into the adapter's own list, and only the banner row is rebound.
        if (banners != null) {
            if (this.banners == null) this.banners = new ArrayList<>();
            this.banners.clear();
            this.banners.addAll(banners);

            notifyItemChanged(0);
        }
    }

    /**
     * The count is read before the list changes. When the nearby row comes or goes, it is
     * inserted or removed at 3. Otherwise, with 5 rows the notified position is 3, the nearby
     * row. With 4 rows it is 2. Nothing is notified when the new list is empty.
     */
    public void setNearbyStores(ArrayList<Store> stores) {
        int position = getItemCount();
        nearbyStores.clear();
        nearbyStores.addAll(stores);

        // Example: with nearbyStores empty and allStores filled, the count goes from 4 to 5, so
        // row 3, the new nearby row, is inserted.
        if (getItemCount() > position) {
            notifyItemInserted(3);
        } else if (getItemCount() < position) {
            notifyItemRemoved(3);
        } else if (!nearbyStores.isEmpty()) {
            position -= 2;
            notifyItemChanged(position);
        }
    }

    /**
     * Copies the stores and rebinds everything, because the row count, the row types and the
     * all-stores pager all depend on allStores.
     */
    public void setAllStores(ArrayList<Store> stores) {
        allStores.clear();
        allStores.addAll(stores);

        notifyDataSetChanged();
    }

    /**
     * Looping carousel adapter for RollPagerView; getRealCount is the number of banners, or 0 for
     * a null list.
     */
    public class BannerPagerAdapter extends com.jude.rollviewpager.adapter.LoopPagerAdapter {

        /**
         * Shadows the outer banners; both callers of bindBannerHolder pass that same outer list.
         */
        public List<BannerEntity> banners;

        public BannerPagerAdapter(RollPagerView viewPager, List<BannerEntity> banners) {
            super(viewPager);
            this.banners = banners;
        }

        @Override
        public int getRealCount() {
            if (banners == null) {
                return 0;
            }
            return banners.size();
        }

        @Override
        public View getView(ViewGroup container, int position) {
            BannerEntity banner = banners.get(position);
            LayoutMallBannnerItemBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(container.getContext()),
                    R.layout.image_base2,
                    container,
                    false);

            // A tap first reports the banner's serial number to listener, then opens the banner's
            // URL.
            binding.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        listener.onStoreClicked(banner.getSerialno());
                    }

                    handleBannerClick(v, banner.getUrl());
                }
            });
            // The tutorial image stands in as placeholder while the banner image loads.
            ImageLoader.loadWithPlaceholder(binding.icon, banner.getImgUrl(), R.mipmap.banner_tutorial);

            return binding.getRoot();
        }

        /**
         * A null or empty URL does nothing. Deep links go to DeepLinkHandler, and any other URL
         * opens in WebViewActivity.
         */
        public final void handleBannerClick(View view, String url) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (DeepLinkHandler.isDeepLink(url)) {
                DeepLinkHandler.openDeepLink(view.getContext(), url);
            } else {
                view.getContext().startActivity(WebViewActivity.createIntent(view.getContext(), url, null, false));
            }
        }
    }
}
