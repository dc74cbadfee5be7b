/*
 * Screen that lists the user's credit cards and opens a detail screen for the tapped one. onCreate
 * inflates the binding and creates the view model and adapter. It then attaches the adapter to the
 * RecyclerView, subscribes to the view model's loading, error and card data, and finally starts
 * the load. A card tap launches the detail screen with request code 3. When that screen returns
 * RESULT_OK, the list read from WeakCache is pushed into the view model, which republishes it to
 * the adapter. Pending requests are cancelled in onDestroy.
 */
package com.syvaro.stayfun.main.account.creditcard.list.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialog.DialogCallback;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.main.account.creditcard.detail.view.CreditCardDetailActivity;
import com.syvaro.stayfun.main.account.creditcard.list.viewmodel.ManageCreditCardViewModel;
import com.syvaro.stayfun.option.base.BaseActivity;
import com.syvaro.stayfun.option.data.CreditCardInfo;

import app.util.WeakCache;

import app.databinding.ActivityManageCreditCardBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ManageCreditCardActivity extends BaseActivity {
    //region Objects
    public ManageCreditCardViewModel viewModel;
    public ActivityManageCreditCardBinding binding;
    public CreditCardAdapter adapter;
    //endregion

    //region Life Cycle Method
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_manage_credit_card);

        // The view model must exist before setupView and observeViewModel use it. The adapter must
        // exist before setupRecyclerView attaches it, so this call has to come first.
        initViewModelAndAdapter();
        setupView();
        observeViewModel();
        // The load starts only after the observers are in place, and its results reach the adapter
        // through observeCards.
        viewModel.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.cancelRequests();
    }
    //endregion

    //region Override Method

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 3 is the request code used when opening the card detail screen
            if (requestCode == 3) {
                // The updated list is read from WeakCache under the CreditCardInfo class. setCards
                // ignores null, so if nothing is returned the current list stays on screen.
                ArrayList<CreditCardInfo> params = WeakCache.getInstance().getList(CreditCardInfo.class);
                viewModel.setCards(params);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the mirror of the slide used on entry in setupView, so the screen leaves to the
        // right.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }
    //endregion

    //region Setup Method
    public final void setupView() {
        // Entry animation: the screen slides in from the right. onBackPressed uses the reverse
        // pair.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        setupToolbar();
        setupRecyclerView();
    }

    public final void observeViewModel() {
        observeLoading();
        observeErrorMessage();
        observeCards();
    }

    public final void setupRecyclerView() {
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.setAdapter(adapter);
    }

    public final void initViewModelAndAdapter() {
        viewModel = ViewModelProviders.of(this).get(ManageCreditCardViewModel.class);
        viewModel.init(this);
        adapter = new CreditCardAdapter();
        adapter.setListener(new CreditCardAdapter.OnCardClickListener() {
            @Override
            public void onCardClick(int index, CreditCardInfo info) {
                // Request code 3 ties this launch to the check in onActivityResult, so the two
                // must change together.
                startActivityForResult(CreditCardDetailActivity.newIntent(ManageCreditCardActivity.this,
                        info), 3);
            }
        });

    }

    public final void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        // Throws at once if no support action bar was set, instead of failing later when the up
        // button is enabled.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // Clears the title so the toolbar shows no text, with the layout supplying any heading.
        setTitle("");
    }

    public final void observeErrorMessage() {
        viewModel.observeError(this, new Observer<String>() {
            @Override
            public void onChanged(String title) {
                // Null or empty messages are ignored, so no dialog appears for them.
                if (title != null && !title.isEmpty()) {
                    showAlertDialog(title, new DialogCallback() {
                        @Override
                        public void onDismiss() {

                        }

                        @Override
                        public void onConfirm() {
                            // Confirming an error leaves the screen through onBackPressed, with
                            // the same exit animation as a back press.
                            onBackPressed();
                        }
                    });
                }
            }
        });
    }

    public final void observeCards() {
        viewModel.observeCards(this, new Observer<List<CreditCardInfo>>() {
            @Override
            public void onChanged(List<CreditCardInfo> creditCardInfos) {
                // Every emission goes to the adapter, including an empty list, so cards that are
                // gone also disappear from the rows.
                adapter.updateCards(creditCardInfos);

                // emptyView is the empty-state view. It is shown for a null or empty list and hidden
                // whenever there is at least one card.
                if (creditCardInfos == null || creditCardInfos.isEmpty()) {
                    binding.emptyView.setVisibility(View.VISIBLE);
                } else {
                    binding.emptyView.setVisibility(View.GONE);
                }
            }
        });
    }

    public final void observeLoading() {
        viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if (isLoading) {
                    showProgressDialog();
                } else {
                    hideProgressDialog();
                }
            }
        });
    }
    //endregion
}
