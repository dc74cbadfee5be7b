/*
 * Shows one tab per product kind, each tab a page with its own product grid, and loads products
 * for whichever kind is selected. Kinds arrive through observeKinds, and setProductKinds rebuilds
 * four parallel lists indexed by tab position (adapters, pages, tab views and scroll listeners),
 * then selects a tab after a short delay. Selecting a tab asks the shared view model to refresh
 * that kind's products, and observeProducts puts each result into the adapter of the tab selected
 * at that moment. Scrolling near a list's end asks for the next page of the selected kind.
 */
package app.braveren;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.BaseFragment;
import app.databinding.LayoutJiuTuanBrowseListSubBinding;
import app.databinding.SingleTextBinding;
import app.databinding.JiuTuanLeBrowseItemFragmentBinding;
import app.groupbuy.BannerPagerAdapter;
import app.groupbuy.GroupBuyProductAdapter;
import app.groupbuy.PageItem;
import app.logging.Logger;

import com.google.android.material.tabs.TabLayout;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.JiuBraveRenKindProductsEntity;
import com.syvaro.stayfun_dev.entity.JiuBraveRenProductsEntity;
import com.syvaro.stayfun_dev.option.braveren.index.viewmodel.JiuTuanIndexViewModel;

import compat.ColorResolver;
import scroll.EndlessScrollListener;
import utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BraveRenKindFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Set only by the two-argument constructor and read only through getGroupKey.
     */
    public String groupKey = "";
    public JiuTuanLeBrowseItemFragmentBinding binding;
    public JiuTuanIndexViewModel viewModel;
    /**
     * tabPages, tabItemBindings, productAdapters and scrollListeners are parallel: entry i of each
     * belongs to tab i. They are filled together in setProductKinds and emptied together in
     * clearTabs.
     */
    public List<PageItem> tabPages = new ArrayList<>();
    public List<SingleTextBinding> tabItemBindings = new ArrayList<>();
    public List<GroupBuyProductAdapter> productAdapters = new ArrayList<>();
    public List<EndlessScrollListener> scrollListeners = new ArrayList<>();
    /**
     * Static, so every instance shares it. It holds the name of the last selected kind, and
     * setProductKinds uses it to pick the tab to select again after kinds reload. Until a tab is
     * selected it keeps its initial text, so a reload picks index 0 unless some kind has exactly
     * that name.
     */
    public static String NO_SELECT_TAG = "Robin_Check_No_Select";

    /**
     * False while tabs are rebuilt, so that selection callbacks fired during the rebuild request
     * no products. setProductKinds sets it to true just before the delayed tab selection.
     */
    public boolean kindSelected = false;

    /**
     * Created in initPager and given the tab pages in setProductKinds, so it must exist before the
     * kind observer fires.
     */
    public BannerPagerAdapter pagerAdapter;

    /**
     * Used when the system re-creates the fragment; onActivityCreated then takes the view model
     * from the parent fragment.
     */
    public BraveRenKindFragment() {
    }

    /**
     * When a view model is passed here, onActivityCreated keeps it instead of looking one up.
     */
    public BraveRenKindFragment(String groupId, JiuTuanIndexViewModel viewModel) {
        this.groupKey = groupId;
        this.viewModel = viewModel;
    }

    public String getGroupKey() {
        return groupKey;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.jiu_tuan_le_browse_item_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Order matters: once the view model is set, lists are emptied first, pagerAdapter and the
        // tab listener exist before loadData, whose kind observer uses both.
        super.onActivityCreated(savedInstanceState);
        if (viewModel == null)
            viewModel = ViewModelProviders.of(requireParentFragment()).get(JiuTuanIndexViewModel.class);
        resetTabs();
        initPager();
        loadData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            default: {

            }

            break;
        }
    }

    /**
     * setFillViewport stretches the scroll container's child to the viewport height, so a short
     * page still fills the screen.
     */
    public final void initPager() {
        binding.scrollContainer.setFillViewport(true);
        pagerAdapter = new BannerPagerAdapter(getContext());
        configureTabLayout(binding, pagerAdapter);
    }

    public final void resetTabs(){
        clearTabs();
    }

    /**
     * Starts a kind reload in the shared view model. Nothing is returned here, so any result comes
     * back through the observers registered in loadData.
     */
    public void requestData(){
        Logger.logDebug(BraveRenKindFragment.class.getSimpleName()+"ApiRequest");
        this.viewModel.reloadBrowseKinds();
    }

    public final void loadData(){

        observeKinds();
        observeProducts();
    }


    /**
     * Resets kindSelected first so that tab callbacks during a rebuild are ignored. It then
     * empties the four parallel lists, so indices start at 0 for the next build.
     */
    public final void clearTabs(){
        kindSelected = false;

        if(productAdapters.size() > 0){

            for(int i = 0; i < productAdapters.size(); i++){
                productAdapters.set(i,null);
                tabPages.set(i,null);
                tabItemBindings.set(i,null);
                scrollListeners.set(i,null);
            }
        }

        productAdapters.clear();
        tabItemBindings.clear();
        tabPages.clear();
        scrollListeners.clear();
    }

    /**
     * Rebuilds every tab from the kind list. With kinds [A, B, C] and NO_SELECT_TAG equal to "B",
     * current becomes 1 and three pages and tab views are created. The tabs stay fixed because 3 <
     * 4, and tab 1 is selected 100 ms later. An empty list leaves no tabs and turns loading off.
     */
    public final void setProductKinds(List<JiuBraveRenKindProductsEntity.Results> data) {
        clearTabs();

        Logger.logDebug("SetProductKindDataSize:"+data.size());
        int current = 0; int tabSize = 0;
        if(data.size() > 0){
            String getkind = NO_SELECT_TAG ;
            // Finds the first kind whose name equals the remembered name. If none matches, current
            // stays 0.
            for(int i=0;i<data.size();i++){
                if(getkind.equals(data.get(i).getName())){
                    current = i;
                    Logger.logDebug("成立"+current);
                    break;
                }
            }
            Logger.logDebug("Get_Kind_Tmp:"+getkind);
            Logger.logDebug("Get_Current"+current);
            Logger.logDebug("Get_KeyType:"+data.get(current).toString());


            // Subtracts three 12 dp gaps from the screen width and halves the rest for two grid
            // columns. If 12 dp is 36 pixels on a 1080-pixel screen, 1080 - 108 = 972, so each
            // item is 486 pixels wide.
            final int width = getContext().getResources().getDisplayMetrics().widthPixels
                    - ((int) (new ui.spacing.DensityConverter(getContext()).dpToPx(12.0f) * 3));
            final int itemWidth = width / 2;
            final int size = data.size();
            // Adapter, page, tab view and scroll listener are appended in the same pass, so index
            // i refers to the same kind in all four lists.
            for (int i = 0; i < size; i++) {

                productAdapters.add(
                        new GroupBuyProductAdapter(itemWidth));

                tabPages.add(new PageItem(
                        getContext(),
                        String.valueOf(data.get(i).getName()),
                        inflateTabView(getContext(), binding.pager),
                        productAdapters.get(i)));


                tabItemBindings.add(
                        createTabItem(binding.tabs, data.get(i).getName()));


                attachLoadMoreListener(
                        tabPages.get(i).getBinding().list,
                        tabPages.get(i).getLayoutManager(),
                        i);
            }

            tabSize = tabPages.size();
        }

        updateTabMode(tabSize);

        // bindTabViews runs only after the pages are set, because it looks up tab i for each tab
        // view.
        pagerAdapter.setPages(tabPages);
        bindTabViews();
        // kindSelected becomes true only here, so the delayed selection below is the first
        // selection that triggers a product refresh.
        if(data.size() > 0){
            kindSelected = true;
            binding.setLoading(true);
            selectTabDelayed(current);
        }else {
            binding.setLoading(false);
        }
    }

    /**
     * Appends a listener and reads it back at index. That is the element just added only while
     * index equals the list's previous size, as it does in the setProductKinds loop.
     */
    public final void attachLoadMoreListener(RecyclerView list, GridLayoutManager layoutManager, int index) {
        scrollListeners.add(createLoadMoreListener(layoutManager, viewModel.getPageSize()));
        list.addOnScrollListener(scrollListeners.get(index));
    }

    /**
     * Selected and reselected run the same steps: recolor the titles, remember the kind's name in
     * NO_SELECT_TAG, and refresh products for the kind's id. Reselection matters because TabLayout
     * reports a select on the current tab as a reselection, which happens when the delayed select
     * targets the tab already shown. The tab position indexes the view model's kind list, so that
     * list must line up with the tabs built in setProductKinds.
     */
    public final TabLayout.OnTabSelectedListener createTabListener() {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

                if(kindSelected){
                    updateTabTextStyle(tab.getPosition());
                    NO_SELECT_TAG = viewModel.getBrowseKindList().get(tab.getPosition()).getName();
                    Logger.logDebug("onTabSelected"+NO_SELECT_TAG);
                    Logger.logDebug("onTabSelected"+viewModel.getBrowseKindList().get(tab.getPosition()).getId());
                    viewModel.refreshGroupProducts(viewModel.getBrowseKindList().get(tab.getPosition()).getId());
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {


            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(kindSelected){
                    updateTabTextStyle(tab.getPosition());
                    NO_SELECT_TAG =  viewModel.getBrowseKindList().get(tab.getPosition()).getName();
                    Logger.logDebug("onTabSelected"+NO_SELECT_TAG);
                    Logger.logDebug("onTabSelected"+viewModel.getBrowseKindList().get(tab.getPosition()).getId());
                    viewModel.refreshGroupProducts(viewModel.getBrowseKindList().get(tab.getPosition()).getId());
                }
            }
        };
    }

    /**
     * Places each inflated title view in the tab at the same index, so a tab must exist for every
     * title view.
     */
    public final void bindTabViews() {

        if(tabItemBindings.size() > 0){
            for(int i=0;i<tabItemBindings.size();i++){
                binding.tabs
                        .getTabAt(i)
                        .setCustomView( tabItemBindings.get(i).getRoot());
            }
        }
    }

    /**
     * Up to three tabs share the width evenly; with 4 or more kinds the strip scrolls instead.
     */
    public final void updateTabMode(final int size) {
        if (size < 4) {
            binding.tabs.setTabMode(TabLayout.MODE_FIXED);
        }
        else {
            binding.tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }

    /**
     * Posts the selection 100 ms later on the current thread's looper, through the no-argument
     * Handler constructor. Nothing happens when there are no pages or the binding is gone. A
     * missing tab at value makes requireNonNull throw, and the exception is caught and printed.
     */
    public final void selectTabDelayed(final int value) {
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if(tabPages.size() > 0){

                    Logger.logDebug("Get_Tab_Index"+value);
                    if (binding != null) {

                        try {
                            Objects.requireNonNull(binding.tabs.getTabAt(value)).select();
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

            }
        }, 100);
    }

    /**
     * The page size becomes the listener's threshold. On load more, the next page is requested
     * only while the view model reports one. It is requested for the tab selected at that moment,
     * not for the tab the listener was created for.
     */
    public final EndlessScrollListener createLoadMoreListener(GridLayoutManager layoutManager,int listSize) {
        EndlessScrollListener filterListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore() {
                if (viewModel.hasNextPage()) {
                    Logger.logDebug("Get_Load_More_List_Data");
                    viewModel.loadMoreGroupProducts(viewModel.getBrowseKindList().get(binding.tabs.getSelectedTabPosition()).getId());
                }
                else {
                    Logger.logDebug("Last_List_Data");
                }
            }
        };
        filterListener.setThreshold(listSize);
        return filterListener;
    }

    /**
     * Gives the title at current the highlight color and every other title the unselected color,
     * then sets each tab's custom view again.
     */
    public final void updateTabTextStyle(int current) {

        Logger.logDebug("Update_Tab_Text_Style"+current);

        if(tabItemBindings.size() > 0){

            for (int i = 0; i < tabItemBindings.size(); i++) {

                if(current == i){
                    tabItemBindings.get(i).titleText.setTextColor(
                            ColorResolver.getColor(StayFunApplication.getAppContext(),R.color.highlight_orange));
                }else {
                    tabItemBindings.get(i).titleText.setTextColor(
                            ColorResolver.getColor(StayFunApplication.getAppContext(),R.color.tab_text_unselected));
                }

                binding.tabs
                        .getTabAt(i)
                        .setCustomView( tabItemBindings.get(i).getRoot());
            }
        }
    }

    /**
     * Bound to the view lifecycle, so updates stop when the view is destroyed. Each kind list that
     * arrives rebuilds all tabs.
     */
    public final void observeKinds() {
        viewModel.observeKindProducts(getViewLifecycleOwner(), new Observer<List<JiuBraveRenKindProductsEntity.Results>>() {

            @Override
            public void onChanged(List<JiuBraveRenKindProductsEntity.Results> data) {
                Logger.logDebug("GetBrowseProductKind");
                setProductKinds(data);
            }
        });
    }

    /**
     * Each product list goes to the adapter of the selected tab. An empty list sets that page's
     * refreshing flag to true, and a non-empty list sets it to false. Resetting that tab's scroll
     * listener lets load-more fire again for the new data.
     */
    public final void observeProducts() {
        viewModel.observeGroupProducts(getViewLifecycleOwner(), new Observer<List<JiuBraveRenProductsEntity>>() {

            @Override
            public void onChanged(List<JiuBraveRenProductsEntity> kindProductsEntities) {
                Logger.logDebug("GetProductListData"+kindProductsEntities.size()   );
                final GroupBuyProductAdapter adapter = productAdapters.get(binding.tabs.getSelectedTabPosition());
                adapter.setProducts(kindProductsEntities);
                Logger.logDebug("GetProductListData"+kindProductsEntities.size());
                if(kindProductsEntities.size() > 0 ){
                    Logger.logDebug("GetProductListData>0"+binding.tabs.getSelectedTabPosition());
                    tabPages.get(binding.tabs.getSelectedTabPosition()).getBinding().setRefreshing(false);
                }else {
                    Logger.logDebug("GetProductListData<0"+binding.tabs.getSelectedTabPosition());
                    tabPages.get(binding.tabs.getSelectedTabPosition()).getBinding().setRefreshing(true);
                }

                if(scrollListeners.get(binding.tabs.getSelectedTabPosition()) != null)
                    scrollListeners.get(binding.tabs.getSelectedTabPosition()).reset();




            }
        });
    }

    /**
     * Links tabs and pager so that swiping and tapping stay in step, and adds the selection
     * listener. The TabLayout's first child is its tab strip, which gets a vertical divider
     * between tabs with 16 dp padding.
     */
    public final void configureTabLayout(JiuTuanLeBrowseItemFragmentBinding binding, BannerPagerAdapter adapter) {
        binding.tabs.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        binding.pager.setAdapter(adapter);

        binding.tabs.setupWithViewPager(binding.pager);
        binding.tabs.addOnTabSelectedListener(createTabListener());


        LinearLayout linearLayout = (LinearLayout)binding.tabs.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerPadding(KeyboardUtils.dpToPixels(16,this.getContext()));
        linearLayout.setDividerDrawable(ColorResolver.getDrawable(this.getContext(),R.drawable.layout_divider_vertical));

    }

    /**
     * Inflates a page layout with the pager as parent, which is used only for layout params, so
     * the page is not attached.
     */
    public final LayoutJiuTuanBrowseListSubBinding inflateTabView(Context context, ViewGroup container) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        return DataBindingUtil.inflate(inflater, R.layout.layout_jiu_tuan_browse_list_sub, container, false);
    }

    /**
     * Inflates a tab title view without attaching it; bindTabViews puts it into its tab later.
     */
    public final SingleTextBinding createTabItem(ViewGroup parent, String title) {
        final SingleTextBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_jiu_tuan_le_browse_tab, parent, false);
        binding.titleText.setText(title);
        return binding;
    }



}
