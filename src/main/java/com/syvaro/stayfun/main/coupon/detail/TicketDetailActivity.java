/*
 * Shows the details of one ticket and lets the user buy it, rate it and mark it as a favorite.
 * onCreate reads the ticket id and impression from the intent, asks CouponViewModel to load the
 * ticket, and finds the views that the ViewModel observers later fill. Observer callbacks do the
 * rest: a delivered ticket is bound and saved to watching history, rating results refresh the
 * score, and favorite results update DBManager, send a broadcast and rebuild the options menu.
 * Scrolling syncs the tab strip, fades in the toolbar, retints its icons and moves a sticky tab
 * header, while selecting a tab animates the scroll to its section.
 */
package com.syvaro.stayfun.main.coupon.detail;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import app.adapter.BannerPagerAdapter;

import app.dialog.DialogCallback;
import app.dialog.MessageDialogProvider;
import app.dialog.RatingDialogProvider;

import app.logging.Logger;
import app.privacy.PrivacyPresenter;
import app.util.BroadcastSender;

import com.google.android.material.tabs.TabLayout;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.main.coupon.checkout.CheckOrderActivity;
import com.syvaro.stayfun.option.base.BaseActivity;
import com.syvaro.stayfun.option.data.DBManager;
import com.syvaro.stayfun.option.data.Rating;
import com.syvaro.stayfun.option.data.Ticket;
import com.syvaro.stayfun_dev.view.ui.linkify_text_view.LinkifyLink;
import com.syvaro.stayfun_dev.view.ui.linkify_text_view.LinkifyTextView;
import com.syvaro.stayfun_dev.view.webview.WebViewActivity;
import com.syvaro.stayfun_dev.viewmodel.coupon.CouponViewModel;

import utils.KeyboardUtils;

public class TicketDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys written by newIntent and read back in initViewModel and
     * onCreateOptionsMenu.
     */
    private static final String KEY_ID_TICKET = "ticketId";
    private static final String KEY_TRACK_IMPRESSION = "impression";

    /**
     * Replaced on every showRatingDialog call; the confirm callback reads the chosen rating from
     * whichever dialog this field holds at that moment.
     */
    public RatingDialogProvider ratingDialog;
    /**
     * Replaced on every showLoadingDialog call; it is a message dialog with an OK button, not a
     * progress indicator.
     */
    public MessageDialogProvider loadingDialog;
    /**
     * Built once in initAlertDialog and shown by onLoadingState; confirming it finishes the
     * activity through dialogCallback.
     */
    public MessageDialogProvider alertDialog;
    public Toolbar toolbar;
    /**
     * The menu last passed to onCreateOptionsMenu, kept so favorite changes can pass it back in to
     * swap the visible item group.
     */
    public Menu menu;

    /**
     * Stays null until the first ticket arrives; onClick and both favorite menu actions do nothing
     * while it is null.
     */
    public Ticket ticket;
    public PrivacyPresenter purchaseDialog;
    /**
     * Read from the intent and passed on unchanged to CheckOrderActivity.
     */
    public String impression;
    public CouponViewModel couponViewModel;

    public TextView descriptionView;
    public TextView nameView;
    public TextView salePriceView;
    public TextView originalPriceView;
    public RatingBar ratingBar;
    public TextView scoreView;
    public TextView scoreTimesView;
    public TabLayout tabLayout;
    public NestedScrollView scrollView;
    public LinkifyTextView noteView;
    public LinkifyTextView ruleView;
    public TextView storeNameView;

    /**
     * Three views in tab order (overview text, rules, notes), so an index here is also a tab
     * position.
     */
    public View[] sectionViews;
    public ImageView headerImageView; // app group logo.
    public View stickyView;
    public View headerView;

    public ImageView rateButton;
    public TextView lastUseTimeView;
    public ViewPager viewPager;
    public Button actionButton;
    /**
     * True while a tab-triggered scroll animation runs, so the scroll listener does not move the
     * tab indicator during that animation.
     */
    public boolean tabScrolling;

    /**
     * The ticket id put here is the id initViewModel loads and the id onCreateOptionsMenu checks
     * for favorite state.
     */
    public static Intent newIntent(Context context, String ticketId, String impression) {
        final Intent intent = new Intent(context, TicketDetailActivity.class);
        intent.putExtra(KEY_ID_TICKET, ticketId);
        intent.putExtra(KEY_TRACK_IMPRESSION, impression);
        return intent;
    }

    /**
     * Starts an ACTION_SENDTO mailto intent; any exception, such as having no app that handles it,
     * is printed and ignored.
     */
    private void sendEmail(String email) {
        try {
            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:" + email));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
     */
    private void dialPhone(String phoneNo) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + phoneNo));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attached to alertDialog, so confirming a ticket-load error closes this screen.
     */
    public DialogCallback dialogCallback = new DialogCallback() {
        @Override
        public void onConfirm() {
            finish();
        }

        @Override
        public void onDismiss() {

        }
    };

    /**
     * Shows a confirmation message, then copies the new average, count and user score into the
     * held ticket and refreshes the score views; with no ticket only the message appears.
     */
    private void applyRating(Rating rating) {
        showLoadingDialog(R.drawable.ic_check_green_24dp,
                StayFunApplication.getAppContext().getString(R.string.ALERT_RATING),
                null, null).showDialog();
        if (ticket != null) {
            ticket.setAveScore(rating.getAveScore());
            ticket.setScoreTimes(rating.getScoreTimes());
            ticket.setMyScore(rating.getUserScore());
            updateScore(ticket.getAveScore(), ticket.getScoreTimes());
        }
    }

    /**
     * Called with the ticket the ViewModel returns after a remove request; calling
     * onCreateOptionsMenu directly re-inflates the menu so the non-favorite group shows.
     */
    private void removeFavorite(Ticket ticket) {
        DBManager.getInstance().removeFromFavorite(ticket);
        BroadcastSender.sendFavoriteUpdate(mContext, ticket.getTicketId(), 1);
        this.onCreateOptionsMenu(menu);
    }

    /**
     * Called with the ticket the ViewModel returns after an add request; the menu rebuild then
     * shows the favorite group.
     */
    private void addFavorite(Ticket ticket) {
        DBManager.getInstance().addToFavorite(ticket);
        BroadcastSender.sendFavoriteUpdate(mContext, ticket.getTicketId(), 1);
        this.onCreateOptionsMenu(menu);
    }

    /**
     * Null values are ignored. this.ticket is assigned first because addWatchingHistory reads the
     * field, not the parameter.
     */
    private void setTicket(Ticket ticket) {
        if (ticket != null) {
            this.ticket = ticket;
            bindTicket(ticket);
            addWatchingHistory();
        }
    }

    /**
     * Only a true value shows the alert; false leaves any shown alert as it is.
     */
    private void onLoadingState(Boolean isLoading) {
        if (isLoading) {
            alertDialog.showDialog();
        }
    }

    private void openWebPage(String url) {
        startActivity(WebViewActivity.createIntent(this, url, null, true));
    }

    /**
     * actionButton goes through the privacy check before checkout; request code 7 is the code
     * onActivityResult looks for.
     */
    @Override
    public void onClick(View v) {
        if (this.ticket == null) return;
        if (v == actionButton) {
            this.getPurchaseDialog().checkPrivacy(new PrivacyPresenter.PrivacyListener() {
                @Override
                public void onAccepted() {
                    startActivityForResult(CheckOrderActivity.createIntent(TicketDetailActivity.this, ticket, impression), 7);
                }
            });
        } else if (v == rateButton) {
            showRateDialog(ticket);
        }
    }

    /**
     * Prepare a scroll listener for toolbar updating.
     */
    public NestedScrollView.OnScrollChangeListener scrollListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            int index = findSectionIndex(scrollY);

            /* sync tabLayout */
            if (!tabScrolling) {
                // Moves only the indicator and selects no tab, so tabListener is not called back
                // from here.
                tabLayout.setScrollPosition(index, 0, true);
            }

            // The background alpha rises linearly over the first 160dp; with 480px for 160dp,
            // scrollY 240 gives round(0.5 × 255) = 128.
            int thresholdInitial = KeyboardUtils.dpToPx(160, mContext);
            if (scrollY <= 0) {   // top of scroll view
                // mutate() keeps the alpha change from reaching other views that share the same
                // drawable state.
                toolbar.getBackground().mutate().setAlpha(0);
            } else if (scrollY < thresholdInitial && scrollY > 0) { // between top and initial threshold
                int alpha = Math.round(scrollY / (float) thresholdInitial * 255);
                toolbar.getBackground().mutate().setAlpha(alpha);
            } else { // beyond initial threshold
                toolbar.getBackground().mutate().setAlpha(255);
            }

            // update toolbar icon colors
            updateToolbarIcons(scrollY);

            // update sticky header position
            updateStickyHeader(scrollY, oldScrollY);
        }
    };

    /**
     * dy is positive when the content scrolls toward its end. In that case the sticky view moves
     * up by dy but stops at the toolbar's bottom: at 600 with toolbar bottom 150, dy 100 gives
     * 500, and dy 500 clamps to 150. When scrolling back toward the top, it moves down by the same
     * amount, capped at the header's bottom. This happens only while scrollY is above the offset
     * onTabSelected uses for the first section.
     */
    public final void updateStickyHeader(int scrollY, int oldScrollY) {
        int dy = scrollY - oldScrollY;
        float stickPosY = stickyView.getTranslationY();

        if (dy > 0) { // scroll down

            float toolbarHeight = toolbar.getY() + toolbar.getHeight();
            if (toolbarHeight != stickPosY) {
                float newPos = stickPosY - dy;
                if (newPos < toolbarHeight) {
                    newPos = toolbarHeight;
                }
                stickyView.setTranslationY(newPos);
            }

        } else { // scroll up

            float headerHeight = headerView.getY() + headerView.getHeight();
            if (stickPosY != headerHeight) {
                if (scrollY < (sectionViews[0].getY() - toolbar.getHeight() - stickyView.getHeight())) {
                    float newPos = stickPosY - dy;
                    if (newPos > headerHeight) {
                        newPos = headerHeight;
                    }
                    stickyView.setTranslationY(newPos);
                }
            }
        }
    }

    /**
     * Past 80dp the icons are multiplied with a dark color, otherwise with white. In the dark
     * branch, action menu icons are left untinted while the ticket is a favorite, so those icons
     * keep their own color. The light branch tints every icon. The method runs on every scroll
     * event and builds a new filter each time.
     */
    public final void updateToolbarIcons(int scrollY) {
        if (scrollY > KeyboardUtils.dpToPx(80, mContext)) {
            /* change toolbar icon colors to dark */
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(
                    mContext.getResources().getColor(R.color.black_semi),
                    PorterDuff.Mode.MULTIPLY);
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                View view = toolbar.getChildAt(i);
                if (view instanceof ImageButton) {
                    ImageButton ib = (ImageButton) view;
                    ib.getDrawable().mutate().setColorFilter(colorFilter);
                } else if (view instanceof ActionMenuView) {
                    ActionMenuView amv = (ActionMenuView) view;
                    for (int j = 0; j < amv.getChildCount(); j++) {
                        View viewMenuItem = amv.getChildAt(j);
                        if (viewMenuItem instanceof ActionMenuItemView) {
                            ActionMenuItemView actionMenuItemView = (ActionMenuItemView) viewMenuItem;
                            // getCompoundDrawables returns the four drawables left, top, right and
                            // bottom, and unset slots are null.
                            int compoundLength = actionMenuItemView.getCompoundDrawables().length;
                            for (int k = 0; k < compoundLength; k++) {
                                if (actionMenuItemView.getCompoundDrawables()[k] != null) {
                                    // This asks DBManager once for each non-null drawable in each
                                    // menu item.
                                    if (!isFavorite(ticket)) {
                                        actionMenuItemView.getCompoundDrawables()[k].mutate().setColorFilter(colorFilter);
                                    }
                                }
                            }
                        }
                    }

                }
            }
        } else {
            /* change toolbar icon colors to light */
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(
                    mContext.getResources().getColor(R.color.white),
                    PorterDuff.Mode.MULTIPLY);
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                View view = toolbar.getChildAt(i);
                if (view instanceof ImageButton) {
                    ImageButton ib = (ImageButton) view;
                    ib.getDrawable().mutate().setColorFilter(colorFilter);
                } else if (view instanceof ActionMenuView) {
                    ActionMenuView amv = (ActionMenuView) view;
                    for (int j = 0; j < amv.getChildCount(); j++) {
                        View viewMenuItem = amv.getChildAt(j);
                        if (viewMenuItem instanceof ActionMenuItemView) {
                            ActionMenuItemView actionMenuItemView = (ActionMenuItemView) viewMenuItem;
                            int compoundLength = actionMenuItemView.getCompoundDrawables().length;
                            for (int k = 0; k < compoundLength; k++) {
                                if (actionMenuItemView.getCompoundDrawables()[k] != null) {
                                    actionMenuItemView.getCompoundDrawables()[k].mutate().setColorFilter(colorFilter);
                                }
                            }
                        }
                    }

                }
            }
        }

    }

    /**
     * Use tab listener to update current position of NestedScrollView.
     */
    public TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // Both onTabReselected and onTabSelected scroll to the tab's section.
            onTabSelected(tab);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            /* control scroll event triggered by users. */
            tabScrolling = true;

            int sectionIndex = tab.getPosition();
            // The target puts the section's top just below the toolbar and the sticky header,
            // which together cover the top of the scroll view.
            float y = sectionViews[sectionIndex].getY() - toolbar.getHeight() - stickyView.getHeight();
            // Animating the "scrollY" property drives setScrollY on the NestedScrollView, which
            // fires scrollListener on each frame.
            ObjectAnimator animation = ObjectAnimator.ofInt(scrollView, "scrollY", (int) y);
            animation.setDuration(500);
            animation.start();
            // The flag is cleared 50ms after the 500ms animation, so scroll events from its last
            // frames still skip the tab sync.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tabScrolling = false;
                }
            }, 500 + 50);
        }
    };

    /**
     * Views are found before the observers are registered because the observer callbacks bind into
     * those views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_detail);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        initToolBar(R.string.tab_coupon);
        initViewModel();
        initViews();
        observeViewModel();
        initAlertDialog();
    }

    /**
     * Clearing before inflating lets add/removeFavorite call this again without duplicating items.
     * The favorite state comes from the intent's ticket id, not from the ticket field.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        menu.clear();
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_coupon_detail, menu);
        String id = this.getIntent().getStringExtra(KEY_ID_TICKET);
        if (DBManager.getInstance().isFavoriteByTicketId(id)) {
            menu.setGroupVisible(R.id.g_favorite, true);
            menu.setGroupVisible(R.id.group_no_favorite, false);
        } else {
            menu.setGroupVisible(R.id.g_favorite, false);
            menu.setGroupVisible(R.id.group_no_favorite, true);
        }
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * alertDialog is not null-checked because onCreate always builds it; cancelRequests stops the
     * ViewModel's pending loads.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        alertDialog.dismissDialog();
        if (purchaseDialog != null) {
            purchaseDialog.release();
        }
        dismissRatingDialog();
        dismissLoadingDialog();
        couponViewModel.cancelRequests();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the reverse of the slide animation set in onCreate.
        overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);
    }

    /**
     * Each action's result comes back through an observer rather than from here: applyTicket leads
     * through observeUpdatedTicket to addFavorite, and submitTicket leads through
     * observeTicketSubmit to removeFavorite.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.addFavorite:
                if (ticket == null) {
                    return false;
                }
                couponViewModel.applyTicket(ticket.getTicketId(), ticket.getTicketId(), 1, ticket);
                break;
            case R.id.deleteFavorite:
                if (ticket == null) {
                    return false;
                }
                couponViewModel.submitTicket(ticket.getTicketId(), ticket.getTicketId(), ticket);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * On the first resume ticket is still null, so only later resumes reload; the first load is
     * started in initViewModel.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (ticket != null && !TextUtils.isEmpty(ticket.getTicketId())) {
            couponViewModel.loadTicket(ticket.getTicketId());
        }
    }

    /**
     * For a rated ticket it shows the user's own score with only a close button. Otherwise it
     * opens at zero stars, and confirming sends the chosen rating, cut to an int, to loadRating;
     * the result comes back through observeRating to applyRating.
     */
    public final void showRateDialog(final Ticket ticket) {
        if (ticket == null) return;
        if (ticket.isRated()) { // after rating
            this.showRatingDialog(ticket.getMyScore(),
                    StayFunApplication.getAppContext().getString(R.string.RATED_TICKET),
                    StayFunApplication.getAppContext().getString(R.string.dialog_close),
                    null,
                    new DialogCallback() {
                        @Override
                        public void onDismiss() {

                        }

                        @Override
                        public void onConfirm() {

                        }
                    }).showDialog();
        } else { // before rating
            this.showRatingDialog(0f,
                    StayFunApplication.getAppContext().getString(R.string.RATE_TICKET),
                    StayFunApplication.getAppContext().getString(R.string.CANCEL),
                    StayFunApplication.getAppContext().getString(R.string.RATE),
                    new DialogCallback() {
                        @Override
                        public void onDismiss() {

                        }

                        @Override
                        public void onConfirm() {
                            if (ratingDialog != null) {
                                couponViewModel.loadRating(ticket.getStoreId(), ticket.getTicketId(), (int) ratingDialog.getRating());
                            }
                        }
                    }).showDialog();
        }
    }

    /**
     * The score is shown with String.valueOf, so 4.5f shows as "4.5"; each view is checked for
     * null on its own.
     */
    public final void updateScore(float score, int ratedTimes) {
        if (scoreView != null && ratingBar != null) {
            scoreView.setText(String.valueOf(score));
            ratingBar.setRating(score);
        }
        if (scoreTimesView != null) {
            scoreTimesView.setText(getString(R.string.SCORE_TIMES, ratedTimes));
        }
    }

    /**
     * Available tickets get the orange rounded background, and unavailable ones the grey one.
     */
    public final void setActionButton(boolean isAvailable, String text) {
        actionButton.setClickable(isAvailable);
        actionButton.setText(text);
        actionButton.setBackgroundResource(isAvailable ? R.drawable.bg_button_rounded_4dp_ff8b33 : R.drawable.bg_button_rounded_4dp_b3b3b3);
    }

    public final void bindTicket(Ticket ticket) {
        if (ticket == null) {
            return;
        }
        salePriceView.setText(getString(R.string.MONEY, String.valueOf(ticket.getSalePrice())));
        originalPriceView.setText(getString(R.string.original_price_format, String.valueOf(ticket.getOriginalPrice())));
        nameView.setText(ticket.getTicketName());
        // An empty store name hides the view; the non-empty branch sets text but does not change
        // visibility.
        if (TextUtils.isEmpty(ticket.getStoreName())) {
            storeNameView.setVisibility(View.GONE);
        } else {
            storeNameView.setText(ticket.getStoreName());
        }
        updateScore(ticket.getAveScore(), ticket.getScoreTimes());
        lastUseTimeView.setText(ticket.getLastUseTimeDisplay());
        descriptionView.setText(ticket.getDescription());

        BannerPagerAdapter pagerAdapter = new BannerPagerAdapter(this, ticket);
        viewPager.setAdapter(pagerAdapter);

        // Puts the sticky header right under the header view, the same position updateStickyHeader
        // uses as its lower cap.
        float posY = headerView.getY() + headerView.getHeight();
        stickyView.setY(posY);
        bindLinkifyText(ruleView, ticket.getRule());
        bindLinkifyText(noteView, ticket.getNote());
        // The button is enabled only when the ticket is on sale, not expired, in stock and has no
        // error; the label is the error message if there is one, otherwise the sale-state text.
        setActionButton(ticket.isOnSale()
                        && !ticket.isExpired()
                        && ticket.hasTicket()
                        && TextUtils.isEmpty(ticket.getErrorMsg()),
                TextUtils.isEmpty(ticket.getErrorMsg()) ? ticket.getSaleStateTxt() : ticket.getErrorMsg());
    }

    /**
     * Empty or null text hides the view; otherwise it shows the text and adds click handling for
     * web links, phone numbers and email addresses.
     */
    public final void bindLinkifyText(LinkifyTextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
            linkifyWebLinks(textView);
            linkifyPhone(textView);
            linkifyEmail(textView);
        }
    }

    public final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }

    public final void dismissRatingDialog() {
        if (ratingDialog != null) {
            ratingDialog.dismissDialog();
        }
    }

    /**
     * Any previous dialog is dismissed and a new one is built with an OK button; the caller must
     * call showDialog on the result.
     */
    public final MessageDialogProvider showLoadingDialog(int resId, String title, String badge, DialogCallback callback) {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
        loadingDialog = new MessageDialogProvider(this, resId, title, badge, getString(R.string.OK), null);
        loadingDialog.setCallback(callback);
        return loadingDialog;
    }



    /**
     * Created on first use and reused after that; onDestroy releases it only if it was created.
     */
    public final PrivacyPresenter getPurchaseDialog() {
        if (purchaseDialog == null) {
            purchaseDialog = new PrivacyPresenter(this);
        }
        return purchaseDialog;
    }

    /**
     * Any previous rating dialog is dismissed; the new one starts at the given rating and must be
     * shown by the caller.
     */
    public final RatingDialogProvider showRatingDialog(float rating, String title, String cancelTxt, String comfirmTxt, DialogCallback callback) {
        if (ratingDialog != null) {
            ratingDialog.dismissDialog();
        }
        ratingDialog = new RatingDialogProvider(this, title, rating, cancelTxt, comfirmTxt);
        ratingDialog.setListener(callback);
        return ratingDialog;
    }

    /**
     * Measure every section view and check the location of NestedScrollView to get current section index.
     *
     * @param scrollY current y position of NestedScrollView
     * @return index of current section view
     */
    public final int findSectionIndex(int scrollY) {
        int scrollViewHeight = scrollView.getMeasuredHeight();
        for (int i = sectionViews.length - 1; i >= 0; i--) {
            if ((scrollY + scrollViewHeight) > sectionViews[i].getTop()) {
                return i;
            }
        }
        return 0;
    }


    public final void linkifyWebLinks(LinkifyTextView tv) {
        LinkifyLink link = new LinkifyLink();
        // A tapped match opens in WebViewActivity.
        link.setOnClickListener(it -> openWebPage(it));
        link.setRegex("\\b(https?|ftp|file)://[-A-Z0-9+&@#/%?=~_|!:,.;]*[-A-Z0-9+&@#/%=~_|]");
        tv.addLink("web", link);
    }


    public final void linkifyEmail(LinkifyTextView tv) {
        LinkifyLink link = new LinkifyLink();
        link.setOnClickListener(it -> sendEmail(it));
        link.setRegex("\\b[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,4}\\b");
        tv.addLink("email", link);
    }

    /**
     * The pattern accepts four forms: 0 plus 1–2 digits followed by two 4-digit groups; 0 plus 1–2
     * digits followed by 6 digits; a 0-prefixed area code of up to 4 digits, optionally in
     * parentheses, followed by 6–8 digits; and "+" followed by four 3-digit groups.
     */
    public final void linkifyPhone(LinkifyTextView tv) {
        LinkifyLink link = new LinkifyLink();
        link.setOnClickListener(it -> dialPhone(it));
        link.setRegex("(0\\d{1,2}\\s?-?\\d{4}\\s?\\d{4})|" +
                "(0\\d{1,2}-?\\s?\\d{6})|" +
                "(\\(?0\\d{1,4}\\)?-?\\d{6,8})|" +
                "(\\+\\d{3}\\s?\\d{3}\\s?\\d{3}\\s?\\d{3})");
        tv.addLink("phone", link);
    }


    /**
     * Registers each observer against this activity, so callbacks are tied to its lifecycle.
     */
    public final void observeViewModel() {
        observeLoading();
        observeAlerts();
        observeTicket();
        observeRatingSubmit();
        observeRating();
        observeAddFavorite();
        observeRemoveFavorite();
    }

    /**
     * Reads the ticket field, so setTicket assigns it before calling this.
     */
    public final void addWatchingHistory() {
        DBManager.getInstance().addWatchingHistory(ticket);
        BroadcastSender.sendWatchingHistoryUpdate(mContext);
    }

    /**
     * A non-empty message shows an alert, and confirming it leaves the screen through
     * onBackPressed.
     */
    public final void observeAlerts() {
        couponViewModel.observeError(this, message -> {
            if (message != null && !message.isEmpty()) {
                showAlertDialog(message, new DialogCallback() {
                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public void onConfirm() {
                        onBackPressed();
                    }
                });
            }
        });
    }

    public final void observeLoading() {
        couponViewModel.observeLoading(this, isLoading -> {
            if (isLoading) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        });
    }

    public final void observeRating() {
        couponViewModel.observeRating(this, rating -> applyRating(rating));
    }

    public final void observeRemoveFavorite() {
        couponViewModel.observeTicketSubmit(this, ticket -> removeFavorite(ticket));
    }

    public final void observeAddFavorite() {
        couponViewModel.observeUpdatedTicket(this, ticket -> addFavorite(ticket));
    }

    /**
     * Each ticket from observeTicketError goes to setTicket, which skips null values.
     */
    public final void observeTicket() {
        couponViewModel.observeTicketError(this, ticket -> setTicket(ticket));
    }

    /**
     * Each value from observeErrorFlag goes to onLoadingState, which shows alertDialog only for
     * true.
     */
    public final void observeRatingSubmit() {
        couponViewModel.observeErrorFlag(this, isLoading -> onLoadingState(isLoading));
    }

    public final void initAlertDialog() {
        alertDialog = new MessageDialogProvider(this,
                R.mipmap.ic_dialog_alert,
                getString(R.string.ERROR_TICKET_LOAD_FAIL),
                getString(R.string.CLOSE_TICKET),
                getString(R.string.OK),
                null);
        alertDialog.setCallback(dialogCallback);
    }

    public final void initViews() {
        descriptionView = findViewById(R.id.tv_description);
        ruleView = findViewById(R.id.tv_card_rule);
        nameView = findViewById(R.id.tv_name);
        storeNameView = findViewById(R.id.tv_store_name);
        salePriceView = findViewById(R.id.tv_sale_price);
        originalPriceView = findViewById(R.id.tv_original_price);
        headerImageView = findViewById(R.id.iv_header);
        // The original price is drawn struck through so it reads as the old price next to the sale
        // price.
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originalPriceView.getPaint().setAntiAlias(true);
        ratingBar = findViewById(R.id.rb_score);
        scoreView = findViewById(R.id.tv_score);
        stickyView = findViewById(R.id.rl_sticky);
        tabLayout = findViewById(R.id.tab);
        // The first tab is selected as it is added. The listener is attached only after all three
        // tabs exist, so that selection starts no scroll animation.
        this.tabLayout.addTab(this.tabLayout.newTab().setIcon(R.drawable.ic_tab_overview_dot), true);
        this.tabLayout.addTab(this.tabLayout.newTab().setIcon(R.drawable.ic_tab_coupon_dot));
        this.tabLayout.addTab(this.tabLayout.newTab().setIcon(R.drawable.ic_tab_note_dot));
        this.tabLayout.addOnTabSelectedListener(tabListener);

        toolbar = findViewById(R.id.toolbar);
        // The toolbar starts transparent, which matches what the scroll listener sets at scrollY
        // 0.
        toolbar.getBackground().mutate().setAlpha(0);
        scrollView = findViewById(R.id.nested_scroll_view);
        scrollView.setOnScrollChangeListener(scrollListener);

        noteView = findViewById(R.id.tv_card_note);

        // The sections are filled in the same order as the tabs above, which both findSectionIndex
        // and onTabSelected depend on.
        sectionViews = new View[3];
        View section1 = findViewById(R.id.text_layout);
        View section2 = ruleView;
        View section3 = noteView;
        sectionViews[0] = section1;
        sectionViews[1] = section2;
        sectionViews[2] = section3;

        actionButton = findViewById(R.id.btn_buy);
        actionButton.setOnClickListener(this);
        rateButton = findViewById(R.id.iv_rate);
        rateButton.setOnClickListener(this);
        scoreTimesView = findViewById(R.id.tv_score_times);
        lastUseTimeView = findViewById(R.id.tv_last_use_time);
        viewPager = findViewById(R.id.view_pager);
        // Links the page-indicator tabs to the banner pager, which bindTicket fills later.
        TabLayout indiatorView = findViewById(R.id.indicator_view);
        indiatorView.setupWithViewPager(viewPager, true);
        headerView = findViewById(R.id.header);

        setUpHeaderImg(headerImageView, StayFunApplication.getProfile().getAppGroupLogo());
    }

    public final void initViewModel() {
        // The ViewModel is scoped to this activity through ViewModelProviders; the first ticket
        // load starts here, using the intent's id as given.
        couponViewModel = ViewModelProviders.of(this).get(CouponViewModel.class);
        couponViewModel.initServices(this);

        String ticketId = this.getIntent().getStringExtra(KEY_ID_TICKET);
        impression = this.getIntent().getStringExtra(KEY_TRACK_IMPRESSION);
        Logger.logVerboseWithTag(TAG, "ticketId = " + ticketId);

        couponViewModel.loadTicket(ticketId);
    }

    /**
     * A null ticket counts as not a favorite; otherwise the answer comes from DBManager by ticket
     * id.
     */
    public final boolean isFavorite(Ticket ticket) {
        if (ticket == null) {
            return false;
        }
        return DBManager.getInstance().isFavoriteByTicketId(ticket.getTicketId());
    }

    /**
     * Request code 7 comes from the purchase flow in onClick. The returned "updateTicket" replaces
     * the field directly, without going through setTicket, so no history entry is added;
     * bindTicket ignores a null value. Scrolling to the top fires scrollListener, which clears the
     * toolbar background.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7 && data != null && data.getExtras() != null) {
            ticket = data.getExtras().getParcelable("updateTicket");
            bindTicket(ticket);
            scrollView.scrollTo(0,0);
        }
    }
}
