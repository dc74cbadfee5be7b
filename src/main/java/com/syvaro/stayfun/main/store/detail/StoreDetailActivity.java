/*
 * Shows one store's detail page. The activity reads a store id from its launch intent and asks the
 * view model to load that store after the first ad request succeeds or fails. When the store
 * arrives, the store observer saves it, looks up and wires every view, binds the banner, offers,
 * hours and map, and records the visit. Ratings, favorite changes and errors come back through
 * other view-model observers, which update dialogs, the local database and the options menu.
 * Scrolling fades the toolbar in and switches its title and icon tint between dark and white.
 */
package com.syvaro.stayfun.main.store.detail;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapter.BannerPagerAdapter;

import app.crash.CrashReporter;

import app.dialog.DialogCallback;
import app.dialog.MessageDialogProvider;
import app.dialog.RatingDialogProvider;

import utils.KeyboardUtils;

import app.logging.AdsManager;
import app.logging.Logger;

import app.offers.OffersAdapter;

import app.privacy.PrivacyPresenter;

import app.sort.OfferType;

import app.util.BroadcastSender;
import app.util.DialogUtils;
import app.util.ImageLoader;
import app.util.LocationHelper;
import app.util.WeakCache;

import com.google.android.material.tabs.TabLayout;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.main.store.report.view.StoreReportActivity;
import com.syvaro.stayfun.option.base.BaseActivity;
import com.syvaro.stayfun.option.data.DBManager;
import com.syvaro.stayfun.option.data.Rating;
import com.syvaro.stayfun.option.data.StayfunBottomNavigationItem;
import com.syvaro.stayfun.option.data.Store;
import de.hdodenhof.circleimageview.CircleImageView;
import com.syvaro.stayfun.option.layout.view.IdentificationLayout;
import com.syvaro.stayfun.option.map.MapsActivity;
import com.syvaro.stayfun_dev.entity.AdsTypeEntity;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;
import com.syvaro.stayfun_dev.view.webview.WebViewActivity;
import com.syvaro.stayfun_dev.viewmodel.store.StoreDetailViewModel;

import image.defaults.DefaultImageUrls;

import java.util.List;
import java.util.Objects;

/**
 * Acts as its own click listener, so onClick compares the clicked view against each view field to
 * choose the action.
 */
public class StoreDetailActivity extends BaseActivity implements View.OnClickListener {

    ImageView categoryImage;
    ViewPager bannerPager;
    BannerPagerAdapter bannerAdapter;
    View phoneView, navigateView, websiteView, directionsView;
    RecyclerView offersRecyclerView;
    /**
     * Attached to the recycler view in findViews; it only receives offers when the store has
     * member specials, so an empty list leaves the adapter's contents as they were.
     */
    OffersAdapter offersAdapter = new OffersAdapter();
    View staffInfoView;
    View memberInfoView;
    ImageView mapImage;
    ImageView staffProfileImage, appGroupLogo;
    ImageView groupProfileImage;
    TextView storeNameText;
    TextView descriptionText;
    TextView ratingText;
    TextView scoreTimesText;
    TextView addressText;
    TextView avgPriceText;
    TextView groupNameText;
    TextView usernameText;
    TextView userIdText;
    CircleImageView storeImageView;
    TextView businessHoursText;
    TextView businessHoursText1;
    TextView businessHoursText2;
    TextView businessHoursText3;
    TextView businessHoursText4;
    TextView businessHoursText5;
    TextView businessHoursText6;
    TextView businessHoursText7;
    TextView staffUsernameText;
    TextView staffGroupText;
    TextView staffIdText;
    ImageView adImage;
    View rateView, reportView, staffBadge;
    RatingBar ratingBar;
    /**
     * Null until the store observer fires; onClick and the favorite menu items return early while
     * it is null.
     */
    private Store store;
    Button actionButton;
    /**
     * Set to this in onCreate before initToolBar and findViews run, since both read resources
     * through it.
     */
    private BaseActivity context;
    private Toolbar toolbar;
    /**
     * Captured on each onCreateOptionsMenu call so addFavorite and removeFavorite can pass it back
     * in to rebuild the menu themselves.
     */
    private Menu optionsMenu;
    /**
     * Copied from the store in bindStoreDetails and used for the static map marker and the
     * navigation intent.
     */
    private String storeLat, storeLng;
    /**
     * Re-read from the database on every menu rebuild; while it is true, the white tint pass in
     * applyToolbarTheme leaves the menu icons untinted.
     */
    private boolean isFavorite;
    /**
     * Built once in onCreate; its confirm button finishes the activity through exitCallback, and
     * it is shown whenever the view model reports an error message.
     */
    private MessageDialogProvider exitDialog;
    /**
     * Each show helper dismisses the dialog held here before replacing it, so only one info dialog
     * and one rating dialog are kept at a time.
     */
    private MessageDialogProvider infoDialog;
    private RatingDialogProvider ratingDialog;

    private StoreDetailViewModel viewModel;
    private PrivacyPresenter privacyPresenter;

    /**
     * Taken with profileLogo from the profile's first group in initData; both stay null when the
     * profile or its groups are missing, and both are passed on to the identification layout.
     */
    private String companyName;

    private NestedScrollView scrollView;
    /**
     * Last vertical scroll position reported by the scroll listener; bindStoreDetails reapplies
     * the toolbar theme for it.
     */
    private int scrollOffset = 0;
    /**
     * Scroll distance in pixels at which the toolbar becomes fully opaque and its tint turns
     * white; it is 0 until findViews measures it.
     */
    private int scrollThreshold = 0;

    private IdentificationLayout identificationLayout;
    private String profileLogo;

    /**
     * Used by the exit dialog: confirm closes the page, and dismissing the dialog leaves the page
     * open.
     */
    private DialogCallback exitCallback = new DialogCallback() {
        @Override
        public void onConfirm() {
            finish();
        }

        @Override
        public void onDismiss() {

        }
    };

    /**
     * Runs on every scroll, storing the new offset and updating both the toolbar background alpha
     * and the tint of its title and icons.
     */
    private NestedScrollView.OnScrollChangeListener scrollListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldX, int oldY) {
            scrollOffset = scrollY;
            // fade the toolbar background in while the content scrolls up to the threshold
            if (scrollOffset <= 0) {
                // mutate() gives this toolbar background its own drawable state, so the alpha
                // change does not reach other users of the same drawable.
                toolbar.getBackground().mutate().setAlpha(0);
            } else if (scrollOffset < scrollThreshold) {
                // Example with a threshold of 200 and scrollY of 50: 50f / 200 * 255 = 63.75,
                // which rounds to 64. The float cast keeps the ratio from being truncated to 0 by
                // integer division.
                final int alpha = Math.round((float) scrollOffset / scrollThreshold * 255);
                toolbar.getBackground().mutate().setAlpha(alpha);
            } else {
                // When scrollThreshold is 0 or negative, every positive offset skips the middle
                // branch and lands here at full opacity.
                toolbar.getBackground().mutate().setAlpha(255);
            }

            // The tint follows the same offset but turns white only once the offset passes the
            // threshold, while the background is already opaque at the threshold itself.
            applyToolbarTheme(scrollOffset);
        }
    };

    /**
     * Confirm hides the identification overlay; cancel does nothing.
     */
    private IdentificationLayout.OnIdentityClickListener identityClickListener = new IdentificationLayout.OnIdentityClickListener() {
        @Override
        public void onConfirm() {
            identificationLayout.dismiss();
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * Launch point for the page; the "storeId" extra key must match the key that initData and
     * onCreateOptionsMenu read back.
     */
    public static Intent createIntent(final Context context, final String storeId) {
        final Intent intent = new Intent(context, StoreDetailActivity.class);
        intent.putExtra("storeId", storeId);
        return intent;
    }

    /**
     * Called by the rating observer after a submit. It shows a success message, copies the new
     * average, count and the user's own score into the cached store, and refreshes the rating row.
     */
    private void applyRating(Rating rating) {
        showMessageDialog(R.drawable.ic_check_circle_green_48p, StayFunApplication.getAppContext().getString(R.string.submit_succ), null, null).showDialog();
        if (store != null) {
            store.setAveScore(rating.getAveScore());
            store.setScoreTimes(rating.getScoreTimes());
            store.setMyScore(rating.getUserScore());
            updateRatingViews(store.getAveScore(), store.getScoreTimes());
        }
    }

    /**
     * Runs when the view model reports a removal. It updates the local database, broadcasts the
     * store id with 0, then rebuilds the menu, which re-reads the favorite flag from the database;
     * optionsMenu must already have been captured.
     */
    private void removeFavorite(Store store) {
        DBManager.getInstance().removeFromFavorite(store);
        BroadcastSender.sendFavoriteUpdate(StoreDetailActivity.this.context, store.getStoreId(), 0);
        onCreateOptionsMenu(optionsMenu);
    }

    /**
     * Same steps as removeFavorite, but it adds the store to the database; the broadcast carries
     * the same 0 argument.
     */
    private void addFavorite(Store store) {
        DBManager.getInstance().addToFavorite(store);
        BroadcastSender.sendFavoriteUpdate(StoreDetailActivity.this.context, store.getStoreId(), 0);
        onCreateOptionsMenu(optionsMenu);
    }

    /**
     * A color matrix with saturation 0 maps every pixel to its gray value; it is used to mark the
     * website icon as unavailable.
     */
    private void applyGrayscale(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        view.setColorFilter(filter);
    }

    /**
     * A rated store gets a read-only dialog with the saved score and a single button; an unrated
     * store gets an editable dialog that starts at 0.
     */
    private void onRatingClick(final Store targetStore) {
        if (targetStore == null) {
            return;
        }
        if (targetStore.isRated()) {
            showRatingDialog(targetStore.getMyScore(), StayFunApplication.getAppContext().getString(R.string.your_rating_is), StayFunApplication.getAppContext().getString(R.string.i_know), null, new DialogCallback() {
                @Override
                public void onDismiss() {

                }

                @Override
                public void onConfirm() {

                }
            }).showDialog();
        } else {
            // An unrated store opens the dialog at 0 stars, with cancel and submit; the dialog's
            // second button reports onConfirm, so it carries "submit".
            showRatingDialog(0, StayFunApplication.getAppContext().getString(R.string.leave_to_rating), StayFunApplication.getAppContext().getString(R.string.cancel), StayFunApplication.getAppContext().getString(R.string.submit), new DialogCallback() {
                @Override
                public void onConfirm() {
                    if (ratingDialog != null) {
                        // The float rating is cast to int, so a value such as 3.5 is sent as 3;
                        // the second argument is an empty string. The result comes back through
                        // observeRating.
                        viewModel.rateStore(targetStore.getStoreId(), "", (int) ratingDialog.getRating());
                    }
                }

                @Override
                public void onDismiss() {

                }
            }).showDialog();
        }
    }

    /**
     * Skips the ad without any message when the entity or its image URL is null.
     */
    private void loadAdImage(AdsTypeEntity entity) {
        if (entity != null && entity.getImageurl() != null) {
            ImageLoader.loadUrl(StoreDetailActivity.this, entity.getImageurl())
                    .loadInto(adImage);
        }
    }

    /**
     * Chooses which account panel to show from the store's staff-only flag, then fills it from the
     * cached profile. When the profile data is missing it returns after setting visibility,
     * leaving the texts as they were.
     */
    private void updateAccountViews() {
        boolean isStaff = store.isStaffOnly();
        actionButton.setText(buildStaffLabel(isStaff));

        ProfileInfoEntity entity = StayFunApplication.getProfile();

        if (isStaff) {
            staffInfoView.setVisibility(View.GONE);
            memberInfoView.setVisibility(View.VISIBLE);

            if (entity == null) {
                return;
            }
            staffGroupText.setText(entity.getGroupName());
            staffUsernameText.setText(entity.getUsername());
            // The id shown is the part of the stored account preference after its first dash,
            // taken from getAccountSuffix.
            staffIdText.setText(getString(R.string.user_id, getAccountSuffix()));

            ImageLoader.loadUrl(StoreDetailActivity.this, entity.getProfileLogo())
                .setPlaceholderResource(R.drawable.ic_staff_identity)
                .intoView(staffProfileImage);

        } else {
            staffInfoView.setVisibility(View.VISIBLE);
            memberInfoView.setVisibility(View.GONE);

            // The non-staff panel needs at least one group, because the user id comes from the
            // first group.
            if (entity == null || entity.getGroups() == null || entity.getGroups().isEmpty()) {
                return;
            }
            groupNameText.setText(entity.getGroupName());
            usernameText.setText(entity.getUsername());
            userIdText.setText(entity.getGroups().get(0).getUserid());
            ImageLoader.loadUrl(this, entity.getProfileLogo())
                    .intoView(groupProfileImage);
        }
    }

    /**
     * The rating text and the bar are updated together and skipped if either view is missing; the
     * count line is checked separately.
     */
    private void updateRatingViews(float ave, int times) {
        if (ratingText != null && ratingBar != null) {
            ratingText.setText(String.valueOf(ave));
            ratingBar.setRating(ave);
        }
        if (scoreTimesText != null) {
            scoreTimesText.setText(getString(R.string.rate_times, times));
        }
    }

    /**
     * Fills every store view from the store field. findViews calls it after the store arrives and
     * catches any exception it throws.
     */
    private void bindStoreDetails() {
        initToolBar(store.getStoreName());
        updateAccountViews();
        applyToolbarTheme(scrollOffset);
        //init ad banner
        if (store != null &&
                (store.getBannerUrl() == null || (store.getBanner().isEmpty() || (store.getBannerUrl().isEmpty() && store.getBanner().isEmpty())) || store.getBannerUrl().equals("https://storage.example/store/"))) {
            // Reached when the banner URL is null, the banner list is empty, or the URL equals the
            // fixed storage base string; a COMPANY_ONLY group type then gets the page variant of
            // the category default image.
            if (store.getGroupType() == OfferType.COMPANY_ONLY.getType()) {
                ImageLoader.loadUrl(StayFunApplication.getAppContext(), DefaultImageUrls.getDefaultPageImage(store.getCategory()))
                        .setPlaceholderAndError(R.mipmap.default_img)
                        .loadInto(categoryImage);
            } else {
                ImageLoader.loadUrl(StayFunApplication.getAppContext(), DefaultImageUrls.getDefaultImage(store.getCategory()))
                        .setPlaceholderAndError(R.mipmap.default_img)
                        .loadInto(categoryImage);
            }
        } else {
            // Otherwise the pager pages through the store's banners, and the tab layout linked to
            // the pager in findViews follows those pages.
            bannerAdapter = new BannerPagerAdapter(this, store);
            bannerPager.setAdapter(bannerAdapter);
        }

        storeNameText.setText(store.getStoreName());
        descriptionText.setText(store.getDescription());
        if (store != null) {
            updateRatingViews(store.getAveScore(), store.getScoreTimes());
        }

        // Only a non-empty list replaces the adapter's offers.
        List<Store.Offer> memberSpecialList = store.getMemberSpecialWithGroup();
        if (memberSpecialList.size() > 0) {
            offersAdapter.setOffers(memberSpecialList);
        }

        if (store.isStaffOnly()) {
            staffBadge.setVisibility(View.VISIBLE);
        } else {
            staffBadge.setVisibility(View.GONE);
        }

        // The overlay gets the store name, the staff-only flag and the profile logo chosen in
        // initData, plus the company name from the same first group.
        identificationLayout.showIdentity(store.getStoreName(), store.isStaffOnly(), profileLogo);
        identificationLayout.setCompanyText(companyName);

        storeLat = store.getLat();
        storeLng = store.getLng();

        // Each line formats one string resource with one value; judging by the resources used, the
        // seven numbered getters map to Sunday through Saturday in that order.
        businessHoursText.setText(getString(R.string.business_hours, store.getbussinessHours()));
        businessHoursText1.setText(getString(R.string.business_hours_sun, store.getbussinessHours1()));
        businessHoursText2.setText(getString(R.string.business_hours_mon, store.getbussinessHours2()));
        businessHoursText3.setText(getString(R.string.business_hours_tue, store.getbussinessHours3()));
        businessHoursText4.setText(getString(R.string.business_hours_wed, store.getbussinessHours4()));
        businessHoursText5.setText(getString(R.string.business_hours_thu, store.getbussinessHours5()));
        businessHoursText6.setText(getString(R.string.business_hours_fri, store.getbussinessHours6()));
        businessHoursText7.setText(getString(R.string.business_hours_sat, store.getbussinessHours7()));

        addressText.setText(store.getStoreAddress());
        avgPriceText.setText(getString(R.string.avg, store.getAvePrice()));

        ImageLoader.loadUrl(context, store.getImageUrl())
                .setPlaceholderAndError(R.mipmap.default_store)
                .loadInto(storeImageView);

        // Requests a static map at zoom 17 and 640x360 pixels, with one marker at the store
        // coordinates and no explicit center; the API key comes from resources.
        Uri mapUri = Uri.parse("https://maps.google.com/maps/api/staticmap?" +
                "zoom=17" +
                "&size=640x360" +
                "&key=" + getString(R.string.google_maps_key) +
                "&sensor=false" +
                "&markers=" + storeLat + "," + storeLng);

        ImageLoader.loadUrl(context, mapUri.toString())
                .loadInto(mapImage);

        // gray out the website icon when the store has no URL
        if (TextUtils.isEmpty(store.getStoreUrl())) {
            ImageView webViewImage = this.findViewById(R.id.store_website_pic);
            applyGrayscale(webViewImage);
        }

        // Ends the loading overlay started in initData; findViews also ends it when binding
        // throws.
        stopWhiteDialogLoading();
    }

    /**
     * Registers every view-model observer with this activity as the lifecycle owner; onCreate
     * calls it once, after initData has created the view model.
     */
    private void observeViewModel() {
        observeLoading();
        observeAlert();
        observeErrorMessage();
        observeStore();
        observeRating();
        observeAddedStore();
        observeRemovedStore();
    }

    /**
     * Copies the first banner's image URL into the store before saving it, so the history entry
     * has a picture, then broadcasts that the history changed.
     */
    private void recordWatchingHistory() {
        if (store != null && store.getBanner() != null && !store.getBanner().isEmpty()) {
            store.setBannerImageUrl(store.getBanner().get(0).getImageUrl());
        }
        DBManager.getInstance().addWatchingHistory(store);
        BroadcastSender.sendWatchingHistoryUpdate(context);
    }

    /**
     * Above the threshold, the title turns white and the navigation and menu icons get a white
     * multiply filter; at or below the threshold they turn dark. Menu icon tints are posted to
     * each item view rather than applied at once.
     */
    private void applyToolbarTheme(int scrollY) {
        PorterDuffColorFilter whiteColor = new PorterDuffColorFilter(context.getResources().getColor(R.color.colorWhite), PorterDuff.Mode.MULTIPLY);
        PorterDuffColorFilter grayColor = new PorterDuffColorFilter(context.getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY);
        // Nothing is tinted until initToolBar has found the title view.
        if (mToolbarTitleText == null) {
            return;
        }

        if (scrollY > scrollThreshold) {
            mToolbarTitleText.setTextColor(context.getResources().getColor(R.color.colorWhite));
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                final View c = toolbar.getChildAt(i);
                if (c instanceof ImageButton) {
                    ImageButton button = (ImageButton) c;
                    Drawable drawable = button.getDrawable();
                    // mutate() keeps the filter on this button's drawable instead of on the state
                    // it shares with other drawables.
                    drawable.mutate().setColorFilter(whiteColor);
                }
                if (c instanceof ActionMenuView) {
                    for (int j = 0; j < ((ActionMenuView) c).getChildCount(); j++) {
                        final View menuChild = ((ActionMenuView) c).getChildAt(j);
                        if (menuChild instanceof ActionMenuItemView) {
                            for (int k = 0; k < ((ActionMenuItemView) menuChild).getCompoundDrawables().length; k++) {
                                if (((ActionMenuItemView) menuChild).getCompoundDrawables()[k] != null) {
                                    final int capturedIndex = k;
                                    // The isFavorite check happens when the posted task runs, not
                                    // when it is queued, so a menu rebuild in between changes the
                                    // outcome.
                                    menuChild.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!isFavorite) {
                                                ((ActionMenuItemView) menuChild).getCompoundDrawables()[capturedIndex].mutate().setColorFilter(whiteColor);
                                            }

                                        }
                                    });
                                }
                            }
                        }
                    }
                }

            }

        } else {
            // Dark title for the unscrolled, transparent toolbar.
            mToolbarTitleText.setTextColor(context.getResources().getColor(R.color.colorBlack));
            if (toolbar == null) {
                return;
            }
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                final View c = toolbar.getChildAt(i);
                if (c instanceof ImageButton) {
                    ImageButton button = (ImageButton) c;
                    Drawable drawable = button.getDrawable();
                    drawable.mutate().setColorFilter(grayColor);
                }
                if (c instanceof ActionMenuView) {
                    for (int j = 0; j < ((ActionMenuView) c).getChildCount(); j++) {
                        final View menuChild = ((ActionMenuView) c).getChildAt(j);
                        if (menuChild instanceof ActionMenuItemView) {
                            for (int k = 0; k < ((ActionMenuItemView) menuChild).getCompoundDrawables().length; k++) {
                                if (((ActionMenuItemView) menuChild).getCompoundDrawables()[k] != null) {
                                    final int capturedIndex = k;
                                    menuChild.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ((ActionMenuItemView) menuChild).getCompoundDrawables()[capturedIndex].mutate().setColorFilter(grayColor);
                                        }
                                    });
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    private void dismissInfoDialog() {
        if (infoDialog != null) {
            infoDialog.dismissDialog();
        }
    }

    private void dismissRatingDialog() {
        if (ratingDialog != null) {
            ratingDialog.dismissDialog();
        }
    }

    /**
     * Needs fine location permission and an enabled GPS provider before it opens the in-app map at
     * the store coordinates. A missing permission triggers request 1000, whose result calls this
     * method again.
     */
    public void openMaps() {

        if (!KeyboardUtils.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    1000);
        } else {
            final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                final Intent intent = MapsActivity.createIntent(this, store.getLat(), store.getLng());
                startActivity(intent);
            } else {
                Toast.makeText(context, getString(R.string.location_service_not_active),
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Replaces any open info dialog with a new one whose button reads the confirm string; the
     * caller still has to call showDialog on the result.
     */
    private MessageDialogProvider showMessageDialog(int image, String title, String clickText, DialogCallback callback) {
        if (infoDialog != null) {
            infoDialog.dismissDialog();
        }
        infoDialog = new MessageDialogProvider(this, image, title, clickText, getString(R.string.confirm), null);
        infoDialog.setCallback(callback);
        return infoDialog;
    }

    /**
     * A non-staff user gets the business text, two spaces, then the button text. A staff user gets
     * the profile's group name placed between those two spaces.
     */
    private String buildStaffLabel(final boolean isStaff) {
        final String businessStaff = getString(R.string.group_staff_business_message);
        String staffLabel = businessStaff + " ";

        if (isStaff) {
            staffLabel += StayFunApplication.getProfile().getGroupName();
        }

        staffLabel += " " + getString(R.string.group_staff_identity_button);
        return staffLabel;
    }

    /**
     * Splits the "pref_account" preference on dashes and returns the second piece: "a-b-c" yields
     * "b", while a value with no dash yields "".
     */
    private String getAccountSuffix() {
        String mPref = KeyboardUtils.getPreference("pref_account", this);
        String[] array = mPref.split("-");
        if (array.length > 1) {
            return array[1];
        }
        return "";
    }

    /**
     * Uses the same replace-then-return pattern as showMessageDialog. Arguments go to the provider
     * in the order hint, rating, title, negative, and callers pass the two button labels as title
     * and negative.
     */
    private RatingDialogProvider showRatingDialog(float rating, String hint, String title, String negative, DialogCallback callback) {
        if (ratingDialog != null) {
            ratingDialog.dismissDialog();
        }
        ratingDialog = new RatingDialogProvider(this, hint, rating, title, negative);
        ratingDialog.setCallback(callback);
        return ratingDialog;
    }

    /**
     * Tells the base activity which bottom-navigation module this page belongs to.
     */
    @Override
    public StayfunBottomNavigationItem.StayfunModule getModule() {
        return StayfunBottomNavigationItem.StayfunModule.STORE;
    }

    /**
     * Resource-id overload that resolves the string and delegates to the String version.
     */
    @Override
    public void initToolBar(int resId) {
        initToolBar(getString(resId));
    }

    /**
     * Creates the view model and privacy presenter, starts the loading overlay and the
     * ad-then-store load, then caches the company name and logo from the profile's first group.
     * The view model must exist before loadStoreWithAd runs, because its callbacks call it.
     */
    protected void initData() {
        this.viewModel = ViewModelProviders.of(this).get(StoreDetailViewModel.class);
        this.viewModel.init(this);

        this.privacyPresenter = new PrivacyPresenter(this);

        String storeId = getIntent().getStringExtra("storeId");
        startWhiteDialogLoading();
        loadStoreWithAd(storeId);

        ProfileInfoEntity profile = StayFunApplication.getProfile();
        if (profile == null) {
            return;
        }
        // Logged before the group check, so a profile without groups is still recorded.
        CrashReporter.getInstance().log("\u901b\u7279\u7d04\u8b58\u5225\u8b49ProfileInfo = " + profile);

        // companyName and profileLogo come from the first group, when the profile has one.
        if (profile.getGroups() == null || profile.getGroups().isEmpty()) {
            return;
        }
        companyName = profile.getGroups().get(0).getGroupname();
        profileLogo = profile.getGroups().get(0).getProfilelogo();

    }

    /**
     * Error dialog prepared in advance; observeErrorMessage only shows it.
     */
    private void createExitDialog() {
        exitDialog = new MessageDialogProvider(this, R.mipmap.error, getString(R.string.sorry), getString(R.string.get_data_error), getString(R.string.confirm), null);
        exitDialog.setCallback(exitCallback);
    }

    /**
     * Runs each time the store observer fires, after store is set. It looks up views, attaches the
     * adapter and click listeners, measures the scroll threshold, binds the store and sets the
     * group logo.
     */
    protected void findViews() {
        categoryImage = findViewById(R.id.categoryImage);
        bannerPager = findViewById(R.id.image);
        directionsView = findViewById(R.id.direction_root);
        phoneView = findViewById(R.id.store_phone_root);
        navigateView = findViewById(R.id.store_navi_root);
        websiteView = findViewById(R.id.store_web_root);
        offersRecyclerView = findViewById(R.id.offersRecyclerView);
        staffInfoView = findViewById(R.id.staffInfoView);
        memberInfoView = findViewById(R.id.memberInfoView);
        mapImage = findViewById(R.id.mapImage);
        groupProfileImage = findViewById(R.id.groupProfileImage);
        staffProfileImage = findViewById(R.id.staffProfileImage);

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        storeNameText = findViewById(R.id.store_name);
        descriptionText = findViewById(R.id.store_description);
        ratingText = findViewById(R.id.rating);
        scoreTimesText = findViewById(R.id.score_times);
        avgPriceText = findViewById(R.id.avg_price);
        addressText = findViewById(R.id.address);
        groupNameText = findViewById(R.id.groupNameText);
        usernameText = findViewById(R.id.usernameText);
        userIdText = findViewById(R.id.userIdText);
        storeImageView = findViewById(R.id.store_image_view);
        appGroupLogo = findViewById(R.id.group_logo);

        businessHoursText = findViewById(R.id.time);
        businessHoursText1 = findViewById(R.id.store_business_hours1);
        businessHoursText2 = findViewById(R.id.store_business_hours2);
        businessHoursText3 = findViewById(R.id.store_business_hours3);
        businessHoursText4 = findViewById(R.id.store_business_hours4);
        businessHoursText5 = findViewById(R.id.store_business_hours5);
        businessHoursText6 = findViewById(R.id.store_business_hours6);
        businessHoursText7 = findViewById(R.id.store_business_hours7);

        staffUsernameText = findViewById(R.id.staffUsernameText);
        staffGroupText = findViewById(R.id.staffGroupText);
        staffIdText = findViewById(R.id.staffIdText);
        rateView = findViewById(R.id.rateView);
        reportView = findViewById(R.id.reportView);
        ratingBar = findViewById(R.id.ratingBar);
        identificationLayout = findViewById(R.id.identity_layout);
        identificationLayout.setOnIdentityClickListener(identityClickListener);
        actionButton = findViewById(R.id.actionButton);
        staffBadge = findViewById(R.id.staffBadge);

        // Links the tab dots to the banner pager; the true flag makes the tabs follow later
        // adapter changes, such as the adapter set in bindStoreDetails.
        tabLayout.setupWithViewPager(bannerPager, true);

        offersRecyclerView.setAdapter(offersAdapter);
        offersRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        directionsView.setOnClickListener(this);
        phoneView.setOnClickListener(this);
        navigateView.setOnClickListener(this);
        websiteView.setOnClickListener(this);
        rateView.setOnClickListener(this);
        reportView.setOnClickListener(this);
        actionButton.setOnClickListener(this);

        toolbar = findViewById(R.id.toolbar);
        // The toolbar starts fully transparent to match scroll position 0.
        toolbar.getBackground().mutate().setAlpha(0);

        scrollView = findViewById(R.id.scroll_view);
        scrollView.setOnScrollChangeListener(scrollListener);
        // getHeight() is 0 until the toolbar has been laid out, and the threshold is then the
        // whole dimension; for example, a 600-pixel dimension and a 150-pixel toolbar give a
        // threshold of 450.
        scrollThreshold = context.getResources().getDimensionPixelOffset(R.dimen.fab_margin) - toolbar.getHeight();

        // Exceptions from binding are printed and swallowed, so the app-group logo below is still
        // set when a profile with a group exists; the logo comes from the first group.
        try {
            bindStoreDetails();
        } catch (Exception e) {
            e.printStackTrace();
            stopWhiteDialogLoading();
        }

        ProfileInfoEntity headerProfile = StayFunApplication.getProfile();
        if (headerProfile != null && headerProfile.getGroups() != null && !headerProfile.getGroups().isEmpty()) {
            setUpHeaderImg(appGroupLogo, headerProfile.getAppGroupLogo());
        }
    }

    /**
     * Hands the coordinates to the Google Maps app as a navigation query. When the intent cannot
     * be started, startActivity throws, the message is logged and a short toast is shown instead.
     */
    private void openNavigation(String latitude, String longitude) {
        try {
            final Uri mapsUri = Uri.parse("google.navigation:q=" + latitude + "," + longitude);
            final Intent navigationIntent = new Intent(Intent.ACTION_VIEW, mapsUri);
            navigationIntent.setPackage("com.google.android.apps.maps");
            startActivity(navigationIntent);
        } catch (Exception exGoogleMaps) {
            Logger.logDebugWithTag("StoreDetailActivity", "handle crashed in StoreDetailActivity.\n" +
                    " Because: " + exGoogleMaps.getMessage());

            Toast.makeText(this,
                    "Oops something went wrong, please try again.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Plays the slide-down exit transition after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_bottom_in, R.anim.trans_bottom_out);
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing until the store has arrived.
        if (store == null) {
            return;
        }

        if (v == directionsView) {
            openMaps();
        } else if (v == phoneView) {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call,
            // so no call permission is needed; a failure such as having no dialer is printed and
            // ignored.
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + store.getStorePhone()));
            try {
                startActivity(callIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (v == navigateView) {

            // Asks for confirmation first, because confirming leaves the app for the external
            // navigation app.
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.open_navigation_message))
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    openNavigation(storeLat, storeLng);
                                }
                            }
                    )
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else if (v == websiteView) {
            String url = store.getStoreUrl();
            if (!TextUtils.isEmpty(url)) {
                startActivity(WebViewActivity.createIntent(context, url, getString(R.string.store_introduction),false));
            }
        } else if (v == rateView) {
            onRatingClick(store);
        } else if (v == reportView) {
            // Staff-only stores cannot be reported; any other store must pass a privacy check
            // first.
            if (store.isStaffOnly()) {
                showErrorDialog("Oops!", getString(R.string.error_company_report));
            } else {
                privacyPresenter.checkPrivacy(new PrivacyPresenter.PrivacyListener() {
                    @Override
                    public void onAccepted() {
                        // The report screen receives the store through the weak cache instead of
                        // intent extras; the old entry is removed before the new one is put.
                        WeakCache.getInstance().remove(Store.class);
                        WeakCache.getInstance().put(Store.class, store);
                        startActivity(new Intent(StoreDetailActivity.this, StoreReportActivity.class));
                    }
                });
            }
        } else if (v == actionButton) {
            // Without location permission no location is sent, but showResult still runs. With
            // permission, the cached location is used, or a fresh fix is requested and a null
            // result is ignored.
            if (LocationHelper.hasLocationPermission(getBaseContext())) {
                if (StayFunApplication.hasLocation()) {
                    viewModel.updateLocation(store.getStoreId(), StayFunApplication.getLastLocation());
                } else {
                    LocationHelper.getInstance(getBaseContext()).requestLocation(new LocationHelper.LocationCallback() {
                        @Override
                        public void onLocation(Location location) {
                            if (location != null) {
                                StayFunApplication.setLocation(location);
                                viewModel.updateLocation(store.getStoreId(), location);
                            }
                        }
                    });
                }
            }
            // Shown at once, without waiting for the location update to finish.
            identificationLayout.showResult();
        }
    }

    /**
     * Order matters here: context is set before initToolBar reads resources through it, and
     * initData creates the view model before observeViewModel registers on it.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_detail);
        overridePendingTransition(R.anim.trans_bottom_up, R.anim.trans_bottom_down);
        context = this;
        initToolBar("");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        initData();
        observeViewModel();
        createExitDialog();
    }

    /**
     * Rebuilds the menu from scratch each time. It clears the menu, inflates it, reads the
     * favorite flag for the intent's store id from the database, and shows exactly one of the two
     * groups.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        optionsMenu = menu;
        optionsMenu.clear();
        getMenuInflater().inflate(R.menu.menu_store_detail, menu);
        String mStoreId = getIntent().getStringExtra("storeId");
        isFavorite = DBManager.getInstance().isFavoriteByStoreId(mStoreId);
        if (isFavorite) {
            optionsMenu.setGroupVisible(R.id.page_menu_added, true);
            optionsMenu.setGroupVisible(R.id.page_menu_not_added, false);
        } else {
            optionsMenu.setGroupVisible(R.id.page_menu_added, false);
            optionsMenu.setGroupVisible(R.id.page_menu_not_added, true);
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Resets the toolbar tint, dismisses every dialog this page opened, cancels the view model's
     * work and releases the privacy presenter.
     */
    public void onDestroy() {
        applyToolbarTheme(0);
        DialogUtils.dismissDialog();
        super.onDestroy();
        viewModel.cancel();
        exitDialog.dismissDialog();
        privacyPresenter.release();
        dismissRatingDialog();
        dismissInfoDialog();
    }

    /**
     * The favorite items only send a request; the menu changes later, when the view model's added
     * or removed observer fires.
     */
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                onBackPressed();
                break;
            // Returns false without calling the base handler while the store has not loaded.
            case R.id.page_add_fav:
                if (store == null) {
                    return false;
                }
                viewModel.addStore(store.getStoreId(), "", 0, store);
                break;
            case R.id.page_remove_fav:
                if (store == null) {
                    return false;
                }
                viewModel.removeStore(store.getStoreId(), "", store);
                break;
            default:
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 1000 matches the request code used in openMaps; the permission is checked again instead
        // of reading grantResults.
        if (requestCode == 1000) {
            if (KeyboardUtils.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION))
                openMaps();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The store request waits for the first ad callback. A delivered ad loads its image and then
     * the store, an error loads the store alone, and the list callback does nothing.
     */
    private void loadStoreWithAd(String storeId) {
        adImage = findViewById(R.id.ad_image);
        AdsManager.getInstance().loadFirstAd(new AdsManager.AdsCallback() {
            @Override
            public void onAds(List<AdsTypeEntity> adsTypeEntities) {

            }

            @Override
            public void onAd(AdsTypeEntity adsTypeEntity) {
                loadAdImage(adsTypeEntity);
                viewModel.loadStore(storeId);
            }

            @Override
            public void onError() {
                viewModel.loadStore(storeId);
            }
        });
    }

    /**
     * A non-empty error string shows an alert whose confirm button leaves the page as if back were
     * pressed.
     */
    private void observeAlert() {
        viewModel.observeError(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null && !s.isEmpty()) {

                    showAlertDialog(s, new DialogCallback() {
                        @Override
                        public void onDismiss() {

                        }

                        @Override
                        public void onConfirm() {
                            onBackPressed();
                        }
                    });
                }
            }
        });
    }

    /**
     * Any change, whatever its message, shows the prepared exit dialog.
     */
    private void observeErrorMessage() {
        viewModel.observeErrorMessage(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                exitDialog.showDialog();
            }
        });
    }

    /**
     * Shows or hides the progress dialog according to the loading flag.
     */
    private void observeLoading() {
        viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                if (loading) {
                    showProgressDialog();
                } else {
                    hideProgressDialog();
                }
            }
        });
    }

    /**
     * A successful rating result is passed to applyRating.
     */
    private void observeRating() {
        viewModel.observeRating(this, this::applyRating);
    }

    /**
     * A confirmed removal is passed to removeFavorite, which updates the database and the menu.
     */
    private void observeRemovedStore() {
        viewModel.observeRemovedStore(this, this::removeFavorite);
    }

    /**
     * A confirmed addition is passed to addFavorite, which updates the database and the menu.
     */
    private void observeAddedStore() {
        viewModel.observeAddedStore(this, this::addFavorite);
    }

    /**
     * The only place store is set. Each emission rebinds the whole page through findViews and adds
     * another watching-history entry.
     */
    private void observeStore() {
        viewModel.observeStore(this, new Observer<Store>() {
            @Override
            public void onChanged(Store data) {
                Logger.logDebug("Store Detail: " + data);
                store = data;
                findViews();
                recordWatchingHistory();
            }
        });
    }

    /**
     * Closes any dialog DialogUtils holds, then shows a simple alert with a submit button; a null
     * title becomes an empty one.
     */
    private void showErrorDialog(String title, String message) {
        DialogUtils.dismissDialog();
        if (title == null) {
            title = "";
        }

        DialogUtils.showAlertDialog(this, title, message, R.string.submit, true, false, new DialogUtils.ClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int index) {
            }
        });
    }

    /**
     * Hides the action bar's own title and writes the name into the custom title view in black,
     * matching the unscrolled toolbar.
     */
    @Override
    public void initToolBar(String name) {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
            setTitle(name);
            mToolbarTitleText = findViewById(R.id.textview_toolbar_title);
            mToolbarTitleText.setTextColor(context.getResources().getColor(R.color.colorBlack));
            mToolbarTitleText.setText(name);
        }
    }

}
