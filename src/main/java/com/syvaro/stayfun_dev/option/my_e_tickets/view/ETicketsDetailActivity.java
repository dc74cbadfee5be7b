/*
 * Displays a swipeable, endlessly looping carousel of e-ticket coupons passed in the launching
 * Intent and raises screen brightness while the screen is shown. onCreate reads the extras.
 * setupContent then registers the page callback, pads the coupon list with one copy at each end
 * and builds the CouponAdapter over that padded list. It also makes taps on the body and footer
 * close the screen. onPageSelected and the scroll-state callback share currentPosition to detect
 * when the user lands on a padding copy and jump silently to the matching real coupon.
 */
package com.syvaro.stayfun_dev.option.my_e_tickets.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.CouponItemsEntity;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ActivityETicketDetailBinding;
import constants.ETicketsIntentKeys;
import ui.spacing.DensityConverter;
import app.coupon.CouponAdapter;

public class ETicketsDetailActivity extends Activity {

    public List<CouponItemsEntity> coupons = new ArrayList<>();
    public List<CouponItemsEntity> loopCoupons = new ArrayList<>();
    public CouponAdapter adapter;


    public ActivityETicketDetailBinding binding;
    public int initialIndex;
    public int ticketType;
    public String serialNo;
    public int currentPosition = 0;


    //---(Static Factory Method)---
    public static Intent newIntent(Context context, List<CouponItemsEntity> coupons, int initialIndex, String serialNo, int ticketType){
        Intent intent = new Intent(context, ETicketsDetailActivity.class);
        // The coupons are copied into an ArrayList because putParcelableArrayListExtra only
        // accepts that type.
        ArrayList<CouponItemsEntity> tickets = new ArrayList<>();
        tickets.addAll(coupons);
        intent.putParcelableArrayListExtra(ETicketsIntentKeys.COUPONS, tickets);
        intent.putExtra(ETicketsIntentKeys.TICKET_TYPE, ticketType);
        intent.putExtra(ETicketsIntentKeys.INITIAL_INDEX, initialIndex);
        intent.putExtra(ETicketsIntentKeys.SERIAL_NO, serialNo);
        return intent;
    }

    public final void initLayout(){
        prepareTransitions();
        prepareAnimations();
    }

    public final void readIntentExtras(){
        if (getIntent() != null){
            if (getIntent().getExtras().containsKey(ETicketsIntentKeys.COUPONS)){
                coupons.addAll(getIntent().getParcelableArrayListExtra(ETicketsIntentKeys.COUPONS));
            }
            if (getIntent().getExtras().containsKey(ETicketsIntentKeys.SERIAL_NO)){
                serialNo = getIntent().getExtras().getString(ETicketsIntentKeys.SERIAL_NO, "");
            }
            // Without these extras initialIndex falls back to 0 and ticketType to 1.
            initialIndex = getIntent().getExtras().getInt(ETicketsIntentKeys.INITIAL_INDEX);
            ticketType = getIntent().getExtras().getInt(ETicketsIntentKeys.TICKET_TYPE, 1);
        }
    }

    public void setScreenBrightness(Activity activity, float brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = brightness *  (1f / 255f);//scales 0-255 to 0-1; a negative value restores the default
        activity.getWindow().setAttributes(lp);
    }

    public final void setupPager(){
        // With padding the count is the padded size plus two, for example 7 for three coupons
        // padded to five entries; a single coupon or none gives 1.
        int totalItems = loopCoupons.size() > 1 ? loopCoupons.size() + 2 : 1;
        adapter = new CouponAdapter(this, ticketType, initialIndex, serialNo, totalItems, loopCoupons, new CouponAdapter.PageListener() {
            @Override
            public void onPageRequested(int page) {
                binding.carousel.setCurrentItem(page);
            }
        });

        binding.carousel.setAdapter(adapter);
        // Index 1 is the first real coupon in a padded list; with at most one entry there is no
        // padding, so 0 is used. The false argument skips the scroll animation.
        binding.carousel.setCurrentItem((loopCoupons.size() <= 1 ? 0 : 1), false);
    }

    public final void setupCloseButtons(){

        binding.bodyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public final void prepareTransitions(){

    }

    public final void prepareAnimations(){

    }

    public final void prepareResources(){

    }

    public final void buildLoopList(){
        loopCoupons.clear();
        if (coupons != null && coupons.size() > 1){
            // For coupons A, B, C this builds C, A, B, C, A: the last coupon in front and the
            // first one at the end, so swiping past either edge shows the expected neighbour.
            loopCoupons.add(coupons.get(coupons.size() - 1));
            loopCoupons.addAll(coupons);
            loopCoupons.add(coupons.get(0));
        }else{
            // With zero or one coupon the list is copied as is, and no padding or looping happens.
            loopCoupons.addAll(coupons);
        }
    }

    public final void setupPageTransformer(){
        // Keeps two pages on each side of the current one laid out, and MarginPageTransformer puts
        // 20 dp between neighbouring pages.
        binding.carousel.setOffscreenPageLimit(2);
        binding.carousel.setPageTransformer(new MarginPageTransformer((int) new DensityConverter(this).dpToPx(20)));
        binding.carousel.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // jump from the padding pages back into the real range for endless looping
                if (state == 0 || state == 1){
                    if (currentPosition == 0){
                        binding.carousel.setCurrentItem(loopCoupons.size() - 2, false);
                    }else if (currentPosition == loopCoupons.size() - 1){
                        binding.carousel.setCurrentItem(1, false);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Stored so that the scroll-state callback knows which page the user stopped on.
                currentPosition = position;
            }
        });
    }

    public final void setupContent(){
        setupPageTransformer();
        // buildLoopList must run before setupPager, since the item count, the start page and the
        // adapter data all come from loopCoupons.
        buildLoopList();
        setupPager();
        setupCloseButtons();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is requested on every API level except 26 (Android 8.0), where no orientation
        // is requested from code.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.view_pager2);
        prepareResources();
        initLayout();
        readIntentExtras();
        setupContent();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 255 maps to a window brightness of 1.0, the maximum, while this screen is shown.
        setScreenBrightness(this, 255);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // -1 becomes about -0.004, a negative value, which hands brightness back to the system
        // setting.
        setScreenBrightness(this, -1);
    }
}
