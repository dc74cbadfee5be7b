/*
 * Collects an account number split over three text fields and asks ForgetAccountViewModel to check
 * it. Views are bound in onCreateView and listeners are attached in onViewCreated. The view model
 * and its four observers are set up once, in onActivityCreated; the next button only reaches the
 * view model when clicked, by which time it exists. The observers turn view model results into UI
 * steps: a loading indicator, an error dialog, a jump to ServiceEntryFragment when the account is
 * not found, or a jump to ForgetAccountHintFragment with the joined account and the returned hint.
 * Pending requests are cancelled in onDestroy.
 */
package app.account;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.syvaro.stayfun.option.base.BaseActivity;
import com.syvaro.stayfun.option.data.AccountHint;
import com.syvaro.stayfun_dev.viewmodel.login.forget.ForgetAccountViewModel;

import app.analytics.FirebaseEventLogger;
import app.dialog.DialogCallback;
import utils.KeyboardUtils;
import app.util.DialogUtils;
import app.util.TextFieldHelper;
import app.util.ViewStyler;

public class ForgetAccountFragment extends BaseFragment {
    private ForgetAccountViewModel viewModel;
    /**
     * Guards onActivityCreated so that a repeated call on the same fragment instance does not
     * create the view model or register the observers a second time.
     */
    private boolean initialized = false;
    /**
     * The account is typed across these three fields in this order; getFullAccount, the text
     * watchers and the delete-key handler all take them in the same order.
     */
    private EditText accountPart1;
    private EditText accountPart2;
    private EditText accountPart3;
    private View nextButton;
    private View helpButton;
    private View errorView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_account, container, false);
        accountPart1 = view.findViewById(R.id.account_edittext);
        accountPart2 = view.findViewById(R.id.account_edittext_2);
        accountPart3 = view.findViewById(R.id.account_edittext_3);
        nextButton = view.findViewById(R.id.btnComplete);
        helpButton = view.findViewById(R.id.forget_hint_btn);
        errorView = view.findViewById(R.id.forget_account_error);

        // Runs each time a view is created, so coming back to this fragment with a fresh view logs
        // the page view again.
        FirebaseEventLogger.getInstance().logEvent(getString(R.string.fe_view_forget_account), "開啟頁面", "");

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only the view model setup sits behind the flag; the toolbar, focus, keyboard and key
        // listener steps below run on every call.
        if (!initialized) {
            initialized = true;
            initViewModel();
            setupObservers();
        }

        setToolbarTitleRes(R.string.title_forget_account);

        setToolbarRightStateVisibility(View.GONE);

        accountPart1.requestFocus();
        KeyboardUtils.showKeyboard(baseActivity, accountPart1);

        // Every key event the activity forwards passes through here. Only the down action of the
        // delete key is handled, so one press makes one call, handing the three fields to
        // TextFieldHelper.advanceFocus in order.
        setKeyEventListener(new BaseActivity.FragmentDispatchKeyEvent() {
            @Override
            public void onPreKeyEvent(KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN)
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DEL)
                        TextFieldHelper.advanceFocus(accountPart1, accountPart2, accountPart3);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so the same instance
        // is returned for as long as the fragment's ViewModelStore lives.
        viewModel = ViewModelProviders.of(this).get(ForgetAccountViewModel.class);
        viewModel.initApi(getContext());
    }

    private void setupObservers() {
        observeLoading();
        observeMessage();
        observeAccountNotFound();
        observeAccountHint();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each field gets its own watcher instance, but every watcher is built from all three
        // fields and the next button.
        accountPart1.addTextChangedListener(createTextWatcher());
        accountPart2.addTextChangedListener(createTextWatcher());
        accountPart3.addTextChangedListener(createTextWatcher());

        // The same kind of focus listener goes on all three fields, so the tint rule is shared.
        accountPart1.setOnFocusChangeListener(createFocusListener());
        accountPart2.setOnFocusChangeListener(createFocusListener());
        accountPart3.setOnFocusChangeListener(createFocusListener());

        // The help button only logs a click event and shows a static alert; it does not touch the
        // view model.
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FirebaseEventLogger.getInstance().logEvent(getString(R.string.fe_click_forget_hint_button), "忘記帳號說明", getString(R.string.fe_view_forget_account));
                DialogUtils.showAlert(getContext(), R.string.forget_account_title, R.string.forget_account_description, R.string.ok);
            }
        });

        nextButton.setOnClickListener(createNextListener());
    }

    private View.OnFocusChangeListener createFocusListener() {
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The cast holds because this listener is only attached to the three EditText
                // fields. The error flag is read at focus time from errorView's visibility.
                ViewStyler.updateValidationTint(getContext(), (EditText) view, hasFocus, errorView.getVisibility() == View.VISIBLE);
            }
        };
    }

    private TextWatcher createTextWatcher() {
        return TextFieldHelper.createPhoneWatcher(getContext(), getView(), accountPart1, accountPart2, accountPart3, nextButton);
    }

    private View.OnClickListener createNextListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the joined text exactly as typed; no length or format check is made before
                // the request.
                viewModel.checkAccount(getFullAccount());
            }
        };
    }

    private String getFullAccount() {
        // Empty fields add nothing, so "12", "" and "56" give "1256", and three empty fields give
        // "".
        return accountPart1.getText().toString() + accountPart2.getText().toString() + accountPart3.getText().toString();
    }


    private void observeAccountHint() {
        viewModel.observeAccountHint(this, new Observer<AccountHint>() {
            @Override
            public void onChanged(AccountHint hint) {
                // Clears any earlier error before leaving: errorView becomes INVISIBLE, so it
                // keeps its layout space, and each field is re-tinted with the error flag false.
                errorView.setVisibility(View.INVISIBLE);
                ViewStyler.updateValidationTint(getContext(), accountPart1, accountPart1.hasFocus(), false);
                ViewStyler.updateValidationTint(getContext(), accountPart2, accountPart2.hasFocus(), false);
                ViewStyler.updateValidationTint(getContext(), accountPart3, accountPart3.hasFocus(), false);

                // The account is read from the fields when the hint arrives, not when the button
                // was clicked.
                switchFragment(ForgetAccountHintFragment.newInstance(getFullAccount(), hint));
            }
        });
    }

    private void observeMessage() {
        viewModel.observeError(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                // A null or empty message shows no dialog.
                if (message == null || message.isEmpty())
                    return;
                // Both callbacks are empty, so closing or confirming the dialog starts nothing
                // further here.
                showDialog(message, new DialogCallback() {
                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onConfirm() {

                    }
                });
            }
        });
    }


    private void observeAccountNotFound() {
        viewModel.observeAccountNotFound(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean accountNotFound) {
                // Only true navigates; false leaves the page as it is.
                if (accountNotFound)
                    switchFragment(new ServiceEntryFragment());
            }
        });
    }

    private void observeLoading() {
        viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                if (loading)
                    showLoading();
                else
                    hideLoading();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // viewModel stays null if onActivityCreated never ran, so this check keeps onDestroy from
        // calling through a null reference.
        if (viewModel != null) {
            viewModel.cancelRequests();
        }
    }
}
