/*
 * Shows an account's masked phone and email during password recovery and lets the user choose
 * where to send the code. Tapping the phone opens ForgetPasswordCodeFragment with the user name
 * and SMS type. Tapping the email asks the view model for a verification key, and its arrival
 * moves on to ForgetPasswordDoneFragment. Arguments are read in onCreate, the view model is set up
 * once per instance, and the labels are filled in onActivityCreated.
 */
package app.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.analytics.FirebaseEventLogger;
import app.dialog.DialogCallback;

import com.syvaro.stayfun.option.data.AccountHint;
import com.syvaro.stayfun.option.data.AccountLookupType;
import com.syvaro.stayfun.option.data.ForgetPasswordVerificationKey;
import com.syvaro.stayfun_dev.viewmodel.login.forget.ForgetPasswordViewModel;

public class ForgetPasswordHintFragment extends BaseFragment {

    private TextView nameText;
    private TextView headerText;
    private TextView phoneText;
    private ImageView phoneIcon;
    private TextView emailText;
    private ImageView emailIcon;
    private AccountHint accountHint;
    private ForgetPasswordViewModel viewModel;
    /**
     * Guards against registering the observers again when the view is recreated for the same
     * fragment instance.
     */
    private boolean initialized = false;
    private String userName;

    public ForgetPasswordHintFragment() {
        // Required empty public constructor
    }

    public static ForgetPasswordHintFragment newInstance(AccountHint hint, String userName) {
        Bundle args = new Bundle();
        args.putSerializable("key_display_data", hint);
        args.putString("key_user_name", userName);
        ForgetPasswordHintFragment fragment = new ForgetPasswordHintFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(ForgetPasswordViewModel.class);
        // initRepository must run before requestVerificationKey is called from the email click.
        viewModel.initRepository(getContext());
    }

    private void observeViewModel() {
        observeLoading();
        observeMessage();
        observeVerificationKey();
    }

    private void observeLoading() {
        viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if (isLoading) {
                    showLoading();
                } else {
                    hideLoading();
                }
            }
        });
    }

    private void observeMessage() {
        viewModel.observeError(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMessage) {
                // Empty messages are ignored. Both dialog callbacks do nothing, so the user stays
                // on this screen to choose again.
                if (errorMessage == null || errorMessage.isEmpty()) {
                    return;
                }
                showDialog(errorMessage, new DialogCallback() {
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

    private void observeVerificationKey() {
        viewModel.observeVerificationKey(this, new Observer<ForgetPasswordVerificationKey>() {
            @Override
            public void onChanged(ForgetPasswordVerificationKey key) {
                // Only the arrival of a key matters here. Its contents are not read, because the
                // email path ends on the done screen.
                switchFragment(new ForgetPasswordDoneFragment());
            }
        });
    }

    private View.OnClickListener createLookupClickListener(final AccountLookupType lookupType) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The SMS path only navigates and leaves the request to the code screen. The EMAIL
                // path requests the key right away, with an empty string where the code screen
                // passes the typed code.
                switch (lookupType) {
                    case SMS:
                        FirebaseEventLogger.getInstance().logEvent(getString(R.string.analytics_category_user_forget_email), "忘記密碼_選擇簡訊寄送方式", getString(R.string.analytics_event_forget_password));
                        switchFragment(ForgetPasswordCodeFragment.newInstance(userName, lookupType));
                        break;
                    case EMAIL:
                        FirebaseEventLogger.getInstance().logEvent(getString(R.string.analytics_category_user_forget_email), "忘記密碼_選擇Email寄送方式", getString(R.string.analytics_event_forget_password));
                        viewModel.requestVerificationKey(userName, "", lookupType.getType());
                        break;
                }
            }
        };
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setToolbarTitleRes(R.string.login_forget_password);
        // A null or empty name shows the fallback text. Otherwise the name is appended to the
        // user-name label.
        nameText.setText(TextUtils.isEmpty(accountHint.getName()) ? getString(R.string.login_fallback_name) : getString(R.string.login_user_name) + accountHint.getName());
        headerText.setText(R.string.login_choose_send_method);
        // The masked values are inserted into the format patterns from resources.
        phoneText.setText(String.format(getString(R.string.login_mask_phone), accountHint.getPhoneNumber()));
        emailText.setText(String.format(getString(R.string.login_mask_email), accountHint.getEmail()));
        phoneText.setVisibility(accountHint.isVerifyStatus() ? View.VISIBLE : View.GONE);
        // The phone text and icon end up visible whenever the hint has a phone number, and hidden
        // when it does not.
        phoneText.setVisibility(accountHint.isPhoneNull() ? View.GONE : View.VISIBLE);
        phoneIcon.setVisibility(accountHint.isVerifyStatus() ? View.VISIBLE : View.GONE);
        phoneIcon.setVisibility(accountHint.isPhoneNull() ? View.GONE : View.VISIBLE);
        // The email row follows the same rule, keyed only on whether an email is present.
        emailText.setVisibility(accountHint.isEmailNull() ? View.GONE : View.VISIBLE);
        emailIcon.setVisibility(accountHint.isEmailNull() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when no arguments were set, so the getArguments call below
        // always has a bundle to read.
        accountHint = (AccountHint) requireArguments().getSerializable("key_display_data");
        userName = getArguments().getString("key_user_name");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_password_hint, container, false);
        nameText = view.findViewById(R.id.text_name);
        headerText = view.findViewById(R.id.text_choose_send_method);
        phoneText = view.findViewById(R.id.text_phone);
        emailText = view.findViewById(R.id.text_email);
        phoneIcon = view.findViewById(R.id.image_chat_icon);
        emailIcon = view.findViewById(R.id.image_email);
        // Logged on every view creation, including returns from the back stack.
        FirebaseEventLogger.getInstance().logEvent(getString(R.string.analytics_event_forget_password), "開啟頁面", "");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            // Drops any pending key request so its result does not arrive after the fragment is
            // destroyed.
            viewModel.cancelRequest();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!initialized) {
            initialized = true;
            initViewModel();
            observeViewModel();
        }

        // Both rows use the same listener factory. The enum value each one captures decides which
        // path its tap takes.
        phoneText.setOnClickListener(createLookupClickListener(AccountLookupType.SMS));
        emailText.setOnClickListener(createLookupClickListener(AccountLookupType.EMAIL));
    }
}
