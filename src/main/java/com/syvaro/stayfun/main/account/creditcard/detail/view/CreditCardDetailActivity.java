/*
 * Shows one saved credit card and lets the user delete it or make it the default card. A caller
 * builds the intent with newIntent, which parks the card in WeakCache. onCreate wires the views
 * and registers this activity as the view model's CardInfoCallback. It then reads the card back
 * and hands it to the view model, which calls onCardInfo to fill the screen. Delete and
 * set-default requests go through the view model, and their LiveData results open a dialog whose
 * confirm button stores the refreshed card list in WeakCache under the same key and finishes with
 * RESULT_OK.
 */
package com.syvaro.stayfun.main.account.creditcard.detail.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.dialog.DialogCallback;
import app.dialog.MessageDialogProvider;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.main.account.creditcard.detail.viewmodel.CreditCardDetailViewModel;
import com.syvaro.stayfun.option.base.BaseActivity;
import com.syvaro.stayfun.option.data.CreditCardInfo;

import card.CardInfoCallback;

import app.card.CardType;
import app.databinding.ActivityCreditCardDetailBinding;
import app.util.DialogUtils;
import app.util.WeakCache;

import java.util.List;
import java.util.Objects;

public class CreditCardDetailActivity extends BaseActivity implements CardInfoCallback {
    @NonNull
    public static Intent newIntent(@NonNull final Context context,
                                   @NonNull final CreditCardInfo info) {
        // The card is handed over through the cache instead of the intent extras
        final Intent intent = new Intent(context, CreditCardDetailActivity.class);
        // Any entry left under this key, such as a list stored by a result dialog, is replaced by
        // the single card that loadCardInfo reads back in onCreate, so this method must be used to
        // start the screen.
        WeakCache.getInstance().remove(CreditCardInfo.class);
        WeakCache.getInstance().put(CreditCardInfo.class, info);
        return intent;
    }

    private ActivityCreditCardDetailBinding binding;
    /**
     * Holds the latest result dialog; each delete or set-default result builds a new one and
     * replaces it.
     */
    @Nullable
    private MessageDialogProvider dialog;
    private CreditCardDetailViewModel viewModel;

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // Plays the reverse of the slide-in started in setupViews; this also runs when the error
        // dialog is confirmed.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_credit_card_detail);
        // Order matters: setView must run before loadCardInfo because setCardInfo calls onCardInfo
        // right away, and setupViews runs first so the switch listener already exists when
        // onCardInfo sets the switch.
        initViewModel();
        setupViews();
        loadCardInfo();
        observeData();
    }

    @Override
    public void onCardInfo(final CreditCardInfo creditCardInfo) {
        // set text
        final String cardNo = "**** **** **** " + creditCardInfo.getLastFour();
        // Only the last four digits are shown, e.g. a card ending 1234 reads "**** **** ****
        // 1234".
        binding.dateText.setText(cardNo);
        // toggle default card switch
        binding.checkBox.setChecked(creditCardInfo.isDefault());
        // icon
        final CardType type = CardType.switchCardType(creditCardInfo.getType());
        // The card's type string is mapped to a CardType, which supplies the icon drawable.
        binding.icon.setImageResource(type.getResourceId());

        // setChecked above fires the switch listener, which shows the action button for a default
        // card. This block therefore hides the button again along with the switch and shows the
        // detail text instead; for a non-default card the unchecked switch leaves the button
        // hidden.
        if (creditCardInfo.isDefault()) {
            binding.checkBox.setVisibility(View.GONE);
            binding.actionButton.setVisibility(View.GONE);
            binding.detailText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates the view model, its repository and registers this activity as its view
     */
    private void initViewModel() {
        // ViewModelProviders keeps the same view model across configuration changes, but the
        // repository and view reference are set again on every onCreate.
        viewModel = ViewModelProviders.of(this).get(CreditCardDetailViewModel.class);
        viewModel.initRepository(this);
        viewModel.setView(this);
    }

    private void observeData() {
        observeLoading();
        observeMessage();
        observeDeleteResult();
        observeSetDefaultResult();
    }

    /**
     * Load the card info cached by newIntent
     */
    private void loadCardInfo() {
        CreditCardInfo cardInfo = WeakCache.getInstance().get(CreditCardInfo.class);
        // If the cache gave null, setCardInfo skips the callback and deleteCard and setDefaultCard
        // later do nothing.
        viewModel.setCardInfo(cardInfo);
    }

    private void observeMessage() {
        viewModel.observeError(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Null or empty messages are ignored; any other error opens a dialog whose confirm
                // button leaves the screen through onBackPressed.
                if (s != null && !s.isEmpty()){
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
     * Show the set default button only while the default switch is checked
     */
    private void setupDefaultSwitch() {
        // Unchecking hides the button again, so a checked switch is needed both to see the button
        // and, per setupSetDefaultButton, to use it.
        binding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> binding.actionButton.setVisibility(isChecked ? View.VISIBLE: View.GONE));
    }

    /**
     * Shows the result dialog after the card was set as the default card
     */
    private void observeSetDefaultResult() {
        viewModel.observeSetDefaultResult(this, new Observer<List<CreditCardInfo>>() {
            @Override
            public void onChanged(List<CreditCardInfo> creditCardInfos) {
                dialog = new MessageDialogProvider(
                        CreditCardDetailActivity.this,
                        R.drawable.ic_dialog_checked,
                        StayFunApplication.getAppContext().getString(R.string.tip_dialog_notice),
                        StayFunApplication.getAppContext().getString(R.string.credit_card_set_default_message),
                        getString(R.string.dialog_close),
                        null);
                dialog.setListener(new DialogCallback() {
                    @Override
                    public void onDismiss() {
                        System.exit(0);
                    }

                    @Override
                    public void onConfirm() {
                        // Replaces the single card in the cache with the view model's refreshed
                        // list under the same key before returning RESULT_OK.
                        WeakCache.getInstance().remove(CreditCardInfo.class);
                        WeakCache.getInstance().put(CreditCardInfo.class, viewModel.getCards());
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
                dialog.showDialog();
            }
        });
    }

    /**
     * When set default button is tapped and the check box checked, the card you had chosen becomes the default card
     */
    private void setupSetDefaultButton() {
        binding.actionButton.setOnClickListener(v -> {
            // Besides the button being hidden while unchecked, this check stops a request if it is
            // tapped with the switch off.
            if (binding.checkBox.isChecked())
                viewModel.setDefaultCard();
        });
    }

    /**
     * Shows the result dialog after the card was deleted
     */
    private void observeDeleteResult() {

        viewModel.observeDeleteResult(this, new Observer<List<CreditCardInfo>>() {
            @Override
            public void onChanged(List<CreditCardInfo> creditCardInfos) {
                dialog = new MessageDialogProvider(
                        CreditCardDetailActivity.this,
                        R.drawable.ic_dialog_checked,
                        StayFunApplication.getAppContext().getString(R.string.credit_card_deleted_title),
                        StayFunApplication.getAppContext().getString(R.string.credit_card_deleted_message),
                        getString(R.string.dialog_close),
                        null);
                dialog.setListener(new DialogCallback() {
                    @Override
                    public void onDismiss() {
                        System.exit(0);
                    }

                    @Override
                    public void onConfirm() {
                        // Same hand-back as after setting the default: the cache now holds the
                        // card list returned by the delete request.
                        WeakCache.getInstance().remove(CreditCardInfo.class);
                        WeakCache.getInstance().put(CreditCardInfo.class, viewModel.getCards());
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
                dialog.showDialog();
            }
        });
    }

    /**
     * Show the delete dialog when the title is tapped
     */
    private void setupDeleteButton() {
        binding.titleText.setOnClickListener(v -> showDeleteDialog());
    }

    private void observeLoading() {
        viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // True shows the base activity's progress dialog and false hides it; the values
                // come from the view model's request callbacks.
                if (aBoolean)
                    showProgress(CreditCardDetailActivity.this);
                else
                    hideProgress(CreditCardDetailActivity.this);
            }
        });
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        // requireNonNull throws at once if no action bar is available after setSupportActionBar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        setTitle("");
    }
    private void setupViews() {
        // Entry slide animation, mirrored by the one in onBackPressed.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        setupToolbar();
        setupDeleteButton();
        setupSetDefaultButton();
        setupDefaultSwitch();
    }

    private static void showProgress(CreditCardDetailActivity activity) {
        activity.showProgressDialog();
    }

    private static void hideProgress(CreditCardDetailActivity activity) {
        activity.hideProgressDialog();
    }

    private void showDeleteDialog() {
        // OK starts the delete through the view model, whose result returns through
        // observeDeleteResult; cancel runs an empty action.
        DialogUtils.showCustomDialog(CreditCardDetailActivity.this,
                R.mipmap.ic_dialog_alert,
                StayFunApplication.getAppContext().getString(R.string.delete_credit_card),
                StayFunApplication.getAppContext().getString(R.string.delete_credit_card_confirm),
                getString(R.string.button_ok),
                v -> viewModel.deleteCard(),
                getString(R.string.button_cancel),
                v -> {});
    }
}
