/*
 * Shows the signed-in user's orders in seven tabs inside a view pager, each tab backed by its own
 * OrderListAdapter and its own OptionPickerDialog filter. onCreate gets the OrderViewModel, builds
 * the tabs and their empty-state views, and subscribes one observer per order stream from the view
 * model. Each stream is routed to a specific adapter. Any filter change, swipe-to-refresh or
 * launch calls reloadOrders, which reads the current selection of all seven dialogs and passes
 * them together to one viewModel.loadOrders call. Loading and error LiveData drive the progress
 * dialog and alert dialogs.
 */
package com.syvaro.stayfun_dev.view.order.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dialog.DialogCallback;

import com.google.android.material.tabs.TabLayout;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.launch.index.MainActivity;
import com.syvaro.stayfun_dev.entity.OrderEntity;
import com.syvaro.stayfun_dev.view.base.BaseActivity;
import com.syvaro.stayfun_dev.viewmodel.order.OrderStatus;
import com.syvaro.stayfun_dev.viewmodel.order.OrderTicketStatus;
import com.syvaro.stayfun_dev.viewmodel.order.OrderViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.order.OrderListAdapter;
import app.order.OrderPagerAdapter;
import app.order.OrderTab;

import app.databinding.BaseActionBinding;
import app.databinding.ActivityOrderListBinding;

import ui.option.OptionPickerDialog;

import alert.AlertCallback;

import compat.ColorResolver;

/**
 * The activity is opened for a given tab through the static intentFor… factories, which all go
 * through createIntentForTab.
 */
public class OrderListActivity extends BaseActivity {

    /**
     * Intent extra key carrying the tab index to select on launch; selectInitialTab reads it with
     * a default of 0.
     */
    private static final String KEY_FILTER_TAB = "tab_index";
    /**
     * Set in onCreate by setContentView, so createTabView and every observer need onCreate to have
     * run first.
     */
    public ActivityOrderListBinding binding;
    public OrderViewModel viewModel;
    /**
     * Built once in initTabs in pager order 0–6. Observers and the tab listener index into it with
     * the selected tab position.
     */
    public List<OrderTab> tabItems;

    /**
     * Field initializers run at construction, before onCreate, so all labels are read from the
     * application context. This dialog and tabFilter3 carry a second, ticket-status option group;
     * their second selection is read in reloadOrders.
     */
    public final OptionPickerDialog tabFilter0 = new OptionPickerDialog(this,
            StayFunApplication.getAppContext().getString(R.string.order_filter_order_status), R.drawable.ic_orderlist_black,
            StayFunApplication.getAppContext().getString(R.string.order_filter_status_label), OrderStatus.stringValues(), new OptionPickerDialog.OnOptionSelectedListener() {
        @Override
        public void onSelected(int index) {
            onFilter0Changed(index);
        }
    }, R.drawable.ic_ticket_black,
            StayFunApplication.getAppContext().getString(R.string.order_filter_ticket_status_label),
            OrderTicketStatus.stringValues(), new OptionPickerDialog.OnOptionSelectedListener() {
        @Override
        public void onSelected(int index) {
            onFilter0SecondaryChanged(index);
        }
    });

    /**
     * Single-group order-status filter for tab 1. Its selection becomes the third argument to
     * loadOrders.
     */
    public final OptionPickerDialog tabFilter1 = new OptionPickerDialog(this,
            StayFunApplication.getAppContext().getString(R.string.order_filter_order_status), R.drawable.ic_orderlist_black,
            StayFunApplication.getAppContext().getString(R.string.order_filter_status_label), OrderStatus.stringValues(), new OptionPickerDialog.OnOptionSelectedListener() {
        @Override
        public void onSelected(int index) {
            onFilter1Changed(index);
        }
    });

    /**
     * Tab 2's only filter is a ticket-status list, so reloadOrders indexes OrderTicketStatus, not
     * OrderStatus, with its selection.
     */
    public final OptionPickerDialog tabFilter2 = new OptionPickerDialog(this,
            StayFunApplication.getAppContext().getString(R.string.order_filter_ticket_title), R.drawable.ic_ticket_black,
            StayFunApplication.getAppContext().getString(R.string.order_filter_ticket_status_label),
            OrderTicketStatus.stringValues(), new OptionPickerDialog.OnOptionSelectedListener() {
        @Override
        public void onSelected(int index) {
            onFilter2Changed(index);
        }
    });

    /**
     * Second two-group filter, for tab 3. Its secondary ticket selection is passed as the last
     * loadOrders argument.
     */
    public final OptionPickerDialog tabFilter3 = new OptionPickerDialog(this,
            StayFunApplication.getAppContext().getString(R.string.order_filter_order_status), R.drawable.ic_orderlist_black,
            StayFunApplication.getAppContext().getString(R.string.order_filter_status_label), OrderStatus.stringValues(), new OptionPickerDialog.OnOptionSelectedListener() {
        @Override
        public void onSelected(int index) {
            onFilter3Changed(index);
        }
    }, R.drawable.ic_ticket_black,
            StayFunApplication.getAppContext().getString(R.string.order_filter_ticket_status_label),
            OrderTicketStatus.stringValues(), new OptionPickerDialog.OnOptionSelectedListener() {
        @Override
        public void onSelected(int index) {
            onFilter3SecondaryChanged(index);
        }
    });

    public final OptionPickerDialog tabFilter4 = new OptionPickerDialog(this,
            StayFunApplication.getAppContext().getString(R.string.order_filter_order_status), R.drawable.ic_orderlist_black,
            StayFunApplication.getAppContext().getString(R.string.order_filter_status_label), OrderStatus.stringValues(), new OptionPickerDialog.OnOptionSelectedListener() {
        @Override
        public void onSelected(int index) {
            onFilter4Changed(index);
        }
    });

    public final OptionPickerDialog tabFilter5 = new OptionPickerDialog(this,
            StayFunApplication.getAppContext().getString(R.string.order_filter_order_status), R.drawable.ic_orderlist_black,
            StayFunApplication.getAppContext().getString(R.string.order_filter_status_label), OrderStatus.stringValues(), new OptionPickerDialog.OnOptionSelectedListener() {
        @Override
        public void onSelected(int index) {
            onFilter5Changed(index);
        }
    });

    public final OptionPickerDialog tabFilter6 = new OptionPickerDialog(this,
            StayFunApplication.getAppContext().getString(R.string.order_filter_order_status), R.drawable.ic_orderlist_black,
            StayFunApplication.getAppContext().getString(R.string.order_filter_status_label), OrderStatus.stringValues(), new OptionPickerDialog.OnOptionSelectedListener() {
        @Override
        public void onSelected(int index) {
            onFilter6Changed(index);
        }
    });

    /**
     * One adapter per tab, numbered by tab position. They are filled by the observeOrders…
     * methods, whose numbers do not match the adapter they fill; see each observer.
     */
    public OrderListAdapter listState0;
    public OrderListAdapter listState2;
    public OrderListAdapter listState3;
    public OrderListAdapter listState5;
    public OrderListAdapter listState1;
    public OrderListAdapter listState4;
    public OrderListAdapter listState6;
    /**
     * Used for view-model error alerts, so confirming the alert leaves the screen through
     * onBackPressed and its slide-out animation. Dismissing does nothing.
     */
    public DialogCallback backCallback = new DialogCallback() {
        @Override
        public void onConfirm() {
            onBackPressed();
        }

        @Override
        public void onDismiss() {
        }
    };

    /**
     * Registered in setupViewPager. Only selection matters here; it recomputes the header and
     * expansion of the newly selected tab from that tab's adapter.
     */
    public class TabSelectedListener implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // When isTabEmpty is true the header is shown. Otherwise it is made INVISIBLE rather
            // than GONE, so it keeps its space in the layout.
            binding.header.getRoot().setVisibility(isTabEmpty(tab.getPosition()) ? View.VISIBLE : View.INVISIBLE);
            tabItems.get(tab.getPosition()).setExpanded(!isTabEmpty(tab.getPosition()));
        }
    }

    /**
     * Index 0 is the "all" tab. The other factories map 1–6 to mall, coupons, events, group
     * buying, shop and travel in the order initTabs adds them.
     */
    public static Intent intentForAll(Context context) {
        return createIntentForTab(context, 0);
    }

    public static Intent intentForTab1(Context context) {
        return createIntentForTab(context, 1);
    }

    public static Intent intentForTab2(Context context) {
        return createIntentForTab(context, 2);
    }

    public static Intent intentForTab3(Context context) {
        return createIntentForTab(context, 3);
    }

    public static Intent intentForTab4(Context context) {
        return createIntentForTab(context, 4);
    }

    public static Intent intentForTab5(Context context) {
        return createIntentForTab(context, 5);
    }

    public static Intent intentForTab6(Context context) {
        return createIntentForTab(context, 6);
    }

    /**
     * Any int is accepted here. An index with no tab is handled later in selectInitialTab, where
     * the lookup fails and the default tab stays selected.
     */
    public static Intent createIntentForTab(Context context, int tabIndex) {
        Intent i = new Intent(context, OrderListActivity.class);
        i.putExtra(KEY_FILTER_TAB, tabIndex);
        return i;
    }

    // ------------- Overrides -------------- //

    @Override
    public void onBackPressed() {
        // The reverse slide pair to the one in onCreate, so the screen leaves to the right after
        // entering from the right.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        // Order below matters. initTabs must create viewModel and tabItems before the pager
        // adapter and observers use them. Tabs must exist before selectInitialTab can pick one.
        // reloadOrders runs last so the first results reach observers that are already registered.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_list);
        setBinding(binding.toolbar);
        setHomeButtonEnabled(true);
        setToolbarTitle(getString(R.string.order_history));
        initTabs();
        setupViewPager(binding, new OrderPagerAdapter(this, tabItems));
        setupSwipeRefresh(binding.swipeRefresh);
        observeLoading();
        observeErrorMessage();
        observeOrders0();
        observeOrders6();
        observeOrders2();
        observeOrders3();
        observeOrders5();
        observeOrders1();
        observeOrders4();
        setupEmptyAction();
        selectInitialTab();
        reloadOrders();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any load in flight. The seven filter dialogs are then dismissed so none stays
        // attached to the destroyed window.
        viewModel.cancelRequest();
        tabFilter0.dismissDialog();
        tabFilter1.dismissDialog();
        tabFilter2.dismissDialog();
        tabFilter3.dismissDialog();
        tabFilter4.dismissDialog();
        tabFilter5.dismissDialog();
        tabFilter6.dismissDialog();
    }

    // ------------- Helpers -------------- //

    public final void setupViewPager(ActivityOrderListBinding binding, OrderPagerAdapter pagerAdapter) {
        binding.pager.setAdapter(pagerAdapter);
        // setupWithViewPager creates the tabs from the pager adapter's pages. The selection
        // listener is added after that, so it sees the tabs produced by that call.
        binding.tabs.setupWithViewPager(binding.pager);
        binding.tabs.addOnTabSelectedListener(new TabSelectedListener());
    }

    public final void initTabs() {
        // The view model is scoped to this activity and needs initRepository before any observe or
        // load call.
        viewModel = ViewModelProviders.of(this).get(OrderViewModel.class);
        viewModel.initRepository(this);

        // Every adapter gets its own callback, but all of them show the same alert.
        listState0 = new OrderListAdapter(createErrorCallback());
        listState1 = new OrderListAdapter(createErrorCallback());
        listState2 = new OrderListAdapter(createErrorCallback());
        listState3 = new OrderListAdapter(createErrorCallback());
        listState4 = new OrderListAdapter(createErrorCallback());
        listState5 = new OrderListAdapter(createErrorCallback());
        listState6 = new OrderListAdapter(createErrorCallback());

        // Guards against rebuilding the tab list. The adapters above are still recreated on each
        // call, so calling initTabs twice would leave existing OrderTab entries holding the old
        // adapters.
        if (tabItems == null) {
            tabItems = new ArrayList<>();
            tabItems.add(new OrderTab(this, StayFunApplication.getAppContext().getString(R.string.order_filter_all), createTabView(0), listState0));
            tabItems.add(new OrderTab(this, getString(R.string.order_tab_mall), createTabView(1), listState1));
            tabItems.add(new OrderTab(this, getString(R.string.order_tab_coupons), createTabView(2), listState2));
            tabItems.add(new OrderTab(this, StayFunApplication.getAppContext().getString(R.string.order_tab_events), createTabView(3), listState3));
            tabItems.add(new OrderTab(this, getString(R.string.order_tab_group_buying), createTabView(4), listState4));
            tabItems.add(new OrderTab(this, getString(R.string.order_tab_shop), createTabView(5), listState5));
            tabItems.add(new OrderTab(this, getString(R.string.order_tab_travel), createTabView(6), listState6));
        }
    }

    /**
     * The alert title is a fixed string. The adapter-supplied title and message fill the remaining
     * fields, and no buttons callbacks are passed.
     */
    public final AlertCallback createErrorCallback() {
        return new AlertCallback() {
            @Override
            public void onAlert(String title, String msg) {
                showAlertDialog("狀態異常", title, msg, null, null);
            }
        };
    }

    public final void setupSwipeRefresh(SwipeRefreshLayout swipeLayout) {
        // The refresh listener reloads every tab, not only the visible one, because reloadOrders
        // always requests all order streams.
        swipeLayout.setColorSchemeColors(ColorResolver.getColor(this, R.color.highlight_orange));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadOrders();
            }
        });
    }

    public final void observeErrorMessage() {
        viewModel.observeError(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Null or empty values are ignored, so clearing the error in the view model shows
                // nothing. Any other text opens an alert whose confirm closes the screen.
                if (s == null || s.isEmpty()) return;
                showAlertDialog(s, backCallback);
            }
        });
    }

    public final void observeLoading() {
        viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if (isLoading == null) return;
                // During a swipe refresh the layout's own spinner already shows progress, so the
                // blocking dialog is only used for other loads. A false value ends both
                // indicators; null is ignored.
                if (isLoading && !binding.swipeRefresh.isRefreshing()) {
                    showLoadingDialog();
                } else if (!isLoading) {
                    binding.swipeRefresh.setRefreshing(false);
                    dismissLoadingDialog();
                }
            }
        });
    }

    /**
     * Main-order stream goes to tab 0's adapter. A null list keeps the previous orders but still
     * re-evaluates visibility. binding.setVisible reflects whichever stream updated last, not
     * necessarily the visible tab.
     */
    public final void observeOrders0() {
        viewModel.observeMainOrders(this, new Observer<List<OrderEntity>>() {
            @Override
            public void onChanged(List<OrderEntity> orderList) {
                if (orderList != null) {
                    listState0.setOrders(orderList);
                }
                binding.setVisible(!listState0.hasNoOrders());
                // Expansion is recomputed for the currently selected tab, whatever tab this stream
                // feeds, so a late update for another tab still refreshes the visible one.
                tabItems.get(binding.tabs.getSelectedTabPosition()).setExpanded(!isTabEmpty(binding.tabs.getSelectedTabPosition()));
            }
        });
    }

    /**
     * Despite the method number, this stream (type 1002) fills listState5, shown on tab 5.
     */
    public final void observeOrders1() {
        viewModel.observeOrderType1002Orders(this, new Observer<List<OrderEntity>>() {
            @Override
            public void onChanged(List<OrderEntity> orderList) {
                if (orderList != null) {
                    listState5.setOrders(orderList);
                }
                binding.setVisible(!listState5.hasNoOrders());
                tabItems.get(binding.tabs.getSelectedTabPosition()).setExpanded(!isTabEmpty(binding.tabs.getSelectedTabPosition()));
            }
        });
    }

    /**
     * Type 0 stream fills listState2, shown on tab 2.
     */
    public final void observeOrders2() {
        viewModel.observeOrderType0Orders(this, new Observer<List<OrderEntity>>() {
            @Override
            public void onChanged(List<OrderEntity> orderList) {
                if (orderList != null) {
                    listState2.setOrders(orderList);
                }
                binding.setVisible(!listState2.hasNoOrders());
                tabItems.get(binding.tabs.getSelectedTabPosition()).setExpanded(!isTabEmpty(binding.tabs.getSelectedTabPosition()));
            }
        });
    }

    /**
     * Type 2 stream fills listState3, shown on tab 3.
     */
    public final void observeOrders3() {
        viewModel.observeOrderType2Orders(this, new Observer<List<OrderEntity>>() {
            @Override
            public void onChanged(List<OrderEntity> orderList) {
                if (orderList != null) {
                    listState3.setOrders(orderList);
                }
                binding.setVisible(!listState3.hasNoOrders());
                tabItems.get(binding.tabs.getSelectedTabPosition()).setExpanded(!isTabEmpty(binding.tabs.getSelectedTabPosition()));
            }
        });
    }

    /**
     * Type 1005 stream fills listState6, shown on tab 6.
     */
    public final void observeOrders4() {
        viewModel.observeOrderType1005Orders(this, new Observer<List<OrderEntity>>() {
            @Override
            public void onChanged(List<OrderEntity> orderList) {
                if (orderList != null) {
                    listState6.setOrders(orderList);
                }
                binding.setVisible(!listState6.hasNoOrders());
                tabItems.get(binding.tabs.getSelectedTabPosition()).setExpanded(!isTabEmpty(binding.tabs.getSelectedTabPosition()));
            }
        });
    }

    /**
     * Type 1003 stream fills listState4, shown on tab 4.
     */
    public final void observeOrders5() {
        viewModel.observeOrderType1003Orders(this, new Observer<List<OrderEntity>>() {
            @Override
            public void onChanged(List<OrderEntity> orderList) {
                if (orderList != null) {
                    listState4.setOrders(orderList);
                }
                binding.setVisible(!listState4.hasNoOrders());
                tabItems.get(binding.tabs.getSelectedTabPosition()).setExpanded(!isTabEmpty(binding.tabs.getSelectedTabPosition()));
            }
        });
    }

    /**
     * Type 3 stream fills listState1, shown on tab 1.
     */
    public final void observeOrders6() {
        viewModel.observeOrderType3Orders(this, new Observer<List<OrderEntity>>() {
            @Override
            public void onChanged(List<OrderEntity> orderList) {
                if (orderList != null) {
                    listState1.setOrders(orderList);
                }
                binding.setVisible(!listState1.hasNoOrders());
                tabItems.get(binding.tabs.getSelectedTabPosition()).setExpanded(!isTabEmpty(binding.tabs.getSelectedTabPosition()));
            }
        });
    }


    /**
     * The header's click opens the filter dialog of whichever tab is selected at click time,
     * through refreshTab.
     */
    public final void setupEmptyAction() {
        binding.header.label.setText(R.string.order_filter_button);
        binding.header.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshTab(binding.tabs.getSelectedTabPosition());
            }
        });
    }

    /**
     * Only opens that tab's filter dialog. Reloading happens later, from the dialog's selection
     * listener. Positions outside 0–6, such as −1 when no tab is selected, do nothing.
     */
    public final void refreshTab(int tabIndex) {
        switch (tabIndex) {
            case 0:
                tabFilter0.showDialog();
                break;
            case 1:
                tabFilter1.showDialog();
                break;
            case 2:
                tabFilter2.showDialog();
                break;
            case 3:
                tabFilter3.showDialog();
                break;
            case 4:
                tabFilter4.showDialog();
                break;
            case 5:
                tabFilter5.showDialog();
                break;
            case 6:
                tabFilter6.showDialog();
                break;
        }
    }

    public final BaseActionBinding createTabView(int tabIndex) {
        // Inflated against the pager for layout parameters but not attached; OrderTab is expected
        // to place it. Uses this.binding, so it must run after setContentView.
        BaseActionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.layout_order_list_sub, this.binding.pager, false);
        switch (tabIndex) {
            case 0:
                binding.icon.setImageResource(R.mipmap.img_order_empty);
                binding.title.setText(StayFunApplication.getAppContext().getString(R.string.order_empty_all));
                // The "all" tab has no shortcut button. Tabs 1–6 show one, wired in
                // bindItemButton.
                binding.button.setVisibility(View.GONE);
                break;
            case 1:
                binding.icon.setImageResource(R.drawable.img_orderlist_cart);
                binding.title.setText(R.string.order_empty_mall);
                binding.button.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.icon.setImageResource(R.drawable.img_orderlist_ticket);
                binding.title.setText(StayFunApplication.getAppContext().getString(R.string.order_empty_coupon));
                binding.button.setVisibility(View.VISIBLE);
                break;
            case 3:
                binding.icon.setImageResource(R.drawable.img_orderlist_event_empty);
                binding.title.setText(R.string.order_empty_events);
                binding.button.setVisibility(View.VISIBLE);
                break;
            case 4:
                binding.icon.setImageResource(R.drawable.img_orderlist_groupbuy_empty);
                binding.title.setText(R.string.order_empty_group_buying);
                binding.button.setVisibility(View.VISIBLE);
                break;
            case 5:
                binding.icon.setImageResource(R.drawable.img_orderlist_bunnybuy_empty);
                binding.title.setText(R.string.order_empty_shop);
                binding.button.setVisibility(View.VISIBLE);
                break;
            case 6:
                binding.icon.setImageResource(R.drawable.img_orderlist_travel_empty);
                binding.title.setText(R.string.order_empty_travel);
                binding.button.setVisibility(View.VISIBLE);
                break;
        }
        // Click routing is bound even for tab 0, whose button is hidden and has no case in the
        // switch.
        bindItemButton(tabIndex, binding);
        return binding;
    }

    public final void bindItemButton(final int itemIndex, BaseActionBinding binding) {
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tab opens MainActivity with a route path: 1 goes to the mall, 2 to the
                // mall's coupon section, 3 to events, 4 to join club. Tabs 5 and 6 share the mall
                // route. Index 0 falls through and does nothing.
                switch (itemIndex) {
                    case 1:
                        startActivity(MainActivity.createIntent(OrderListActivity.this, new String[]{"shoppingmall"}, new Bundle(), new Bundle()));
                        break;
                    case 2:
                        startActivity(MainActivity.createIntent(OrderListActivity.this, new String[]{"shoppingmall", "coupon"}, new Bundle(), new Bundle()));
                        break;
                    case 3:
                        startActivity(MainActivity.createIntent(OrderListActivity.this, new String[]{"funevents"}, new Bundle(), new Bundle()));
                        break;
                    case 4:
                        startActivity(MainActivity.createIntent(OrderListActivity.this, new String[]{"joinclub"}, new Bundle(), new Bundle()));
                        break;
                    case 5:
                    case 6:
                        startActivity(MainActivity.createIntent(OrderListActivity.this, new String[]{"shoppingmall"}, new Bundle(), new Bundle()));
                        break;
                }
            }
        });
    }

    /**
     * Returns the negation of the tab's hasNoOrders. For example, a tab whose adapter holds three
     * orders gives true, and one with none gives false. Indexes outside 0–6 give false.
     */
    public final boolean isTabEmpty(int index) {
        switch (index) {
            case 0:
                return !listState0.hasNoOrders();
            case 1:
                return !listState1.hasNoOrders();
            case 2:
                return !listState2.hasNoOrders();
            case 3:
                return !listState3.hasNoOrders();
            case 4:
                return !listState4.hasNoOrders();
            case 5:
                return !listState5.hasNoOrders();
            case 6:
                return !listState6.hasNoOrders();
        }
        return false;
    }

    public final void selectInitialTab() {
        try {
            Intent intent = getIntent();
            if (intent == null) return;
            // Missing extra means tab 0. An index with no tab, for example 9, makes getTabAt
            // return null. requireNonNull then throws, the catch logs it, and the pager's default
            // selection stays.
            int selectedTab = intent.getIntExtra(KEY_FILTER_TAB, 0);
            TabLayout.Tab tab = binding.tabs.getTabAt(selectedTab);
            Objects.requireNonNull(tab);
            tab.select();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // -------------- Filter Changes -------------- //

    private void onFilter0Changed(int index) {
        // Every filter handler ignores the index it receives and reloads all tabs. reloadOrders
        // reads each dialog's current selection itself, so the value is already stored in the
        // dialog.
        reloadOrders();
    }

    private void onFilter0SecondaryChanged(int index) {
        reloadOrders();
    }

    private void onFilter1Changed(int index) {
        reloadOrders();
    }

    private void onFilter2Changed(int index) {
        reloadOrders();
    }

    private void onFilter3SecondaryChanged(int index) {
        reloadOrders();
    }

    private void onFilter3Changed(int index) {
        reloadOrders();
    }

    private void onFilter4Changed(int index) {
        reloadOrders();
    }

    private void onFilter5Changed(int index) {
        reloadOrders();
    }

    private void onFilter6Changed(int index) {
        reloadOrders();
    }

    /**
     * Builds one request from all seven dialogs. Primary selections index the status enums
     * directly with no range check, so each dialog must report a selection within its enum.
     * Argument order: tab 0 status and ticket, tab 1 status, tab 2 ticket status, tabs 3–6 status,
     * then tab 3 ticket.
     */
    public final void reloadOrders() {
        // Secondary (ticket status) filters yield -1 when nothing is selected
        int orderTicketStatus1 = tabFilter0.getSecondSelectedIndex() >= 0 ? OrderTicketStatus.values()[tabFilter0.getSecondSelectedIndex()].getStatus() : -1;
        // Same rule as the line above, for tab 3's second group. If its second index is 0, the
        // first OrderTicketStatus's status code is sent. If it is −1, the request carries −1.
        int orderTicketStatus2 = tabFilter3.getSecondSelectedIndex() >= 0 ? OrderTicketStatus.values()[tabFilter3.getSecondSelectedIndex()].getStatus() : -1;
        viewModel.loadOrders(
                OrderStatus.values()[tabFilter0.getSelectedIndex()].getStatus(),
                orderTicketStatus1,
                OrderStatus.values()[tabFilter1.getSelectedIndex()].getStatus(),
                OrderTicketStatus.values()[tabFilter2.getSelectedIndex()].getStatus(),
                OrderStatus.values()[tabFilter3.getSelectedIndex()].getStatus(),
                OrderStatus.values()[tabFilter4.getSelectedIndex()].getStatus(),
                OrderStatus.values()[tabFilter5.getSelectedIndex()].getStatus(),
                OrderStatus.values()[tabFilter6.getSelectedIndex()].getStatus(),
                orderTicketStatus2);
    }


}
