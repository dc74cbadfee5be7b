/*
 * Fills the coupon RecyclerView: position 0 is always a banner row backed by an auto-scrolling
 * RollPagerView, and each later position shows one ticket. setTickets and setBanners copy the
 * incoming lists into the adapter's own lists. A ticket row reads its favorite state from
 * DBManager when bound, flips its icon on tap and reports the state from before the tap to
 * FavoriteClickListener. Other taps open the ticket detail, banner pages open their URL, and the
 * activity pauses and resumes the pager kept in rollPagers.
 */
package com.syvaro.stayfun.main.coupon.present.view;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.logging.DeepLinkHandler;
import app.util.DisplayUtils;
import app.databinding.LayoutMallBannnerItemBinding;
import app.databinding.LayoutCouponListItemBinding;
import app.databinding.RollPagerBinding;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.main.coupon.detail.TicketDetailActivity;
import com.syvaro.stayfun.option.base.BaseActivity;
import com.syvaro.stayfun.option.data.DBManager;
import com.syvaro.stayfun.option.data.Ticket;
import com.syvaro.stayfun_dev.entity.BannerEntity;
import com.syvaro.stayfun_dev.view.webview.WebViewActivity;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.IconHintView;

import image.ImageLoader;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CouponListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 抵用券的資料內容
     */
    public List<Ticket> tickets = new ArrayList<>();

    /**
     * variable Banner
     */
    public List<BannerEntity> banners = null;

    /**
     * instance:RollPagerView
     */
    public List<RollPagerView> rollPagers = new ArrayList<>();

    /**
     * Used to start the ticket detail screen from a row tap.
     */
    public BaseActivity activity;

    /**
     * instance: FavoriteClickListener
     */
    public FavoriteClickListener listener;

    public CouponListAdapter(BaseActivity activity, FavoriteClickListener listener) {
        super();
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * 是否被設為喜愛或加到我的最愛
     */
    public final boolean isFavorite(String id) {
        // Reads the local store on every call, so a row shows the stored state at the moment it is
        // bound or tapped.
        DBManager db = DBManager.getInstance();
        return db.isFavoriteByTicketId(id);
    }

    /**
     * 取得table的項目數量(1個Banner與N個抵用券)
     */
    @Override
    public int getItemCount() {
        // The banner row is always present, so an empty or null list still gives 1 item and n
        // tickets give n + 1.
        if (tickets == null || tickets.isEmpty()) {
            return 1;
        }

        return tickets.size() + 1;
    }

    /**
     * 根據Position取得ItemViewType
     */
    @Override
    public int getItemViewType(int position) {
        // View type 0 is the banner and 1 is a ticket; onCreateViewHolder and onBindViewHolder
        // rely on exactly these two values.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    // 暫停所有Banner輪播
    public void pauseBanners() {

        // rollPagers holds only the pager from the last setupBanner call, so at most one pager is
        // affected.
        for (RollPagerView v: rollPagers) {
            v.pause();
        }
    }

    public void resumeBanners() {

        for (RollPagerView v: rollPagers) {
            v.resume();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        if (viewType == 0) {
            RollPagerBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.roll_pager,
                    parent, false);
            holder = new BannerViewHolder(binding);
        } else {
            LayoutCouponListItemBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.image_text5,
                    parent, false);
            holder = new TicketViewHolder(binding);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        switch (viewType) {
            case 0:
                // Skips binding if the holder is not the class this view type needs.
                if (!(holder instanceof BannerViewHolder)) {
                    return;
                }
                BannerViewHolder bannerViewHolder = ((BannerViewHolder) holder);
                bannerViewHolder.bindBanners(banners);
                break;

            case 1:
                if (!(holder instanceof TicketViewHolder)) {
                    return;
                }
                TicketViewHolder couponHolder = (TicketViewHolder) holder;
                // Offset by one because position 0 is the banner: position 3 shows ticket index 2.
                couponHolder.bind(tickets.get(position - 1));
                break;
        }
    }


    public void setBanners(List<BannerEntity> banners) {
        // A null argument is ignored and the previous banners stay; an empty list is kept, and the
        // banner row then shows the loading placeholder.
        if (banners == null) {
            return;
        }

        if (this.banners == null) {
            this.banners = new ArrayList<>();
        }

        this.banners.clear();
        this.banners.addAll(banners);

        // Only the banner row is redrawn, which rebuilds its pager.
        notifyItemChanged(0);
    }

    public void notifyTicketChanged(String id) {
        for (int i = 0; i < tickets.size(); i++) {
            Ticket ticket = tickets.get(i);
            if (ticket.getTicketId().equals(id)) {
                // The row index is the ticket index plus one for the banner; only the first ticket
                // with a matching id is refreshed.
                notifyItemChanged(i + 1);
                break;
            }
        }
    }

    public void setTickets(List<Ticket> tickers) {
        if (this.tickets == null) {
            return;
        }

        this.tickets.clear();
        // The incoming list is copied, so later changes to the caller's list do not reach the
        // adapter until the next call.
        this.tickets.addAll(tickers);

        notifyDataSetChanged();
    }
    /**
     * 顯示抵用券頁最上方的輪播廣告
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public RollPagerBinding binding;
        public BannerViewHolder(RollPagerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Binds whatever banners the adapter holds when the holder is created, so the row
            // shows the right state before onBindViewHolder runs.
            bindBanners(banners);
        }

        public void bindBanners(List<BannerEntity> banners) {
            // A null list means no banners have been set yet and shows the static banner image
            // with no click action; an empty list shows the loading image; any other list builds
            // the pager.
            if (banners == null || banners.isEmpty()) {
                if (banners == null) {
                    binding.backButton.setVisibility(View.VISIBLE);
                    binding.backButton.setImageResource(R.drawable.ic_background_ticket_banner);
                    binding.backButton.setOnClickListener(null);
                } else {
                    showPlaceholder();
                }
                return;
            }

            CouponListAdapter.this.setupBanner(binding, banners);
        }

        /**
         * 顯示載入中的Banner底圖
         */
        public final void showPlaceholder() {
            binding.backButton.setVisibility(View.VISIBLE);
            binding.backButton.setImageResource(R.drawable.ic_background_ticket_banner_loading);
        }
    }

    /**
     * 顯示抵用券的相關資料內容
     */
    public class TicketViewHolder extends RecyclerView.ViewHolder {
        public LayoutCouponListItemBinding binding;

        public TicketViewHolder(LayoutCouponListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Ticket ticket) {
            // 抵用券圖片
            ImageLoader.loadWithPlaceholder(binding.rightIcon, ticket.getImageUrl(), R.drawable.image_place_holder_smile);

            // 顯示我的最愛的圖示
            if (isFavorite(ticket.getTicketId())) {
                // The icon follows the stored state each time the row is bound, including after
                // notifyTicketChanged.
                binding.leftIcon.setImageResource(R.drawable.btn_list_favorites_red_sel);
            } else {
                binding.leftIcon.setImageResource(R.drawable.btn_list_favorites_nor);
            }

            // 顯示標題名稱
            binding.captionText.setText(ticket.getTicketName());

            // 顯示抵用券敘述
            binding.valueText.setText(ticket.getDescription());

            // 顯示售價
            String price = "$" + String.valueOf(ticket.getSalePrice());
            // Example: a sale price of 80 and an original of 100 show "$80" here and the
            // struck-through before-price label followed by "100" below; an original of 0, or one
            // not above the sale price, clears that text.
            binding.subtitleText.setText(price);

            // 顯示原價
            if (ticket.getOriginalPrice() != 0
                    && ticket.getSalePrice() < ticket.getOriginalPrice()) {

                binding.titleText.setPaintFlags(binding.titleText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                String oldPrice = StayFunApplication.getAppContext().getString(R.string.sf_before_price);
                oldPrice += String.valueOf(ticket.getOriginalPrice());
                binding.titleText.setText(oldPrice);
            } else {
                binding.titleText.setText("");
            }

            binding.leftIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The icon flips to the new state at once; the store is updated later, when
                    // the activity's favorite observers run.
                    boolean favorite = isFavorite(ticket.getTicketId());
                    if (favorite) {
                        binding.leftIcon.setImageResource(
                                R.drawable.btn_list_favorites_nor);
                    } else {
                        binding.leftIcon.setImageResource(
                                R.drawable.btn_list_favorites_red_sel);
                    }

                    if (listener != null) {
                        // The store type is always 1 here, and favorite is the state before the
                        // tap, so true asks for a removal.
                        listener.onFavoriteToggled(ticket.getStoreId(),
                                1,
                                ticket.getTicketId(), ticket, favorite);
                    }
                }
            });

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the ticket detail for this ticket, with an empty string as the last
                    // argument.
                    activity.startActivity(TicketDetailActivity.newIntent(
                            activity, ticket.getTicketId(), ""));
                }
            });
        }
    }

    public final void setupBanner(RollPagerBinding binding, List<BannerEntity> banners) {
        // The static background image is hidden once real banners exist.
        binding.backButton.setVisibility(View.GONE);

        binding.bannerPager.setHintView(new IconHintView(binding.getRoot().getContext(),
                R.drawable.ic_page_indicator_focused,
                R.drawable.ic_ticket_banner_page_indicator,
                DisplayUtils.dpToPx(20.f, StayFunApplication.getAppContext())));

        binding.bannerPager.setAdapter(new CouponListAdapter.BannerPagerAdapter(binding.bannerPager, banners));
        // With a single banner, auto-play is paused so the one page does not loop.
        if (banners != null && banners.size() <= 1) {
            binding.bannerPager.pause();
        }

        // Clearing first keeps only this pager, so pause and resume never act on the pager of an
        // older banner row.
        rollPagers.clear();
        rollPagers.add(binding.bannerPager);
    }

    public class BannerPagerAdapter extends LoopPagerAdapter {
        public List<BannerEntity> banners;

        public BannerPagerAdapter(RollPagerView rollPagerView, List<BannerEntity> banners) {
            super(rollPagerView);
            this.banners = banners;
        }

        @Override
        public int getRealCount() {
            // null banners give zero pages.
            return banners == null ? 0 : banners.size();
        }

        @Override
        public View getView(ViewGroup container, int position) {
            // position indexes banners directly and must be below getRealCount.
            BannerEntity banner = banners.get(position);
            LayoutMallBannnerItemBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(container.getContext()),
                            R.layout.image_base2, container, false);

            binding.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openBannerUrl(v, banner.getUrl());
                }
            });

            ImageLoader.loadWithPlaceholder(binding.icon, banner.getImgUrl(), R.drawable.ic_background_ticket_banner);

            return binding.getRoot();
        }

        public final void openBannerUrl(View v, String url) {
            // Banners without a URL do nothing when tapped.
            if (TextUtils.isEmpty(url)) {
                return;
            }

            // Deep links go to DeepLinkHandler; any other URL opens in WebViewActivity.
            if (DeepLinkHandler.isDeepLink(url)) {
                DeepLinkHandler.openDeepLink(v.getContext(), url);
            } else {
                v.getContext().startActivity(WebViewActivity.createIntent(
                        v.getContext(), url, null, true));
            }
        }
    }

    /**
     * Implemented by the activity; contentId carries the ticket id, and favorite is the state
     * before the tap.
     */
    public interface FavoriteClickListener {
        void onFavoriteToggled(String storeId, int storeType, String contentId,
                               Ticket ticket, boolean favorite);
    }
}
