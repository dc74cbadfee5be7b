package com.syvaro.stayfun.launch.index;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import app.account.BaseFragment;
import app.ad.FullScreenAdvertisingDelegate;
import app.adapter.AreaAdapter;
import app.analytics.FirebaseEventLogger;
import app.databinding.AreaSelectorBinding;
import app.dialog.DialogCallback;
import app.dialog.MessageDialogProvider;
import app.giftbox.SingleGiftLoader;
import utils.KeyboardUtils;
import app.logging.DeepLinkHandler;
import app.logging.Logger;
import app.settings.AppSettings;
import app.util.BadgeManager;
import repository.GiftRepository;
import ui.item.DisplayStyle;
import ui.spacing.PriceFormatter;

import com.google.gson.reflect.TypeToken;
import com.syvaro.ahbottomnavigation.AHBottomNavigation;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.main.billboard.BillboardDetailActivity;
import com.syvaro.stayfun.main.coupon.detail.TicketDetailActivity;
import com.syvaro.stayfun.main.coupon.present.view.CouponListActivity;
import com.syvaro.stayfun.main.coupon.search.view.TicketSearchActivity;
import com.syvaro.stayfun.main.food_menu.view.FoodMenuActivity;
import com.syvaro.stayfun.main.fun_activity.content.FunActivityEventFragmentActivity;
import com.syvaro.stayfun.main.store.category.view.SpecificCategoryListActivity;
import com.syvaro.stayfun.main.store.detail.StoreDetailActivity;
import com.syvaro.stayfun.main.store.search.view.StoreSearchActivity;
import com.syvaro.stayfun.main.vote.VoteActivity;
import com.syvaro.stayfun.option.base.BaseActivity;
import com.syvaro.stayfun.option.data.GoogleCloudMessage;
import com.syvaro.stayfun.option.data.Module;
import com.syvaro.stayfun.option.data.Questionnaire;
import com.syvaro.stayfun.option.data.StayfunBottomNavigationItem;
import com.syvaro.stayfun.option.data.StayfunBottomNavigationItem.StayfunModule;
import com.syvaro.stayfun.option.layout.view.AreaSelectorView;
import com.syvaro.stayfun.option.layout.view.StayFunPrompt;
import com.syvaro.stayfun_dev.entity.AreaEntity;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;
import com.syvaro.stayfun_dev.option.funactivities.view.FunActivitiesActivity;
import com.syvaro.stayfun_dev.option.braveren.product_info.creatgroup.view.creategroup_main_page.JiuMallGroupItemBuyingActivity;
import com.syvaro.stayfun_dev.option.braveren.product_info.joingroup.view.join_group_main_page.JiuMallGroupJoinBuyingActivity;
import com.syvaro.stayfun_dev.option.insurance.view.InsurancePageActivity;
import com.syvaro.stayfun_dev.option.travel.view.TravelPageActivity;
import com.syvaro.stayfun_dev.view.order.detail.CouponOrderDetailActivity;
import com.syvaro.stayfun_dev.view.order.detail.FunEventOrderDetailActivity;
import com.syvaro.stayfun_dev.view.order.list.OrderListActivity;
import com.syvaro.stayfun_dev.view.webview.FileChooserWebViewActivity;
import com.syvaro.stayfun_dev.view.webview.WebUrl;
import com.syvaro.stayfun_dev.view.webview.WebViewActivity;
import com.syvaro.stayfun_dev.view.welfare.list.WelfareCenterActivity;
import com.syvaro.stayfun_dev.viewmodel.version.VersionViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import zendesk.chat.Chat;
import zendesk.messaging.MessagingActivity;

/**
 * 主頁面Activity，包含底部Tab
 */
public class MainActivity extends BaseActivity implements AHBottomNavigation.OnTabSelectedListener {
	/**
	 * Static, so it outlives this activity instance. counter and retryCount are written from
	 * several paths.
	 */
	public static AppSettings appState = new AppSettings();
	public AHBottomNavigation bottomNavigation;
	public AreaSelectorBinding binding;
	public MessageDialogProvider alertDialog;
	public MessageDialogProvider progressDialog;
	public VersionViewModel versionViewModel;
	public SingleGiftLoader giftPopup;
	public StayFunPrompt prompt;
	public Bundle pendingBundle = null;
	private boolean messagePending = false;
    public AreaEntity area;
	public FullScreenAdvertisingDelegate sessionTracker;
    /**
     * Both actions refresh every tab badge from the saved module data. Registered in onCreate and
     * unregistered in onDestroy.
     */
    public final BroadcastReceiver tabReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String act = intent.getAction();
			if (act.trim().equals("action.tab.event.notification")
					|| act.trim().equals("action.notify.received.message")) {
				updateTabBadges();
			}
		}
    };
    public StayFunPrompt.PromptClickListener promptClickListener = new StayFunPrompt.PromptClickListener() {
		@Override
		public void onConfirm() {
			if(getAppState().cloudMessage.getType().equals("Point")){
				getPrompt(MainActivity.this).hideContent();
				setPendingBundle(MainActivity.this, new Bundle());
				getPendingBundle(MainActivity.this).putInt("position", 2);
				switchModule(StayfunModule.QUESTIONNAIRE, getPendingBundle(MainActivity.this), false);
			}else if(getAppState().cloudMessage.getType().equals("Gift")){
				getPrompt(MainActivity.this).hideContent();
				startActivityForResult(BillboardDetailActivity.createIntent(MainActivity.this, getAppState().cloudMessage.getId(), 2), 10);
			}
		}
		@Override public void onCancel() {}
	};

	/**
	 * path must hold at least one element. path[0] becomes PATH and path[1], if present, SUBPATH,
	 * both lower-cased so the equals checks in handleDeepLink match. CLEAR_TASK restarts the task
	 * with this activity as its root.
	 */
	public static Intent createIntent(Context context, String[] path, Bundle extras, Bundle bundle) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra(new AppSettings().options.PATH, path[0].toLowerCase());
		if (path.length > 1) {
			intent.putExtra(new AppSettings().options.SUBPATH, path[1].toLowerCase());
		}
		if (extras != null && !extras.isEmpty()) {
			intent.putExtras(extras);
		}
        // Keys from bundle are written after extras, so they win on clashes.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
	}

	@Override
	public void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		binding = DataBindingUtil.setContentView(this, R.layout.layout_main_activity);
		versionViewModel = ViewModelProviders.of(this).get(VersionViewModel.class);
		versionViewModel.initRepositories(this);
		// Must run before initViews, because the tabs are built from appState.modules and
		// handleIntent reads appState.cloudMessage.
		loadIntentExtras();
		initViews();
		registerTabReceiver();
    }
    private void hidePrompt(){prompt.showResult();}

    @Override
	public void onDestroy() {
		// Ends the chat session, resets its identity and resets the application state when this
		// activity is destroyed.
		super.onDestroy();
		Chat chat = Chat.INSTANCE;
		chat.providers().chatProvider().endChat(null);
		chat.providers().connectionProvider().disconnect();
		chat.resetIdentity();
		StayFunApplication.reset();
		MessagingActivity.builder();
		unregisterTabReceiver();
		progressDialog.dismissDialog();
        sessionTracker.release();
		if (giftPopup != null) giftPopup.cancel();
		versionViewModel.releaseRepositories();
		dismissAlertDialog();
    }
    @Override
	public void onResume() {
		super.onResume();
		versionViewModel.checkVersion(getApplicationContext());
		refreshAppVersion();
		// The tracker is not resumed while a gift popup from a push is pending.
		if (!appState.ready) sessionTracker.resume();
    }
    @Override
    public void onPause(){
        super.onPause();
        // Cleared on every pause, so the pending-gift guard covers only the resume right after the
        // push.
        appState.ready = false;
        sessionTracker.pause();
    }
    private void dismissGiftPopup(){giftPopup.show();}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaced first so that loadIntentExtras and handleDeepLink read the new intent through
		// getIntent.
		this.setIntent(intent);
		loadIntentExtras();
		handleIntent();
	}

	@Override
	public void changeFragment(int position, Fragment fragment) {
		super.changeFragment(position, fragment);
	}

	public static IntentFilter buildTabFilter() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("action.tab.event.notification");
		filter.addAction("action.notify.received.message");
		return filter;
	}

	/**
	 * 設定區域選擇器目前顯示的區域
	 * @param area
	 */
	public void setArea(AreaEntity area) {
		if(area == null) return;
		this.area = area;
		this.binding.selector.setCurrentArea(area);
	}

	/**
	 * 切換頁面
	 * @param stayfunModule
	 * @param pendingBundle
	 * @param canPopAll
	 */
	public void switchModule(StayfunModule stayfunModule, Bundle pendingBundle, boolean canPopAll) {
		List<Module> modules = appState.modules;
		// With no modules there is no tab to switch to, so the call does nothing.
		if (modules == null || modules.isEmpty()) return;
		bottomNavigation.setCurrentItem(Module.indexOf(appState.modules, stayfunModule.getUuid().toLowerCase()), false);
		// Only the field is cleared. The pendingBundle parameter shadows it, and the parameter is
		// what reaches the fragment. Callers that pass the field, such as the prompt listener,
		// still deliver it because the argument was read before this line.
		this.pendingBundle = null;
		bottomNavigation.restoreBottomNavigation();
		int index = bottomNavigation.getCurrentItem();
		if (index == -1) return;
		StayfunBottomNavigationItem current = (StayfunBottomNavigationItem) bottomNavigation.getItem(index);
		bottomNavigation.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		binding.container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setBottomNavVisibility(View.VISIBLE);
        super.switchFunction(current.getFragmentClass(), pendingBundle, canPopAll, binding.container.getId());
	}


	public final void switchToTab(int index, Bundle extra) {
		try {
			Bundle params = new Bundle();
			if (extra != null) params.putAll(extra);
            // A negative index is clamped to the first tab. Any exception is only logged, so a
            // failure here is silent to the caller.
            StayfunBottomNavigationItem item = (StayfunBottomNavigationItem) bottomNavigation.getItem(index < 0 ? 0 : index);
			params.putString(appState.options.PATH, item.getStayfunModule().getUuid());
			params.putAll(getIntent().getExtras());
            switchModule(item.getStayfunModule(), extra, false);
		} catch (final Exception ex) {
			Logger.logDebug("切換Tab到相應的頁面，並傳遞資料error: " + ex.getMessage());
		}
	}

	/**
	 * 取消Tab監聽
	 */
	public final void unregisterTabReceiver() {
		unregisterReceiver(tabReceiver);
	}

	/**
	 * 套用底部Tab
	 * 1. 重置未讀狀態
	 * 2. 儲存Module資料到本地
	 * 3. 更新Tab顯示狀態
	 * 4. 更新ViewModel數據
	 * @param list Module清單
	 */
	public final void applyModules(List<Module> list) {
		ArrayList<Module> tempList = copyModules(list);
		// Counts are reset and the list saved before updateTabBadges, which reads the saved list
		// back rather than using this one.
		BadgeManager.getInstance(this).resetCounts();
		Module.saveModuleListData(this, tempList);
		updateTabBadges();
		versionViewModel.saveModules(tempList);
	}

	/**
	 * 處理Intent
	 * 1. 選中預設的Tab
	 * 2. 處理推播通知，沒有時再處理Intent帶入的路徑
	 */
	public final void handleIntent() {
		selectModuleById("85577f5c-14c9-42ac-a18c-ac04aa84ff07");
		appState.retryCount = AppSettings.counter;
		// A push message takes precedence over a deep link. When handleDeepLink returns true it
		// has already switched tabs or opened a page, so nothing more runs here. Only when both
		// return false is the default tab shown.
		if (messagePending && handleNotification()) {
			switchTo(AppSettings.counter);
		} else if(handleDeepLink(getIntent()));
		else switchTo(AppSettings.counter);
	}

	/**
     * 首次啟動預設顯示的TAB item
     */
    public final void selectDefaultTab() {
		selectModuleById("85577f5c-14c9-42ac-a18c-ac04aa84ff07");
		switchTo(AppSettings.counter);
    }

    public final void observeViewModels() {
		observeNoticeAlert();
		observeErrorAlert();
		observeModules();
		observeModuleUpdate();
	}

	/**
     * PROMPT Listener
     */
	public final void setPromptListener(){
		prompt.setOnPromptClickListener(promptClickListener);
	}

	/**
	 * 以模塊ID選擇對應的Tab
	 * @param guid 模塊ID
	 */
    public final void selectModuleById(String guid) {
		// The result goes to the static AppSettings.counter, which is reset to 0 first, so an
		// unknown id or an empty list selects the first tab. Matching ignores case, and with
		// duplicate ids the last match wins.
		AppSettings.counter = 0;
		if (appState.modules.size() > 0) {
			for (int i = 0; i < appState.modules.size(); i++) {
				if (appState.modules.get(i).getModuleId().equalsIgnoreCase(guid)) {
					AppSettings.counter = i;
				}
			}
		}
	}

	/**
	 * 複製清單
	 * @param list 清單
	 * @return 新的ArrayList
	 */
	public final ArrayList<Module> copyModules(List<Module> list) {
		// Shallow copy: the Module objects are shared with the input list, which must not be null.
		ArrayList<Module> copyList = new ArrayList<Module>();
		if (list.size() > 0)
			for (Module module : list) {
				copyList.add(module);
			}
		return copyList;
	}


	public final void dismissAlertDialog() {
		if (alertDialog != null) alertDialog.dismissDialog();
    }

    public void refreshAppVersion() {
		versionViewModel.fetchModules(getApplicationContext());
    }

    public final List<DisplayStyle> createTabItems(Context context, List<Module> modules) {
        List<DisplayStyle> list = new ArrayList<>();
		// A null module list gives an empty tab list.
		if(modules == null) return list;
		for (Module item : modules) {
            DisplayStyle  nav = StayfunBottomNavigationItem.createItem(context, item.getModuleId());
            list.add(nav);
        }
        return list;
    }

    public AreaEntity getArea() {
        // A null area, for example after applyArea(null), is replaced by the default on the next
        // read. setArea ignores null instead.
        if(area == null){
			area = AreaEntity.getDefaultArea();
		}
		return area;
    }

	public final int indexOfModule(List<Module> modules, String moduleId) {
		return Module.indexOf(modules, moduleId);
	}

	public final int indexOfTab(String uuid){
		for (int i = 0; i < bottomNavigation.getItemsCount(); i++) {
			String itemUUID = ((StayfunBottomNavigationItem) bottomNavigation.getItem(i)).getStayfunModule().getUuid();
			// Comparison ignores case. Returns -1 when no tab matches, and setBadge then does
			// nothing.
			if (uuid.equalsIgnoreCase(itemUUID)) {
				return i;
			}
		}
		return -1;
	}

	private static int parseIntExtra(Bundle extras, String key) {
		try {
			return Integer.parseInt(extras.getString(key, "0"));
		} catch (NumberFormatException ex) {
			return 0;
		}
	}

	public final boolean handleDeepLink(Intent intent) {
		if (!intent.hasExtra(appState.options.PATH)) return false;
		String path = intent.getStringExtra(appState.options.PATH);
		final String moduleId = DeepLinkHandler.mapPathToModuleId(path);
		Bundle extras = intent.getExtras();
		if (moduleId == null || moduleId.isEmpty()) return false;
		// A module missing from the saved menu list shows the not-available notice and reports the link
		// as unhandled, so handleIntent falls back to the default tab.
		if (!isModuleCached(moduleId)) {
			progressDialog.showDialog();
			return false;
		}
		int tabIndex = indexOfModule(appState.modules, moduleId);
        // An unknown module index falls back to tab 4. That value is used only by the visitstore
        // branch without a category and by the final else.
        tabIndex = tabIndex < 0 ? 4 : tabIndex;
		// When a SUBPATH extra is present, the request is settled inside this block. Each matching
		// branch returns true and anything else falls through to return false, so the path-only
		// branches below run only for intents without a SUBPATH.
		if (extras != null && extras.containsKey(appState.options.SUBPATH)) {
			if (extras.getString(appState.options.SUBPATH, "").equals("funeventsdetail")) {
				if (extras.containsKey("serialno")) {
					startActivity(FunActivityEventFragmentActivity.createIntent(MainActivity.this, extras.getString("serialno")));
					return true;
				}
			}
			if (extras.getString(appState.options.SUBPATH, "").equals("coupon")) {
				switchTo(appState.retryCount);
				// pointmodel is kept only when numeric. A value of -1, whether defaulted or
				// parsed, is passed on as null.
				Integer pointmodel = -1;
				if (extras.containsKey("pointmodel") && new PriceFormatter().isNumeric(extras.getString("pointmodel", "-1"))) {
					pointmodel = Integer.parseInt(extras.getString("pointmodel", "-1"));
				}
				pointmodel = pointmodel == -1 ? null : pointmodel;
				if (extras.containsKey("categoryid")) {
					int areaId = parseIntExtra(extras, "areaid");
					int sortid = parseIntExtra(extras, "sort");
					String categoryId = extras.getString("categoryid", null);
					String keyword = extras.getString("keyword", null);
					if (keyword == null || keyword.isEmpty()) {
						startActivity(CouponListActivity.createIntentWithFilters(this, areaId, sortid, categoryId, pointmodel));
					} else {
						startActivity(TicketSearchActivity.createSearchIntent(this, areaId, sortid, categoryId, keyword, pointmodel));
					}
					return true;
				} else
					startActivity(new Intent(CouponListActivity.createIntent(this, pointmodel)));
				return true;
			}
			if (extras.getString(appState.options.SUBPATH, "").equals("coupondetail")) {
				startActivity(TicketDetailActivity.newIntent(this, extras.getString("serialno"), "首頁"));
				return true;
			}
			if (extras.getString(appState.options.SUBPATH, "").equals("store")) {
				if (extras.containsKey("serialno")) {
					startActivity(StoreDetailActivity.createIntent(MainActivity.this, extras.getString("serialno")));
					return true;
				}
			}
            if (extras.getString(appState.options.SUBPATH, "").equals("transfer")) {
				if (extras.containsKey("module") && extras.getString("module", "").equals("mall")) {
					if (extras.containsKey("redirecturl")) {
						String url = "https://portal.example/EntryPage/Transfer?module=Mall&redirectUrl=" + Uri.encode(extras.getString("redirecturl", ""));
						startActivity(WebViewActivity.createIntent(MainActivity.this, url, "", false));
						return true;
					}
				}
            }
            if (extras.getString(appState.options.SUBPATH, "").equals("ordershistory")) {
                startActivity(OrderListActivity.intentForAll(getApplicationContext()));
                return true;
            }
            if (extras.getString(appState.options.SUBPATH, "").equals("funactivity_order")) {
                if (extras.containsKey("order_no")) {
                    startActivity(FunEventOrderDetailActivity.createIntent(this, extras.getString("order_no")));
                    return true;
                }
            }
            if (extras.getString(appState.options.SUBPATH, "").equals("coupon_order")) {
                if (extras.containsKey("order_no")) {
                    startActivity(CouponOrderDetailActivity.createIntent(this, extras.getString("order_no")));
                    return true;
                }
            }
            // joinclub reaches these checks only with a SUBPATH. Without one it is handled by the
            // tab branch further down.
            if (path.equals("joinclub")) {
                if (extras.containsKey(appState.options.SUBPATH)) {
                    if (extras.getString(appState.options.SUBPATH).equals("menu")) {
                        if (extras.containsKey("code")) {
                            startActivity(JiuMallGroupJoinBuyingActivity.intentForCode(this, extras.getString("code", "")));
                            return true;
                        }
                    }
                }
            }
            if (path.equals("joinclub")) {
                if (extras.containsKey(appState.options.SUBPATH)) {
                    if (extras.getString(appState.options.SUBPATH).equals("product")) {
                        String productid = extras.getString("productid", "-1");
                        String producttype = extras.getString("producttype", "0");
                        String couponserialno = extras.getString("couponserialno", "");
                        String cangroup = extras.getString("cangroup", "");
                        productid = new PriceFormatter().isNumeric(productid) ? productid : "-1";
                        producttype = new PriceFormatter().isNumeric(producttype) ? producttype : "0";
                        boolean canGroup = cangroup.equals("true") ? true : false;
                        startActivity(JiuMallGroupItemBuyingActivity.createIntent(this, Integer.parseInt(productid), Integer.parseInt(producttype), couponserialno, canGroup));
                        return true;
                    }
                }
            }

			if (!TextUtils.isEmpty(path) && path.equals("welfare")) {
				if (extras.containsKey(appState.options.SUBPATH)) {
					if (extras.containsKey("from")) {
						String from = extras.getString("from", "");
						String id = extras.getString("id", "");
						// An unknown from value reports the link as unhandled, while an empty from
						// counts as handled without opening anything.
						if (!TextUtils.isEmpty(from)) {
							switch (from) {
								case "application":
									openWebPage(WebUrl.WELFARE_APPLICATION.getWelfarelUrl(String.valueOf(id)), "表單申請");
									break;
								case "approval":
									openWebPage(WebUrl.WELFARE_APPROVAL.getWelfarelUrl(String.valueOf(id)), "簽核明細");
									break;
								case "report":
									openWebPage(WebUrl.WELFARE_REPORT.getWelfarelUrl(String.valueOf(id)), "申請紀錄");
									break;
								default:
									return false;
							}
						}
						return true;
					} else {
						String subPath = extras.getString(appState.options.SUBPATH, "");
						String searchText = extras.getString("searchtext", "");
						if (TextUtils.isEmpty(subPath)) {
							return false;
						}
						if (subPath.equals("approvallist")) {
							startActivity(WelfareCenterActivity.createIntent(MainActivity.this, "approvallist", searchText));
							return true;
						} else if (subPath.equals("reportlist")) {
							startActivity(WelfareCenterActivity.createIntent(MainActivity.this, "reportlist", searchText));
							return true;
						} else {
							// Any other non-empty subpath is consumed without opening a page.
							return true;
						}
					}
				}
			}
			return false;
		}
		if (path.equals("questionnaires")) {
			switchTo(appState.retryCount);
			startActivity(new Intent(this, VoteActivity.class));
		} else if (path.equals("announcementsbytag")) {
			switchTo(appState.retryCount);
			startActivity(FoodMenuActivity.newIntent(this, extras.getString("tag", null), extras.getString("title", null)));
		} else if (path.equals("insurance")) {
			switchTo(appState.retryCount);
			startActivity(InsurancePageActivity.newIntent(this, extras.getString("serialno", null)));
		} else if (path.equals("travel")) {
			switchTo(appState.retryCount);
			startActivity(TravelPageActivity.createIntent(this));
		} else if (path.equals("funevents")) {
			// funevents always lands on the default module's tab before opening the list. A
			// non-numeric pointmodel becomes 0.
			AppSettings.counter = 0;
			selectModuleById("85577f5c-14c9-42ac-a18c-ac04aa84ff07");
			appState.retryCount = AppSettings.counter;
			switchTo(appState.retryCount);
			if (extras.containsKey("pointmodel")) {
				int poimtModelId = new PriceFormatter().isNumeric(extras.getString("pointmodel", "0")) ? Integer.parseInt(extras.getString("pointmodel", "0")) : 0;
				startActivity(FunActivitiesActivity.createIntent(this, poimtModelId));
			} else
				startActivity(new Intent(this, FunActivitiesActivity.class));
		} else if (path.equals("visitstore")) {
			switchTo(appState.retryCount);

			if (extras != null && extras.containsKey("categoryid")) {
				int areaId = parseIntExtra(extras, "areaid");
				int sortid = parseIntExtra(extras, "sort");
				String categoryId = extras.getString("categoryid", null);
				int groupType = parseIntExtra(extras, "grouptype");
				String keyword = extras.getString("keyword", null);
				if (keyword == null || keyword.isEmpty()) {
					startActivity(SpecificCategoryListActivity.createCursorIntent(this, "推薦", areaId, sortid, categoryId, groupType));
				} else {
					startActivity(StoreSearchActivity.createSearchIntent(this, areaId, sortid, categoryId, groupType, keyword));
				}
			} else {
				switchTo(tabIndex);
			}
		} else if (path.equals("joinclub")) {
            // These paths select the tab of one fixed module. If that module is absent the counter
            // stays 0 and the first tab is used. The type value is passed to the tab's fragment
            // through switchToTab.
            AppSettings.counter = 0;
			selectModuleById("79d9d919-4f98-4a63-9739-f8c51aabccaf");
			int index = appState.retryCount = AppSettings.counter;
			Bundle bundle = new Bundle();
			bundle.putInt("type", 1);
			switchToTab(index, bundle);
		} else if (path.equals("myjoinclub")) {
			AppSettings.counter = 0;
			selectModuleById("79d9d919-4f98-4a63-9739-f8c51aabccaf");
			int index = appState.retryCount = AppSettings.counter;
			Bundle bundle = new Bundle();
			bundle.putInt("type", 0);
			switchToTab(index, bundle);
		} else if(path.equals("joinclub_browse_item")) {
			AppSettings.counter = 0;
			selectModuleById("79d9d919-4f98-4a63-9739-f8c51aabccaf");
			int index = appState.retryCount = AppSettings.counter;
			Bundle bundle = new Bundle();
			bundle.putInt("type", 1);
			switchToTab(index, bundle);
		} else if (path.equals("funplaza")) {
			AppSettings.counter = 0;
			selectModuleById("79d9d919-4f98-4a63-9739-f8c51aabccaf");
			int index = appState.retryCount = AppSettings.counter;
			Bundle bundle = new Bundle();
			bundle.putInt("type", 1);
			switchToTab(index, bundle);
		} else {
			switchTo(tabIndex);
		}
		return true;
	}

	/**
	 * Dispatches the stored push message by its type. It returns false when there is no message,
	 * the type is unknown, or the id it needs is empty or not a number, so handleIntent then tries
	 * the deep link.
	 */
	public final boolean handleNotification() {
		if (appState.cloudMessage == null) return false;
		String type = appState.cloudMessage.getType();
		pendingBundle = new Bundle();
		switch (type) {
			case "Questionnaire":
				bottomNavigation.setCurrentItem(1, false);
				// The questionnaire comes from this activity's intent extras, not from the push
				// message, and the cast expects one to be there.
				startActivity(WebViewActivity.createIntentWithScreenName(this, ((Questionnaire)getIntent().getSerializableExtra("questionnaire")).getUrl(), mContext.getString(R.string.ME_QUESTIONNAIRE_DETAIL), false, mContext.getString(R.string.event_questionnaire_detail_from_notify)));
				break;
			case "Notification":
			case "Announcement":
				// Announcement opens at position 0 and Notification at 1. The same position is
				// kept in pendingBundle.
				int position = type.equals("Announcement") ? 0 : 1;
				pendingBundle.putInt("position", position);
				startActivity(BillboardDetailActivity.createIntent(this, appState.cloudMessage.getId(), position));
				break;
			case "Gift":
				// Marks a gift popup as pending. onResume skips resuming the session tracker while
				// this is set, and onPause clears it.
				appState.ready = true;
				giftPopup = new SingleGiftLoader(this, appState.cloudMessage.getId(), appState.cloudMessage.getBody(), new GiftRepository(this));
				// The popup is shown 300 ms later, posted to the looper of the calling thread.
				new Handler().postDelayed(() -> dismissGiftPopup(), 300L);
				break;
			case "Point":
				new Handler().postDelayed(() -> hidePrompt(), 300L);
				break;
			case "FunActivity":
				String serialNo= appState.cloudMessage.getId();
				if (TextUtils.isEmpty(serialNo)) return false;
				startActivity(FunActivityEventFragmentActivity.createIntent(this, serialNo));
				break;
			case "JoinClubCoupon":
			case "JoinClubMall":
				serialNo= appState.cloudMessage.getId();
				if (TextUtils.isEmpty(serialNo)) return false;
				try {
					// Integer.valueOf throws on a non-numeric id, and the catch turns that into an
					// unhandled result.
					startActivity(JiuMallGroupJoinBuyingActivity.intentForGroupId(this, Integer.valueOf(serialNo)));
					break;
				} catch (Exception ex) {
					ex.printStackTrace();
					return false;
				}
			case "ApplicationFormsApplied"://福利
				serialNo= appState.cloudMessage.getId();
				if (TextUtils.isEmpty(serialNo)) return false;
				startActivity(FileChooserWebViewActivity.createIntent(this,
						WebUrl.WELFARE_REPORT.getWelfarelUrl(serialNo),
						"申請紀錄明細", false, true, "申請紀錄明細"));
				break;
			case "ApplicationFormsSining"://福利
				serialNo= appState.cloudMessage.getId();
				if (TextUtils.isEmpty(serialNo)) return false;
				startActivity(FileChooserWebViewActivity.createIntent(this,
						WebUrl.WELFARE_APPROVAL.getWelfarelUrl(serialNo),
						"簽核明細", false, true, "簽核明細"));
				break;
			default:
				return false;
		}
		return true;
	}

	public final void setupBottomNavigation() {
		bottomNavigation = findViewById(R.id.bottom_navigation);
		bottomNavigation.addItems(createTabItems(this, appState.modules));
		bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
		bottomNavigation.setOnTabSelectedListener(this);
		bottomNavigation.setAccentColor(getResources().getColor(R.color.select_blue));
		bottomNavigation.setBehaviorTranslationEnabled(true);
	}

	public final void loadIntentExtras() {
		Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
		if(extras.getSerializable("profileInfo") != null)StayFunApplication.setProfile((ProfileInfoEntity) extras.getSerializable("profileInfo"));
        sessionTracker = new FullScreenAdvertisingDelegate(this);
		sessionTracker.release();
		if (extras.getSerializable("menu_id") != null) {
			ArrayList<Module> list = (ArrayList<Module>) extras.getSerializable("menu_id");
			// An empty list clears the modules. Without a menu_id extra they are left as they
			// were.
			if (list != null && !list.isEmpty()) {
				appState.modules.clear();
				appState.modules.addAll(list);
			} else appState.modules.clear();
        }
		// Resets the press-back-twice flag so every new launch again needs two presses to exit.
		appState.enabled = false;
		messagePending = extras.getParcelable("googleCloudMessage") != null;
		if (messagePending) {
			appState.cloudMessage = extras.getParcelable("googleCloudMessage");
		}
		// The extra is removed so a later read of this intent does not pick up the same message
		// again. The message itself stays in the static appState.
		getIntent().removeExtra("googleCloudMessage");
	}

	/**
	 * Bottom navigation must exist before the default tab is selected. handleIntent then may move
	 * away from it to the tab or page named by a push or deep link.
	 */
	public final void initViews() {
		progressDialog = new MessageDialogProvider(this, R.mipmap.ic_dialog_alert,
				getString(R.string.dialog_notice), getString(R.string.feature_not_available),
				getString(R.string.button_ok), null);
		prompt = findViewById(R.id.linear_point);
		setupBottomNavigation();
		observeViewModels();
		selectDefaultTab();
		handleIntent();
		setPromptListener();
	}

	public final boolean isGpsEnabled() {
		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/**
	 * Dismisses any previous dialog so that alertDialog holds only one alert.
	 */
	public final MessageDialogProvider getAlertDialog(String statusMsg, String msg, String posBtn,
												 String nagBtn, final DialogCallback callback) {
		if (alertDialog != null) {
			alertDialog.dismissDialog();
		}

		alertDialog = new MessageDialogProvider(
				this, R.mipmap.ic_dialog_alert, statusMsg, msg, posBtn, nagBtn);

		alertDialog.setListener(callback);
		return alertDialog;
	}

	/**
	 * Checks the menu list saved under pref_menu_id_json, not appState.modules. requireNonNull
	 * throws when nothing has been saved.
	 */
	public final boolean isModuleCached(String   value) {
		ArrayList<Module> list = KeyboardUtils.getList("pref_menu_id_json",
				new TypeToken<ArrayList<Module>>() {}, this);
		return indexOfModule(new ArrayList<>(Objects.requireNonNull(list)), value) >= 0;
	}

	@Override
	public boolean onTabSelected(int position, boolean wasSelected) {
		FirebaseEventLogger.getInstance().logEvent(
				getString(R.string.anal_ui_action), "點擊" +
						bottomNavigation.getItem(position).getTitle(this), "");
		appState.retryCount = position;
		if (wasSelected) return true;
		if (position == -1) {
			return false;
		}
		StayfunBottomNavigationItem tabItem =
				(StayfunBottomNavigationItem) bottomNavigation.getItem(position);
		if(tabItem == null) return false;
		switchModule(tabItem.getStayfunModule(), null, false);
		return true;
	}

	public final void applyArea(AreaEntity area) {
        this.area = area;
		Fragment currentFragment = getSupportFragmentManager().findFragmentById(binding.container.getId());
		if(currentFragment instanceof AreaAdapter.AreaSelectListener) {
			AreaAdapter.AreaSelectListener listener = (AreaAdapter.AreaSelectListener)currentFragment;
			listener.onAreaSelected(area);
		}
		binding.selector.dismiss();
	}

	public final void openWebPage(String url, String screenName){
        startActivity(FileChooserWebViewActivity.createIntent(this,
                url, screenName, false, false, screenName));
    }

	/**
	 * Reloads the saved modules, keeps the filtered list in appState.modules and sets each tab's
	 * badge. The sum below walks the unfiltered list, so modules without their own tab still
	 * count.
	 */
	public void updateTabBadges() {
        List<Module> moduleList = Module.getModuleListData(this);
        appState.modules = StayfunBottomNavigationItem.filterModuleList(moduleList);
        if (appState.modules == null) {
			return;
		}

        int wesureIOS = 0;

        // 合計這幾個模塊的未讀數，顯示在同一個Tab
        for (Module module : moduleList) {
            if (module.getModuleId().equalsIgnoreCase("931d835e-0592-4961-9ecc-fbf32076b130") ||
                    module.getModuleId().equalsIgnoreCase("1887bd5d-d55e-460b-a8c1-623103d9f780") ||
                    module.getModuleId().equalsIgnoreCase("ff411e16-00d5-4f8b-9e8c-d6f167372212")) {
                // For example, unread counts of 3, 5 and 0 show a badge of 8 on the combined tab.
                wesureIOS = wesureIOS + module.getUnreadCount();
            }
        }

        int oldUnreadCount  = 0;
		int unreadCount;

        for (Module module : appState.modules) {
            String guid = module.getModuleId();
			unreadCount = module.getUnreadCount();

			if (module.isBillboard() && unreadCount > 99) {
				setBadge(guid, "N");
			} else if (guid.equalsIgnoreCase("633a4f0a-77c1-4b7b-9ea0-f37a06cc580d")) {
				setBadge(guid, String.valueOf(wesureIOS));
				unreadCount = wesureIOS;
			} else {
				setBadge(guid, String.valueOf(unreadCount));
			}
			// The stored total takes the combined sum for the combined tab, but the raw count,
			// even above 99, for a billboard tab that shows N.
			oldUnreadCount += unreadCount;
		}
		// 記錄未讀訊息總數
		BadgeManager manager = BadgeManager.getInstance(this);
		manager.updateCount("pref_old_unread_count", oldUnreadCount);
	}

	public final void registerTabReceiver() {
		registerReceiver(tabReceiver, buildTabFilter());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 3) {
			if (KeyboardUtils.hasPermission(this, "android.permission.ACCESS_FINE_LOCATION") && !isGpsEnabled()) {
				startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 4);
			}
		} else if (requestCode == 4) {
			if (isGpsEnabled()) {
				binding.selector.setLocateEnable(true);
			} else {
				binding.selector.setLocateEnable(false);
			}
		} else {
			getSupportFragmentManager().findFragmentById(binding.container.getId()).onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// The area selector closes first, then the current fragment may consume the press, and
		// only after that does the exit confirmation apply.
		if (binding.selector.isShowing()) {
			binding.selector.dismiss();
			return;
		}
		Fragment fragment = getSupportFragmentManager().findFragmentById(binding.container.getId());
		if (fragment instanceof BaseFragment && ((BaseFragment) fragment).onBackPressed()) {
			return;
		}
		// 第一次按返回鍵只顯示提示，再按一次才離開
		if (!appState.enabled) {
			appState.enabled = true;
			Toast.makeText(this, getString(R.string.press_back_again_to_exit), Toast.LENGTH_SHORT).show();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Same follow-up as request 3: with permission granted but GPS off, the user is sent to
		// location settings.
		if (requestCode == 1000 && KeyboardUtils.hasPermission(this, "android.permission.ACCESS_FINE_LOCATION") && !isGpsEnabled()) {
			startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 4);
		}
	}

	@Override
	public void onToolbarRightButtonClick() {
		super.onToolbarRightButtonClick();
		Fragment fragment = getSupportFragmentManager().findFragmentById(binding.container.getId());
		if (fragment instanceof BaseFragment) {
			((BaseFragment) fragment).navigateNext();
		}
	}

	public final void sendModuleUpdate() {
		sendBroadcast(new Intent("module_update"));
	}

	/**
	 * Only the billboard tab shows text: 1 to 99 as the number, 0 hides it, and anything else,
	 * such as N or 100 and above, shows N. Other tabs only toggle a badge, which is hidden when
	 * the text is exactly 0. Billboard text other than N must be numeric or parseInt throws.
	 */
	public void setBadge(String  uuid, String  text) {
		int index = indexOfTab(uuid);
		if (index == -1) {
			return;
		}
		if (uuid.equalsIgnoreCase(Module.getBILLBOARD())) {
			if (text.equalsIgnoreCase("N")) {
				bottomNavigation.setNotification("N", index);
				return;
			}
			if (Integer.parseInt(text) < 100 && Integer.parseInt(text) > 0) {
				bottomNavigation.setNotification(text, index);
				return;
			}
			if (text.equals("0")) {
				bottomNavigation.setNotificationVisible(index, false);
				return;
			}
			bottomNavigation.setNotification("N", index);
			return;
		}
		boolean hidden = text.equalsIgnoreCase("0");
		bottomNavigation.setNotificationVisible(index, !hidden);
	}

	public void setBottomNavVisibility(int visibility){
		// Skips the call when the visibility is already the requested one.
		if(bottomNavigation.getVisibility() != visibility) bottomNavigation.setVisibility(visibility);
	}

	/**
	 * Goes through the same handler as a tap, so it also logs an event and updates retryCount.
	 */
	public final void switchTo(int index){
		onTabSelected(index, false);
	}

	public void toggleAreaSelector() {
		if (binding.selector.isShowing()) {
			binding.selector.dismiss();
		} else {
			binding.selector.show();
		}
	}

	public void showAreaSelector(List<AreaEntity> areas, AreaEntity selectedArea) {
		binding.selector.setAreas(areas, selectedArea);
		binding.selector.setLocateEnable(isGpsEnabled());
		binding.selector.setListener(new AreaSelectorView.SelectorListener() {
			@Override
			public void onAreaSelected(AreaEntity area) {
				applyArea(area);
			}

			@Override
			public void onLocateClick() {
				// When GPS is already on, nothing happens. The result of the settings screen
				// arrives as request 4.
				if (!isGpsEnabled()) {
					startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 4);
				}
			}
		});
	}

	/**
	 * 錯誤提示觀察者設置，確認後前往Play商店
	 */
	public final void observeErrorAlert() {
		versionViewModel.getErrorMessage().observe(this, msg -> {
			if (msg != null) {
				showAlertDialog(MainActivity.this, getString(R.string.version_update), msg,
						getString(R.string.button_ok), null, new DialogCallback() {
					@Override
					public void onConfirm() {
						openPlayStoreFrom(MainActivity.this, MainActivity.this);
					}
					@Override
					public void onDismiss() {}
				}).showDialog();
			}
		});
	}

	/**
	 * 新版本提示觀察者設置，確認後前往Play商店
	 */
	public final void observeNoticeAlert() {
		versionViewModel.getLatestVersion().observe(this, msg -> {
			if (msg != null) {
				showAlertDialog(MainActivity.this, getString(R.string.dialog_notice), msg,
						getString(R.string.version_update), getString(R.string.version_update_later), new DialogCallback() {
					@Override
					public void onConfirm() {
						openPlayStoreFrom(MainActivity.this, MainActivity.this);
					}
					@Override
					public void onDismiss() {}
				}).showDialog();
			}
		});
	}

	/**
	 * 模塊更新觀察者設置
	 */
	public final void observeModuleUpdate() {
		versionViewModel.getModuleSaved().observe(this, isSave -> {
			if (isSave) {
				notifyModuleUpdate(MainActivity.this);
			}
		});
	}

	/**
	 * 模塊觀察者設置
	 */
	public final void observeModules() {
		versionViewModel.getModules().observe(this, list -> {
				Logger.logDebugWithTag("Module_Logger", "Get_Module_Success" + list.size());
                updateModules(MainActivity.this, list);
		});
	}

	/**
	 * Prefers the store app and falls back to the web page when no activity handles market links.
	 */
	public final void openPlayStore(Context context) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
		} catch (ActivityNotFoundException ex) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
		}
	}

	public static Bundle getPendingBundle(MainActivity activity) {return activity.pendingBundle;}
	public static StayFunPrompt getPrompt(MainActivity activity) {return activity.prompt;}
	public static void setPendingBundle(MainActivity activity, Bundle bd) {activity.pendingBundle = bd;}
	public static void updateModules(MainActivity activity, List list) {
		activity.applyModules(list);
	}
	public static MessageDialogProvider showAlertDialog(MainActivity activity, String statusMsg, String msg, String posBtn, String negaBtn, DialogCallback callback) {
		return activity.getAlertDialog(statusMsg, msg, posBtn, negaBtn, callback);
	}
	public static boolean isGpsOn(MainActivity activity) {
		return activity.isGpsEnabled();
	}

	public static void onAreaChosen(MainActivity activity, AreaEntity area) {
		activity.applyArea(area);
	}
	public static void notifyModuleUpdate(MainActivity activity) {activity.sendModuleUpdate();}
	public static void openPlayStoreFrom(MainActivity activity, Context context) {
		activity.openPlayStore(context);
	}
	public static AppSettings getAppState() {return appState;}
}
