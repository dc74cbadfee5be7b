/*
 * Runs the store list screen: a RecyclerView adapter fed by StoreViewModel LiveData for
 * categories, stores, banners, areas and errors, under a toolbar whose transparency and icon tint
 * follow the scroll. onCreateView binds the views and initializes the view model, and
 * onActivityCreated builds the adapter, registers the observers, then starts the category and
 * banner loads. A store load starts only from the category result or error, and the loading dialog
 * closes only once both the category flag and the store flag are set. Each area list fills the
 * activity's selector and starts a location-based city lookup that may offer to switch area. A
 * bundle with a sub path can open a store detail screen.
 */
package app.store.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.account.BaseFragment;
import app.adapter.AreaAdapter;
import utils.KeyboardUtils;
import decoration.ItemSpacingDecoration;
import app.dialog.BaseDialogHolder;
import app.dialog.DialogCallback;
import app.dialog.MessageDialogProvider;
import app.logging.Logger;
import app.privacy.PrivacyPresenter;
import app.util.BroadcastSender;
import app.util.LocationHelper;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.launch.index.MainActivity;
import com.syvaro.stayfun.main.store.detail.StoreDetailActivity;
import com.syvaro.stayfun.main.store.search.view.StoreSearchActivity;
import com.syvaro.stayfun.option.base.IPassModuleIntent;
import com.syvaro.stayfun.option.data.Category;
import com.syvaro.stayfun.option.data.DBManager;
import com.syvaro.stayfun.option.data.Store;
import com.syvaro.stayfun_dev.entity.AreaEntity;
import com.syvaro.stayfun_dev.viewmodel.store.StoreViewModel;

import repository.AreaPresenter;
import repository.FavoriteApiImpl;
import repository.StoreRepository;

import java.util.ArrayList;
import java.util.List;

public class StoreFragment extends BaseFragment implements IPassModuleIntent, AreaAdapter.AreaSelectListener {
    public MainActivity activity;
    public StoreListAdapter adapter;
    public PrivacyPresenter dataHelper;
    /**
     * Set once a store list or a store error arrives; isReady pairs it with categoriesLoaded, and
     * resetFilters clears both.
     */
    public boolean stores;
    public TextView tittle;
    public SwipeRefreshLayout swipe;
    public StoreViewModel viewModel;
    public ArrayList<Category> categories;

    /**
     * Recomputed on each scroll as header height minus toolbar height; the toolbar alpha and
     * colour thresholds scale with it.
     */
    public int scrollRange;

    /**
     * Running sum of vertical scroll deltas, reset to 0 in onActivityCreated when a new list
     * starts at the top.
     */
    public int scrollY;
    public int scrollStart;

    /**
     * Current area id, passed to the search screen and updated by area selection and area results.
     */
    public int areaid;
    /**
     * A pending sub path and its bundle, set by storeBundle and consumed and cleared by openPath.
     */
    public String subPath;
    public Bundle bundle;


    public ImageView back;

    public Toolbar toolbar;

    public MessageDialogProvider myDialog;

    public ArrayList<Store> watchingHistory = new ArrayList<Store>();

    /**
     * Kept across view rebuilds so onActivityCreated can hand the last results to a new adapter.
     */
    public ArrayList<Store> searchResults = new ArrayList<Store>();

    public View retryView;

    public RecyclerView recyclerView;

    public boolean categoriesLoaded;


    /**
     * Final so the same receiver instance is registered in registerHistoryReceiver and
     * unregistered in onDestroy.
     */
    public final BroadcastReceiver mReceiver = new StoreFragment.TargetReceiver();

    public StoreFragment() {
        this.scrollRange = 0;
        this.scrollY = 0;
        this.scrollStart = 0;
        this.areaid = 0;
        this.subPath = null;
        this.bundle = null;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Replays a sub path stored before attachment; openPath needs getContext to be non-null,
        // which holds from here on.
        this.openPath();
    }

    public final void openPath() {
        if (this.hasSubPath() && this.getContext() != null) {
            // Only a "store" sub path carrying a serialno opens the detail screen; any other sub
            // path is simply dropped.
            if (this.subPath.equals("store") && this.bundle.containsKey("serialno")) {
                activity.startActivity(StoreDetailActivity.createIntent(activity, this.bundle.getString("serialno")));
            }

            // Cleared whatever the path was, so a later attach or intent does not open the same
            // target again.
            this.clearArguments();
        }

    }

    private void addFavorite(Store store) {
        DBManager.getInstance().addToFavorite(store);
        BroadcastSender.sendFavoriteUpdate(this.activity, store.getStoreId(), 0);

    }

    private void removeFavorite(Store store) {
        DBManager.getInstance().removeFromFavorite(store);
        BroadcastSender.sendFavoriteUpdate(this.activity, store.getStoreId(), 0);
    }

    public final boolean hasSubPath() {
        // True only when both a non-empty sub path and a non-empty bundle are pending.
        return this.subPath != null && !this.subPath.isEmpty() && this.bundle != null && !this.bundle.isEmpty();
    }

    public final void clearArguments() {
        try {
            if (this.bundle != null) {
                this.bundle.clear();
            }

            this.bundle = null;
            this.subPath = null;
            // The fragment's own arguments are cleared as well, so they cannot feed a later
            // replay.
            if (this.getArguments() != null) {
                this.getArguments().clear();
            }
        } catch (NullPointerException e) {
            Logger.logDebugWithTag("StorePresentFragment", "---- getArguments() is null\n " + e.getMessage());
        }

    }


    public final boolean isReady() {
        Logger.logDebug("type" + this.categoriesLoaded + this.stores);
        // finishLoading uses this gate, so the loading dialog stays until both the category side
        // and the store side have reported.
        return this.categoriesLoaded && this.stores;
    }

    public final void observeCategories() {
        this.viewModel.observeCategories(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object t) {
                // Each element is cast to Category and copied into a new list; an empty result
                // still yields an empty list, marks categories loaded and starts the store load.
                List it = (List) t;
                Logger.logDebug("CateGoryView_onchange");
                ArrayList categories = new ArrayList();
                if (it.size() > 0) {

                    for(Object ele : it){
                        Logger.logDebug ( ele.toString ());
                        Category item = (Category) ele;
                        categories.add(item);
                    }
                }

                // The field keeps this list for rebuilt adapters and for the search screen.
                StoreFragment.this.categories = categories;
                StoreFragment.this.adapter.setCategories(StoreFragment.this.categories);
                StoreFragment.this.categoriesLoaded = true;
                // Stores are loaded only after categories report, whether they succeed here or
                // fail in observeCategoryType, for the saved area the title shows (the areas may come later).
                loadStores(false, KeyboardUtils.getInt("pref_selected_area", 4, StayFunApplication.getAppContext()), StayFunApplication.getProfile().getGroupCustomizedSetting().getStoreSearchGroupTypeDefault());
            }
        });
    }

    public final void observeLoading() {
        this.viewModel.observeLoading(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object t) {
                {
                    Boolean it = (Boolean) t;
                    Logger.logDebug("Isloading" + it);
                    // A false value closes the dialog only if isReady holds; otherwise it stays
                    // open until a later false arrives after both flags are set.
                    if (it.booleanValue()) {
                        StoreFragment.this.activity.startDialogLoading();
                    } else {
                        StoreFragment.this.finishLoading();
                    }
                }
            }

        });
    }

    public final void loadStores(boolean isLoadMore, int areaId, int country) {
        // getLastLocation must return a location here, or getLatitude throws.
        Location location = StayFunApplication.getLastLocation();
        viewModel.loadStores(isLoadMore, areaId, "", "", 0, 20, 0, 0, 0, country, location.getLatitude(), location.getLongitude());
    }

    public final void observeStoreType() {
        this.viewModel.observeStoreError(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object t) {
                {
                    String it = (String) t;
                    Logger.logDebug("Store_Type_Cate" + it);
                    // An error also counts as the store side having reported, so isReady can still
                    // become true.
                    StoreFragment.this.stores = true;
                    // showDialog closes any earlier notice first, so only the newest error message
                    // stays visible.
                    StoreFragment.this.showDialog(getString(R.string.dialog_notice), it, StoreFragment.this.getString(R.string.button_ok), null, null).showDialog();

                }
            }

        });
    }

    public final void observeCategoryType() {
        this.viewModel.observeCategoryError(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object t) {
                {
                    String it = (String) t;
                    Logger.logDebug("Cate_Type_Cate" + it);
                    // Setting the flag on error keeps isReady reachable even when no category list
                    // ever arrives.
                    StoreFragment.this.categoriesLoaded = true;
                    loadStores( false, KeyboardUtils.getInt("pref_selected_area", 4, StayFunApplication.getAppContext()), StayFunApplication.getProfile().getGroupCustomizedSetting().getStoreSearchGroupTypeDefault());
                }
            }

        });
    }


    public final void showTittle(String text) {
        // A null title view or an empty city name leaves the current title unchanged.
        if (this.tittle != null && !TextUtils.isEmpty(text)) {
            this.tittle.setText(text);
        }

    }

    public final void observeSearchResults() {
        this.viewModel.observeStores(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object t) {
                {
                    List it = (List) t;
                    Logger.logDebug("SearchView_onchange");
                    ArrayList stores = new ArrayList();
                    if (it.size() > 0) {

                        for(Object ele : it){
                            Logger.logDebug ( ele.toString ());
                            Store item = (Store) ele;
                            stores.add(item);
                        }
                    }

                    // The adapter is updated before the flag is set, so the list already shows
                    // these stores when loading can finish.
                    StoreFragment.this.updateSearchResults(stores);
                    StoreFragment.this.stores = true;
                }
            }

        });
    }


    public final void updateSearchResults(ArrayList<Store> result) {
        // Cleared and refilled in place, so the adapter always receives the same list instance.
        this.searchResults.clear();
        this.searchResults.addAll(result);
        this.adapter.setAllStores(this.searchResults);
    }

    public final void observeBanners() {
        this.viewModel.observeBanners(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object t) {
                {
                    List it = (List) t;
                    StoreFragment.this.adapter.setBanners(it);
                }
            }

        });
    }


    public final void observeAddFavorite() {
        this.viewModel.observeSelectedStore(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object store) {

                // Each value from observeSelectedStore is saved as a favourite in the database and
                // announced by broadcast.
                addFavorite((Store)store);


            }

        });
    }

    public final void observeRemoveFavorite() {
            this.viewModel.observeUpdatedStore(this.getViewLifecycleOwner(), new Observer() {
                @Override
                public void onChanged(Object store) {

                    // Each value from observeUpdatedStore is removed from the favourites in the
                    // database and announced the same way.
                    removeFavorite((Store)store);


                }

            });

    }

    /**
     * The order matters: activity, dataHelper and watchingHistory must be set before
     * setupRecyclerView, which passes them to the adapter. Observers are registered before
     * loadCategories and loadBanners start, for the view's lifetime: this runs again each time the
     * view is rebuilt, and observers kept from an earlier view would act once more on each result.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.activity = (MainActivity) this.getActivity();
        this.dataHelper = new PrivacyPresenter(this.getContext());
        this.watchingHistory = loadWatchingHistory();
        this.setupRecyclerView();
        // The adapter gets the stored history each time it is built. categories is null until the
        // first category result. Until then only history and areas load; afterwards the kept lists
        // are handed back to the new adapter.
        if (this.searchResults == null || this.categories == null) {
            // First build: history is reloaded and the area request starts, and the category and
            // store observers then fill the adapter.
            this.loadHistory();
        } else {
            if (!this.searchResults.isEmpty()) {
                this.adapter.setAllStores(this.searchResults);
            }

            if (!this.categories.isEmpty()) {
                this.adapter.setCategories(this.categories);
            }
        }

        // Registered on each run of this method and unregistered in onDestroy.
        this.registerHistoryReceiver();
        observeCategoryType();

        this.observeStoreType();
        this.observeLoading();
        this.observeCategories();
        this.observeSearchResults();
        this.observeBanners();
        this.observeRemoveFavorite();
        this.observeAddFavorite();
        this.observeAreas();
        // Started only after every observer is in place, so no category result or error is missed.
        this.viewModel.loadCategories();
        this.viewModel.loadBanners();
        this.scrollY = 0;
        // With scrollY at 0 and scrollRange still 0 from the constructor, 0 >= 0 selects the dark
        // colours until the first scroll recomputes the range.
        this.refreshToolbarColors();
    }

    public final void loadHistory() {
        // Reloads history from the database, then requests the area list whose observer sets the
        // title and area.
        this.watchingHistory = loadWatchingHistory();
        this.loadAreaData();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_store_list, menu);
    }

    @Override
    public void onAreaSelected(AreaEntity area) {
        // The saved id is the one the category observers read when they start a store load.
        KeyboardUtils.saveInt("pref_selected_area", area.getAreaid(), StayFunApplication.getAppContext());
        tittle.setText(area.getMultiLanguageCity(getActivity()));
        areaid= area.getAreaid();
        loadStores(true, area.getAreaid(), StayFunApplication.getProfile().getGroupCustomizedSetting().getStoreSearchGroupTypeDefault());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_search) {
            // categories is still null if no category result has arrived yet.
            startActivity ( StoreSearchActivity.createAreaIntent (this.getContext(), this.areaid, this.categories));
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.adapter != null) {
            this.adapter.startBannerPlay();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adapter != null) {
            this.adapter.pauseBanners();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store, container, false);
        this.swipe = view.findViewById(2131297712);
        this.recyclerView = view.findViewById(2131297508);
        this.retryView = view.findViewById(R.id.retry_view);
        this.tittle = view.findViewById(2131297618);
        // The lambda reads activity only when tapped, so it works even though activity is assigned
        // later, in onActivityCreated.
        this.tittle.setOnClickListener(v -> activity.toggleAreaSelector());


            this.toolbar = view.findViewById(2131297867);
            // mutate gives this toolbar its own drawable state, so the transparency does not
            // spread to other users of the same background.
            this.toolbar.getBackground().mutate().setAlpha(0);
        this.back = view.findViewById(R.id.back);
        ((AppCompatActivity) this.getActivity()).setSupportActionBar(this.toolbar);
        this.setHasOptionsMenu(true);
        // The view model is scoped to this fragment; init receives new repository objects each
        // time the view is created.
        this.viewModel = ViewModelProviders.of(this).get(StoreViewModel.class);
        StoreRepository repository = new StoreRepository ( this.getContext() );
        AreaPresenter areaPresenter = new AreaPresenter( this.getContext());
        FavoriteApiImpl favoriteApi = new FavoriteApiImpl(this.getContext());
        this.viewModel.init(repository, areaPresenter, favoriteApi);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logDebug("Store_Test_Destory");
        // Cleanup that touches the activity runs only if onActivityCreated set it.
        if(activity!=null) {
            this.activity.unregisterReceiver(this.mReceiver);
            this.activity.stopDialogLoading();
            this.swipe.setRefreshing(false);
            this.dismissDialog();
        }
        // adapter is set only after dataHelper, so once adapter exists, dataHelper can be
        // released.
        if (this.adapter == null) {
            return;
        }

        this.adapter.unregisterAllReceivers();
        this.dataHelper.release();
    }


    public final void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.addItemDecoration(new ItemSpacingDecoration());
        this.adapter = new StoreListAdapter ( this.activity, this.watchingHistory, this.dataHelper, new StoreListAdapter.StoreActionListener() {
            @Override
            public void onStoreAction(String recordtype, int typeid, String serialno, Store store, boolean isFavorite) {
                // The favourite flag routes the action: true sets the favourite state through the
                // view model, false submits a store record.
                if(isFavorite){
                    StoreFragment.this.viewModel.setStoreFavorite(recordtype,serialno,store);

                }else{
                    StoreFragment.this.viewModel.submitStoreRecord(recordtype,serialno,typeid,store);

                }
            }




            @Override
            public void onStoreClicked(String recordType) {
                StoreFragment.this.viewModel.submitStoreFeedback(recordType);
            }

        });
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addOnScrollListener(new StoreFragment.ScrollListener());
        this.swipe.setProgressViewOffset(true, 0, KeyboardUtils.dpToPx(56, activity));
        this.swipe.setColorSchemeResources(R.color.accent_orange, R.color.refresh_blue);
        this.swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // Pull-to-refresh restarts the whole chain: flags, areas, categories and then
                // stores.
                StoreFragment.this.resetFilters();
            }
        });
        this.retryView.setOnClickListener(this.retryClickListener);
    }

    public final void resetFilters() {
        // Both flags go false first, so finishLoading keeps the spinner until fresh category and
        // store results have both reported.
        this.categoriesLoaded = false;
        this.stores = false;
        this.loadAreaData();
        this.viewModel.loadCategories();
    }

    public View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The listener acts only on the retry view, which asks the activity to refresh the app
            // version.
            if (view == retryView) {
                activity.refreshAppVersion();
            }
        }
    };


    public final void requestLocationUpdate(Context context) {
        if (!LocationHelper.hasLocationPermission(context)) {
            // Without permission, a request is made only when no rationale needs showing; request
            // code 99 is the one onRequestPermissionsResult checks.
            if (!this.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")) {
                this.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 99);
            }
        } else {
            // A cached location skips a new fix; otherwise the fix is stored on the application
            // before the city lookup.
            if (StayFunApplication.hasLocation()) {
                resolveArea(StayFunApplication.getLastLocation());

                return;
            }

            LocationHelper.getInstance(context).requestLocation(new LocationHelper.LocationCallback() {
                @Override
                public void onLocation(Location location) {
                    // A null fix is ignored, so no area lookup happens.
                    if (location != null) {
                        StayFunApplication.setLocation(location);
                        resolveArea(location);
                    }
                }
            });
        }
    }

    public final void loadAreaData(){
        // The activity's current area id is taken first, so areaid is set before the area list
        // returns.
        this.areaid = activity.getArea().getAreaid();
        this.viewModel.loadAreas();
    }

    public final void observeAreas() {
        this.viewModel.getAreas().observe(this.getViewLifecycleOwner(), new Observer<List<AreaEntity>>() {
            @Override
            public final void onChanged(List<AreaEntity> areas) {
                // The list must be non-empty, since its first entry is passed as the selector's
                // default.
                StoreFragment.this.activity.showAreaSelector(areas, areas.get(0));
                // The title, the activity's area and areaid all follow the view model's resolved
                // area, not the default given to the selector.
                AreaEntity area = StoreFragment.this.viewModel.resolveSelectedArea();
                StoreFragment.this.showTittle(area.getMultiLanguageCity(getContext ()));
                StoreFragment.this.activity.setArea(area);
                StoreFragment.this.areaid = area.getAreaid();
                // Every area result restarts the location flow, which can lead to the area-change
                // dialog.
                StoreFragment.this.requestLocationUpdate(StoreFragment.this.getContext ());

            }
        });
    }

    public final void finishLoading() {
        if (this.isReady()) {
            this.activity.stopDialogLoading();
            this.swipe.setRefreshing(false);
        }

    }

    public final void resolveArea(Location location) {
        // The loading indicator shown here is hidden in the callback, whether or not a city comes
        // back.
        showLoading();
        LocationHelper.resolveCity(this.getActivity(), location, new LocationHelper.CityCallback() {
            @Override
            public void onCity(String city) {
                hideLoading();
                // An empty city name ends the flow; otherwise the view model selects the city
                // before the dialog asks about switching.
                if(!TextUtils.isEmpty(city)) {
                    viewModel.selectArea(city);
                    showConfirmDialog(city);
                }
            }
        });
    }

    public final void showConfirmDialog(String title) {
        // The dialog appears only if the view model reports a change; it cannot be dismissed
        // outside its buttons, and cancel leaves the area as it was.
        if (StoreFragment.this.viewModel.isAreaChanged(title))
            (new AlertDialog.Builder(activity))

                .setMessage(StayFunApplication.getAppContext().getString(R.string.area_changed_reload_stores)).setCancelable(false)
                .setNegativeButton(android.R.string.cancel, null).setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {

                        // OK hands the view model's selected area to the activity.
                        activity.setArea(StoreFragment.this.viewModel.getSelectedArea());

                    }
                })
                .show();

    }

    public class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            StoreFragment.this.scrollStart = 0;
            // Example: a 300 px header and a 100 px toolbar give a range of 200.
            StoreFragment.this.scrollRange = StoreFragment.this.activity.getResources().getDimensionPixelOffset(R.dimen.store_header_height) - StoreFragment.this.toolbar.getHeight();
            StoreFragment.this.scrollY += dy;
            if (StoreFragment.this.scrollY <= StoreFragment.this.scrollStart) {
                StoreFragment.this.toolbar.getBackground().mutate().setAlpha(0);
            } else if (StoreFragment.this.scrollY < StoreFragment.this.scrollRange) {
                // The float cast keeps the division from being truncated to 0: with scrollY 50 and
                // range 200, 50 / 200 * 255 = 63.75, rounded to 64.
                int alpha = Math.round((float) (StoreFragment.this.scrollY - StoreFragment.this.scrollStart) / StoreFragment.this.scrollRange * 255.0F);
                StoreFragment.this.toolbar.getBackground().mutate().setAlpha(alpha);
            } else if (StoreFragment.this.scrollY >= StoreFragment.this.scrollRange) {
                StoreFragment.this.toolbar.getBackground().mutate().setAlpha(255);
            }

            StoreFragment.this.refreshToolbarColors();
        }
    }

    public final void refreshToolbarColors() {
        PorterDuffColorFilter filterDark = new PorterDuffColorFilter ( activity.getResources ().getColor ( R.color.toolbar_icon_dark ), PorterDuff.Mode.MULTIPLY );
        PorterDuffColorFilter filterLight = new PorterDuffColorFilter ( activity.getResources ().getColor ( R.color.foreground_white ), PorterDuff.Mode.MULTIPLY );
        // Dark colours start at two thirds of the range: with range 200, from scrollY 134 on.
        if ( (double) this.scrollY >= 0.67D * (double) this.scrollRange ) {
            this.tittle.setTextColor ( activity.getResources ().getColor ( R.color.toolbar_icon_dark ) );
            this.back.setColorFilter ( filterDark );
        // Tints the navigation-style ImageButtons and the compound drawables of action menu items,
        // such as the search item.
        for ( int i = 0; i < toolbar.getChildCount(); i++ ) {
            View childAt = toolbar.getChildAt(i);
            if ( childAt instanceof ImageButton ) {
                ((ImageButton) childAt).getDrawable().mutate().setColorFilter(
                        filterDark);
            }
            if ( childAt instanceof ActionMenuView ) {
                for (int j = 0;
                    j < ((ActionMenuView) childAt).getChildCount();
                    j++ ) {
                    final View innerView = ((ActionMenuView) childAt).getChildAt(j);
                    if ( innerView instanceof ActionMenuItemView ) {
                        int drawablesCount = ((ActionMenuItemView) innerView).getCompoundDrawables().length;
                        for ( int k = 0; k < drawablesCount; k++ ) {
                            if ( ((ActionMenuItemView) innerView).getCompoundDrawables()[ k ] != null ) {
                                final int finalK = k;
                                // The drawable is read again inside the runnable, so the filter
                                // goes to whatever drawable the item holds when the post runs.
                                innerView.post(new Runnable () {
                                    @Override
                                    public void run() {
                                        ((ActionMenuItemView) innerView).getCompoundDrawables ()[ finalK ].mutate ().setColorFilter ( filterDark );
                                    }
                                });
                            }
                        }
                    }

                }
            }
        }
    } else {
            // Below the threshold the title, back icon and toolbar icons use the light colour
            // instead, through the same child walk.
            this.tittle.setTextColor ( activity.getResources ().getColor ( R.color.foreground_white ) );
            this.back.setColorFilter ( filterLight );
        for ( int i = 0; i < toolbar.getChildCount(); i++ ) {
            View childAt = toolbar.getChildAt(i);
            if ( childAt instanceof ImageButton ) {
                ((ImageButton) childAt).getDrawable().mutate().setColorFilter(
                        filterLight);
            }
            if ( childAt instanceof ActionMenuView ) {
                for (int j = 0;
                    j < ((ActionMenuView) childAt).getChildCount();
                    j++ ) {
                    final View innerView = ((ActionMenuView) childAt).getChildAt(j);
                    if ( innerView instanceof ActionMenuItemView ) {
                        int drawablesCount = ((ActionMenuItemView) innerView).getCompoundDrawables().length;
                        for ( int k = 0; k < drawablesCount; k++ ) {
                            if ( ((ActionMenuItemView) innerView).getCompoundDrawables()[ k ] != null ) {
                                final int finalK = k;
                                innerView.post(new Runnable () {
                                    @Override
                                    public void run() {
                                        ((ActionMenuItemView) innerView).getCompoundDrawables ()[ finalK ].mutate ().setColorFilter ( filterLight );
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




    /**
     * On a history-update broadcast, rereads the history from the database and passes it to the
     * adapter's setNearbyStores.
     */
    final class TargetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ArrayList history = loadWatchingHistory();
            adapter.setNearbyStores(history);
        }
    }

    public final ArrayList<Store> loadWatchingHistory() {
        ArrayList watchingHistory = DBManager.getInstance().getWatchingHistory();
        // Trims long histories to ten entries: with 12, indices 9 and 10 are cleared, leaving the
        // first nine and the last.
        if (watchingHistory.size() > 10) {
            watchingHistory.subList(9, watchingHistory.size() - 1).clear();
        }

        return watchingHistory;
    }




    public final void registerHistoryReceiver() {
        // Listens for the history-update action on the activity until onDestroy unregisters it.
        IntentFilter intent = new IntentFilter ( "action.watching.history.update" );
        this.activity.registerReceiver(this.mReceiver, intent);
    }

    @Override
    public void onReceiveIntent(Bundle bundle) {
        // If the fragment is not yet attached, getContext is null, so openPath waits and onAttach
        // replays the stored path.
        this.storeBundle ( bundle );
        this.openPath();
    }

    public final void storeBundle(Bundle bundle) {
        if (bundle != null && !bundle.isEmpty() ) {

        // Only a bundle carrying sub_path replaces the pending one; other bundles leave any
        // earlier pending path in place.
        if ( bundle.containsKey ( "sub_path" ) ) {
            this.bundle = bundle;
            this.subPath = bundle.getString("sub_path");


    } }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
 // After a grant, the location flow runs again.
 if(requestCode == 99 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestLocationUpdate(getContext());
        }

    }


    public final MessageDialogProvider showDialog(String title, String message, String buttonText, String buttonMessageDialog, final DialogCallback callback) {
        BaseDialogHolder dialog = myDialog;
        // Any earlier dialog is closed before its reference is replaced, so at most one notice is
        // open.
        if (dialog != null) {
            dialog.dismissDialog();
        }
        myDialog = new MessageDialogProvider(this.getContext(), R.mipmap.ic_dialog_alert, title, message, buttonText, buttonMessageDialog);
        myDialog.setCallback(callback);
        // The provider is returned without being shown; callers must call showDialog on it, as the
        // store error observer does.
        return this.myDialog;
    }


    public final void dismissDialog() {
        BaseDialogHolder dialog = myDialog;
        // The reference is kept after dismissal; the next showDialog replaces it.
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }

}
