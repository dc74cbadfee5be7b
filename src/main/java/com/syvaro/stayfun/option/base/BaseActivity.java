/*
 * Base activity for screens that use a custom toolbar, shared loading and alert dialogs, and a
 * single fragment container. Subclasses call initToolBar after setting their layout; the toolbar
 * setters then act on the views it found. switchFunction keeps one cached fragment per class in
 * mTabFragmentHashMap, and removeFragment drops that cache entry. registerReceiver and
 * unregisterReceiver track receivers in a map so duplicates are skipped. One Handler runs the
 * delayed dialog work, and onDestroy cancels it and closes any open dialogs. A restored instance
 * finishes itself and relaunches the splash screen with its extras.
 */
package com.syvaro.stayfun.option.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.dialog.DialogCallback;
import app.dialog.MessageDialogProvider;
import app.account.BaseFragment;
import image.ImageLoader;
import app.util.DialogUtils;
import app.logging.Logger;
import utils.KeyboardUtils;

import com.google.gson.Gson;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.launch.logo.SplashActivity;
import com.syvaro.stayfun.option.data.MenuUpdateHelper;
import com.syvaro.stayfun.option.data.StayfunBottomNavigationItem;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Base Activity
 */
@Deprecated
public class BaseActivity extends AppCompatActivity implements BundleKey {
    /**
     * Set to this activity in onCreate and used as the Context when saving the profile and when
     * building the restart intent.
     */
    public BaseActivity mContext;
    /**
     * Taken from the runtime class, so each subclass logs under its own simple name.
     */
    public final String TAG = getClass().getSimpleName();
    /**
     * Sentinel for "no animation"; setFragmentAnimations drops any pair that contains it.
     */
    private static final int NULL_ANIM_RES = -1;
    /**
     * Default container id returned by getFragmentLayoutId; with it, getCurrentFragment finds no
     * fragment.
     */
    private static final int NULL_FRAGMENT_ID = -1;
    /**
     * One fragment instance per class: changeFragment creates it on first use and reuses it on
     * later switches with new arguments, until removeFragment drops it.
     */
    public HashMap<Class<? extends Fragment>, Fragment> mTabFragmentHashMap;
    /**
     * Maps each receiver registered here to the Intent that registration returned, so repeat
     * registrations return the stored value.
     */
    private Map<BroadcastReceiver, Intent> mBroadcastReceiverIntentMap;
    //toolbar
    public Toolbar mToolbar;
    public TextView mToolbarTitleText;
    /**
     * At most one alert is held here; each getAlertDialog dismisses and replaces it, and onDestroy
     * dismisses it.
     */
    public MessageDialogProvider alertdefaultDialog;
    public TextView mToolbarLeftTextView;
    public TextView mToolbarRightTextView;
    private StayFunApplication mApplication;
    /**
     * Created with the activity and shared by the delayed animation start and the delayed loader
     * dismiss; onDestroy clears all of its pending callbacks.
     */
    private final Handler handler = new Handler();
    private int mContainerHeight;
    private int mBottomHeight;
    private boolean isNeedReload = false;
    /**
     * Non-null while the full-screen loader exists, which stops startWhiteDialogLoading from
     * building a second one.
     */
    private Dialog mWhiteDialog;
    private AnimationDrawable animationDrawable;
    /**
     * Optional observer that sees each key event before normal dispatch.
     */
    private FragmentDispatchKeyEvent mFragmentDispatchKeyEvent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both maps are created here, so they exist before any receiver registration or fragment
        // switch.
        mBroadcastReceiverIntentMap = new HashMap<>();
        mTabFragmentHashMap = new HashMap<>();
        mContext = this;
        mApplication = (StayFunApplication) getApplication();

        // Gives the intent an extras bundle even when it was launched without one, so reStartApp
        // and onSaveInstanceState find a bundle to copy.
        if (getIntent().getExtras() == null) {
            Bundle bundle = new Bundle();
            getIntent().putExtras(bundle);
        }

        // a restored instance restarts the app from the splash screen
        if (savedInstanceState != null) {
            isNeedReload = true;
        }
        // reStartApp finishes this instance, so nothing after it in a subclass's onCreate should
        // rely on the activity staying alive.
        if (isNeedReload) {
            reStartApp();
        }
    }

    /**
     * Subclasses return the id of the view that hosts their current fragment; onBackPressed looks
     * that fragment up through getCurrentFragment.
     */
    public int getFragmentLayoutId() {
        return NULL_FRAGMENT_ID;
    }


    /**
     * Hook run when the left toolbar text is tapped, once initToolBar has wired it; empty by
     * default.
     */
    public void onToolbarLeftButtonClick() {

    }

    public void onToolbarRightButtonClick() {

    }

    /**
     * Called before every class-based fragment switch to force the container to full parent
     * height; id must name a view in the current layout.
     */
    public void adjustContainerHeight(int id) {
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        findViewById(id).getLayoutParams().height = height;
    }


    public void onResume() {
        super.onResume();
        // For any module other than DEFAULT, the module's tab notification is hidden each time the
        // screen resumes, keyed by the module uuid.
        if (getModule() != StayfunBottomNavigationItem.StayfunModule.DEFAULT) {
            MenuUpdateHelper.hideTabNotification(this, getModule().getUuid());
        }
    }

    public StayfunBottomNavigationItem.StayfunModule getModule() {
        return StayfunBottomNavigationItem.StayfunModule.DEFAULT;
    }

    public void onPause() {
        super.onPause();
        // The shared progress dialog is hidden whenever the activity leaves the foreground.
        hideProgressDialog();
    }

    public void initToolBar(int resId) {
        initToolBar(getString(resId));
    }

    public void initToolBar(String title) {
        // The up arrow is shown by default.
        initToolBar(title, true);
    }

    @SuppressLint("RestrictedApi")
    public void initToolBar(String title, boolean isDisplayHomeAsUpEnabled) {
        // The layout must contain R.id.toolbar; the text views below are optional.
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The built-in title is turned off because the title is drawn by tv_toolbar_title
            // through setToolbarTitle.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(isDisplayHomeAsUpEnabled);
            actionBar.setDisplayShowHomeEnabled(isDisplayHomeAsUpEnabled);
            mToolbarTitleText = findViewById(R.id.tv_toolbar_title);
            mToolbarLeftTextView = findViewById(R.id.left_text_view);
            mToolbarRightTextView = findViewById(R.id.tv_toolbar_right_state);
            // Side text views are wired only if the layout has them, and their taps go to the
            // overridable hooks.
            if (mToolbarLeftTextView != null) {
                mToolbarLeftTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onToolbarLeftButtonClick();
                    }
                });
            }
            if (mToolbarRightTextView != null) {
                mToolbarRightTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onToolbarRightButtonClick();
                    }
                });
            }
            setToolbarTitle(title);
        }
    }

    public void setToolbarLeftState(int visibility) {
        // Uses R.string.regiser_login as the default text.
        setToolbarLeftState(visibility, R.string.regiser_login);
    }

    public void setToolbarLeftState(int visibility, int strID) {
        // Does nothing if initToolBar found no left text view.
        if (mToolbarLeftTextView != null) {
            mToolbarLeftTextView.setVisibility(visibility);
            mToolbarLeftTextView.setText(strID);
        }
    }

    public void setToolbarRightState(int visibility) {
        setToolbarRightState(visibility, R.string.regiser_login);
    }

    public void setToolbarRightState(int visibility, int strID) {
        if (mToolbarRightTextView != null) {
            mToolbarRightTextView.setVisibility(visibility);
            mToolbarRightTextView.setText(strID);
        }
    }

    public void setToolbarRightStateVisibility(int visibility) {
        if (mToolbarRightTextView != null) {
            mToolbarRightTextView.setVisibility(visibility);
        }
    }

    /**
     * Needs initToolBar to have found the right text view. The drawable gets explicit bounds at
     * its minimum size because setCompoundDrawables draws nothing without bounds. The text is
     * cleared so that only the icon shows.
     */
    public void setToolbarRightStateIcon(int resID) {
        mToolbarRightTextView.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(resID);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mToolbarRightTextView.setCompoundDrawables(drawable, null, null, null);
        mToolbarRightTextView.setText(null);
    }

    public void setToolbarTitle(String title) {
        if (mToolbarTitleText != null) {
            mToolbarTitleText.setText(title);
        }
    }

    /**
     * This setter and the two below act on fields set by initToolBar, so they must run after it.
     */
    public void setToolbarTitleTextColor(int color) {
        mToolbarTitleText.setTextColor(color);
    }

    public void setToolbarBackground(int color) {
        // The argument goes to setBackgroundResource, so it must be a resource id, not a color
        // value.
        mToolbar.setBackgroundResource(color);
    }

    public void setToolbarVisibility(int visibility) {
        mToolbar.setVisibility(visibility);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initHideKeyboard(View view) {
        // hide keyboard after clicked other area
        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            // Each non-EditText view gets a listener that pulls focus off any text field and hides
            // the keyboard. It returns false so the touch still reaches the view's normal
            // handlers.
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    // hide virtual keyboard
                    v.setFocusableInTouchMode(true);
                    v.requestFocus();

                    KeyboardUtils.hideKeyboard(BaseActivity.this, v);
                    return false;
                }
            });
        }
        // Recurses into every child, so one call on the root covers the whole view tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                initHideKeyboard(innerView);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // The back press is swallowed while the current fragment is a BaseFragment with swipe
        // enabled.
        if (getCurrentFragment() != null && getCurrentFragment() instanceof BaseFragment) { // fragment swipe
            if (((BaseFragment) getCurrentFragment()).isSwipeEnabled()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    // The toolbar up arrow goes through onBackPressed, so the same swipe rule
                    // applies.
                    onBackPressed();
                    break;
            }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Drops any pending animation start or loader dismiss before the activity goes away.
        handler.removeCallbacksAndMessages(null);
        if (mWhiteDialog != null) {
            mWhiteDialog.dismiss();
            mWhiteDialog = null;
        }
        super.onDestroy();
        if (alertdefaultDialog != null) {
            alertdefaultDialog.dismissDialog();
        }
    }

    public void showAlertDialog(String message, DialogCallback callback) {
        getAlertDialog(message, callback).showDialog();
    }

    public void showAlertDialog(String title, String message, String primaryBtn, String secondaryBtn, DialogCallback callback) {
        getAlertDialog(title, message, primaryBtn, secondaryBtn, callback).showDialog();
    }

    /**
     * The previous alert is dismissed before the new one is built, so only one alert shows at a
     * time.
     */
    private MessageDialogProvider getAlertDialog(String title, String message, String primaryBtn, String secondaryBtn, DialogCallback callback) {
        if (alertdefaultDialog != null) {
            alertdefaultDialog.dismissDialog();
        }
        alertdefaultDialog = new MessageDialogProvider(this,
                R.mipmap.ic_dialog_alert, title, message, primaryBtn, secondaryBtn
        );
        alertdefaultDialog.setListener(callback);
        return alertdefaultDialog;
    }


    private MessageDialogProvider getAlertDialog(String message, DialogCallback callback) {
        if (alertdefaultDialog != null) {
            alertdefaultDialog.dismissDialog();
        }
        // Single-button form: the title is system_notice, the primary button is okay, and there is
        // no secondary button.
        alertdefaultDialog = new MessageDialogProvider(this,
                R.mipmap.ic_dialog_alert, getString(R.string.system_notice), message, getString(R.string.okay), null
        );
        alertdefaultDialog.setListener(callback);
        return alertdefaultDialog;
    }

    public void saveProfileInfo(ProfileInfoEntity entity) {
        // Stores the entity as Gson JSON under the key pref_profile_info.
        KeyboardUtils.saveString("pref_profile_info", new Gson().toJson(entity), mContext);
    }

    public void startWhiteDialogLoading() {
        // Repeated calls while the loader exists do nothing.
        if (mWhiteDialog == null) {
            final View view = LayoutInflater.from(this).inflate(R.layout.layout_white_progress, null);
            mWhiteDialog = new Dialog(this, R.style.Dialog_Without_Title);
            ImageView imageView = view.findViewById(R.id.iv_progress);
            imageView.setBackgroundResource(R.drawable.progress);
            animationDrawable = (AnimationDrawable) imageView.getBackground();
            animationDrawable.setOneShot(false);
            // The frame animation starts 200 ms after the dialog is shown.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animationDrawable.start();
                }
            }, 200);
            mWhiteDialog.setContentView(view, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
            // The loader is not cancelable, so only stopWhiteDialogLoading or onDestroy removes
            // it.
            mWhiteDialog.setCancelable(false);
            mWhiteDialog.show();
        }
    }

    public void stopWhiteDialogLoading() {
        // The dismiss runs 500 ms later, and the field stays set until then. A start call within
        // that window therefore shows nothing new.
        if (mWhiteDialog != null && mWhiteDialog.isShowing()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The dismiss runs 500 ms later; if the activity is destroyed first,
                    // onDestroy removes this callback and dismisses the dialog itself.
                    if (mWhiteDialog != null && !BaseActivity.this.isDestroyed()) {
                        mWhiteDialog.dismiss();
                        mWhiteDialog = null;
                    }
                }
            }, 500);
        }
    }

    public void startDialogLoading() {
        showProgressDialog();
    }

    public void stopDialogLoading() {
        hideProgressDialog();
    }

    public void showProgressDialog() {

        // Skipped while destroyed or finishing, so no dialog is attached to an activity that is
        // going away.
        if (!this.isDestroyed() && !this.isFinishing()) {
            DialogUtils.showLayoutDialog(this);
        }
    }

    public void hideProgressDialog() {
        DialogUtils.dismissDialog();
    }

    public boolean isDefaultLocation() {
        Location location = StayFunApplication.getLastLocation();
        // True only when the last known location equals exactly this fixed coordinate pair, since
        // the doubles are compared with ==.
        if (location.getLongitude() == 120.9705622 && location.getLatitude() == 24.8015795) {
            return true;
        }
        return false;
    }

    public void setUpHeaderImg(ImageView iv, String img) {
        // An empty or null image string shows the local profile_nohead drawable without any load.
        if (TextUtils.isEmpty(img)) {
            iv.setImageResource(R.drawable.profile_nohead);
        } else {
            ImageLoader.loadWithPlaceholderSize(iv, img, R.drawable.header_white, R.drawable.profile_nohead);
        }
    }

    public void reStartApp() {
        Bundle extras = getIntent().getExtras();
        Intent intent = SplashActivity.newIntent(mContext);
        // NEW_TASK together with CLEAR_TASK clears the whole task, so the splash screen becomes
        // the only activity, and it carries this screen's extras.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Logger.logVerboseWithTag(TAG, "onSaveInstanceState");
        // The saved state gets the intent extras plus the current profile under PROFILE_INFO.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            outState.putAll(bundle);
        }
        outState.putSerializable(PROFILE_INFO, StayFunApplication.getProfile());
        if (!outState.isEmpty()) {
            super.onSaveInstanceState(outState);
        }
    }

    public void switchFunction(Class<? extends Fragment> newFragment, Bundle args,
                               boolean addToBackStack, int containerViewId) {
        // Switches with an empty title.
        switchFunction(newFragment, "", args, addToBackStack, containerViewId);
    }

    public void switchFunction(Class<? extends Fragment> newFragment, String title, Bundle args,
                               boolean addToBackStack, int containerViewId) {
        //remove keyboard
        KeyboardUtils.hideKeyboard(getBaseContext(), findViewById(android.R.id.content));
        // A null args becomes an empty bundle, so the fragment and onReceiveIntent always receive
        // a bundle.
        if (args == null) {
            args = new Bundle();
        }
        // Both the activity title and the custom toolbar title take the given title before the
        // switch.
        setTitle(title);
        if (mToolbarTitleText != null) {
            mToolbarTitleText.setText(title);
        }
        changeFragment(newFragment, args, addToBackStack, containerViewId);
    }

    /**
     * Reuses the cached instance for fragmentClass or creates one through its no-argument
     * constructor. Any exception from creation or from the transaction is printed, and the switch
     * is then abandoned.
     */
    private void changeFragment(Class<? extends Fragment> fragmentClass, Bundle args, boolean isAddBackStack, int containerViewId) {

        if (fragmentClass == null) {
            return;
        }

        adjustContainerHeight(containerViewId);


        /*
         * Replace
         */
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            Fragment tempFragment = null;
            if (mTabFragmentHashMap.containsKey(fragmentClass)) {
                tempFragment = mTabFragmentHashMap.get(fragmentClass);
            } else {
                final Fragment newInstance = fragmentClass.newInstance(); // add instance
                mTabFragmentHashMap.put(fragmentClass, newInstance);
                tempFragment = newInstance;
            }
            if (tempFragment == null) {
                return;
            }
            if (args != null) {
                tempFragment.setArguments(args);
            }
            // Replaces whatever the container holds, and the back stack entry is named after the
            // fragment class.
            ft.replace(containerViewId, tempFragment);
            if (isAddBackStack) {
                ft.addToBackStack(fragmentClass.getName());
            }

            // commit runs later, so onReceiveIntent is called before the transaction has executed.
            ft.commit();

            if (tempFragment instanceof IPassModuleIntent) {
                ((IPassModuleIntent) tempFragment).onReceiveIntent(args);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void changeFragment(final int containerViewId, final Fragment fragment) {
        // The pop animations are -1, so only the enter and exit slides are applied.
        changeFragment(containerViewId, fragment, R.anim.enter_from_right, R.anim.exit_from_right, -1, -1);
    }


    public void changeFragment(final int containerViewId, final Fragment fragment, final int enter, final int exit,
                               final int popEnter, final int popExit) {


        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        setFragmentAnimations(ft, enter, exit, popEnter, popExit);   //set fragment animation

        ft.replace(containerViewId, fragment);
        // This path always adds a back stack entry and does not touch the fragment cache.
        ft.addToBackStack(fragment.getClass().getName());
        // commitAllowingStateLoss lets the switch run even after state is saved, though the change
        // may be lost if the activity is restored.
        ft.commitAllowingStateLoss();
    }


    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // A receiver already registered through this method is not registered again; its stored
        // Intent is returned instead.
        if (mBroadcastReceiverIntentMap.containsKey(receiver)) {
            return mBroadcastReceiverIntentMap.get(receiver);
        }

        Intent intent = super.registerReceiver(receiver, filter);

        mBroadcastReceiverIntentMap.put(receiver, intent);
        return intent;
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        if (receiver == null) return;

        // Only receivers registered through this class are unregistered; null or unknown receivers
        // are ignored.
        if (mBroadcastReceiverIntentMap.containsKey(receiver)) {
            super.unregisterReceiver(receiver);
            mBroadcastReceiverIntentMap.remove(receiver);
        }
    }

    private Fragment getCurrentFragment() {
        // With the default id of -1, this returns no fragment.
        return getSupportFragmentManager().findFragmentById(getFragmentLayoutId());
    }

    public interface FragmentDispatchKeyEvent {
        void onPreKeyEvent(KeyEvent event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mFragmentDispatchKeyEvent != null) {
            // The listener only observes the event; it cannot consume it, and the event always
            // continues to super.
            mFragmentDispatchKeyEvent.onPreKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    public void setFragmentDispatchKeyEvent(FragmentDispatchKeyEvent fragmentDispatchKeyEvent) {
        mFragmentDispatchKeyEvent = fragmentDispatchKeyEvent;
    }

    /**
     * Remove fragment by class.
     */
    public void removeFragment(Class<? extends Fragment> cls) {
        Fragment fragment;
        // The fragment is removed from both the cache and the fragment manager, so the next switch
        // to this class builds a fresh instance.
        if (mTabFragmentHashMap != null && mTabFragmentHashMap.containsKey(cls)) {
            fragment = mTabFragmentHashMap.remove(cls);
            FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
            fm.remove(fragment);
            fm.commitAllowingStateLoss();
        }

    }

    private void setFragmentAnimations(FragmentTransaction ft, int enter, int exit, int popEnter, int popExit) {
        // All four ids set gives full enter, exit and pop animations. Only enter and exit set
        // gives those two; for example, (enter_from_right, exit_from_right, -1, -1) takes the
        // second branch. Anything else adds no custom animation.
        if (enter != NULL_ANIM_RES && exit != NULL_ANIM_RES && popEnter != NULL_ANIM_RES && popExit != NULL_ANIM_RES) {
            ft.setCustomAnimations(enter, exit, popEnter, popExit);
        } else if (enter != NULL_ANIM_RES && exit != NULL_ANIM_RES) {
            ft.setCustomAnimations(enter, exit);
        }
    }
}
