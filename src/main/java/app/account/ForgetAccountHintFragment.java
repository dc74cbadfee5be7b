/*
 * Shows the account details for a forgotten-account lookup and lets the user choose SMS or email
 * to receive a verification code. Arguments packed by newInstance are read in onCreate and views
 * are found in onCreateView. The view model and its observers are set up once in onViewCreated,
 * and the hint is drawn into the views in onActivityCreated. Tapping the phone or email text
 * records the chosen lookup type and asks the view model to send a code. When the view model
 * reports the code sent, the fragment switches to VerifySentFragment with that type's description.
 */
package app.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import analytics.EventLogger;
import app.dialog.DialogCallback;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.data.AccountHint;
import com.syvaro.stayfun.option.data.AccountLookupType;
import com.syvaro.stayfun_dev.viewmodel.login.forget.ForgetAccountViewModel;

public class ForgetAccountHintFragment extends BaseFragment {

    public String phoneNumber;
    public TextView nameText, phoneText, emailText;
    public ImageView phoneIcon, emailIcon;
    /**
     * Comes from the "key_display_data" argument; onActivityCreated reads it without a null check,
     * so newInstance must be given a non-null hint.
     */
    public AccountHint accountHint;
    /**
     * Keeps the view-model setup and observer registration in onViewCreated to a single run per
     * fragment instance, even when the view is created again and onViewCreated runs a second time.
     */
    public boolean initialized = false;

    /**
     * Scoped to this fragment through ViewModelProviders.of(this); it is only assigned in
     * onViewCreated.
     */
    public ForgetAccountViewModel viewModel;

    //取得驗證簡訊或email的方式
    public AccountLookupType lookupType;

    public ForgetAccountHintFragment() {
    }

    /**
     * Stores the phone number and hint under the same keys onCreate reads back; the hint goes in
     * through putSerializable.
     */
    public static ForgetAccountHintFragment newInstance(String phoneNumber, AccountHint data) {
        Bundle bundle = new Bundle();
        bundle.putString("key_phone_number", phoneNumber);
        bundle.putSerializable("key_display_data", data);
        ForgetAccountHintFragment fragment = new ForgetAccountHintFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Each observer uses viewModel, so this runs only after initViewModel, as onViewCreated does.
     */
    public final void observeAll() {
        observeLoading();
        observePhone();
        observeVerification();
    }

    /**
     * initApi is given the context before any observer or request uses the view model.
     */
    public final void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(ForgetAccountViewModel.class);
        viewModel.initApi(getContext());
    }

    /**
     * Builds one listener per lookup type; the phone and email texts get the SMS and EMAIL
     * variants. On click it saves the type for the code-sent observer, sends the phone number with
     * the type's numeric code, then logs an analytics event chosen by that code.
     */
    public final View.OnClickListener createSendListener(AccountLookupType lookupType) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ForgetAccountHintFragment.this.lookupType = lookupType;
                viewModel.sendVerificationCode(phoneNumber, ForgetAccountHintFragment.this.lookupType.getType());

                // Types are compared by their getType() values; a type matching neither SMS nor
                // EMAIL still sends the request but logs no event.
                if (ForgetAccountHintFragment.this.lookupType.getType() == AccountLookupType.SMS.getType()){
                    EventLogger.getInstance().logEvent(getString(R.string.action_forget_account), "忘記帳號_選擇簡訊寄送方式", getString(R.string.screen_forget_account));
                }else if (ForgetAccountHintFragment.this.lookupType.getType() == AccountLookupType.EMAIL.getType()){
                    EventLogger.getInstance().logEvent(getString(R.string.action_forget_account), "忘記帳號_選擇Email寄送方式", getString(R.string.screen_forget_account));
                }
            }
        };
    }

    /**
     * Listens to the view model's error stream: a non-empty message is shown in a dialog whose
     * callbacks do nothing, and null or empty values are ignored.
     */
    public final void observePhone() {

        viewModel.observeError(this, new Observer<String>() {

            @Override
            public void onChanged(String error) {

                String msg = error;

                if (msg != null && !msg.isEmpty()) {
                    //欄位錯誤提示
                    showDialog(msg, new DialogCallback() {
                        @Override
                        public void onConfirm() {

                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
                }
            }
        });
    }

    public final void observeLoading() {
        viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isLoading) {
                if (isLoading) {
                    showLoading();
                } else {
                    hideLoading();
                }
            }
        });
    }

    /**
     * Only a true value acts: the screen is replaced by VerifySentFragment carrying the resolved
     * string of the saved type's description resource.
     */
    public final void observeVerification() {
        viewModel.observeCodeSent(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean sent) {
                if (sent) {
                    switchFragment(VerifySentFragment.newInstance(getString(lookupType.getDescription())));
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setToolbarTitleRes(R.string.forget_account);

        // A null or empty name gives the plain hi string; otherwise the hi_man string is followed
        // directly by the name.
        String hi = TextUtils.isEmpty(accountHint.getName()) ? getString(R.string.hi) : getString(R.string.hi_man) + accountHint.getName();

        nameText.setText(hi);
        phoneText.setText(String.format(getString(R.string.display_phone_format), accountHint.getPhoneNumber()));
        emailText.setText(String.format(getString(R.string.display_email_format), accountHint.getEmail()));

        //顯示電話icon狀態
        phoneText.setVisibility(accountHint.isVerifyStatus()?View.VISIBLE:View.GONE);
        // Text and icon are toggled together, so the SMS option is shown only when verifyStatus is
        // true and cannot be tapped while hidden.
        phoneIcon.setVisibility(accountHint.isVerifyStatus()?View.VISIBLE:View.GONE);
        //顯示email icon狀態
        emailText.setVisibility(accountHint.isEmailNull()?View.GONE:View.VISIBLE);
        // Likewise the email text and icon are hidden together when isEmailNull reports true.
        emailIcon.setVisibility(accountHint.isEmailNull()?View.GONE:View.VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requireArguments throws when no arguments were set, so the getArguments call on the next
        // line reads the same bundle.
        phoneNumber = requireArguments().getString("key_phone_number");
        accountHint = (AccountHint) getArguments().getSerializable("key_display_data");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_account_2, container, false);

        nameText = view.findViewById(R.id.name_text);
        phoneText = view.findViewById(R.id.phone_text);
        emailText = view.findViewById(R.id.email_text);

        phoneIcon = view.findViewById(R.id.phone_icon);
        emailIcon = view.findViewById(R.id.email_icon);

        // Logs a page-open event every time the view is created, including when it is created
        // again.
        EventLogger.getInstance().logEvent(getString(R.string.screen_forget_account), "開啟頁面", "");

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // viewModel is only assigned in onViewCreated, so it can still be null if the fragment is
        // destroyed before a view was ever made.
        if (viewModel != null) {
            viewModel.cancelRequests();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (!initialized) {
            initialized = true;
            initViewModel();
            observeAll();
        }

        // Listeners are attached on every view creation because each new view brings new TextView
        // objects.
        phoneText.setOnClickListener(createSendListener(AccountLookupType.SMS));
        emailText.setOnClickListener(createSendListener(AccountLookupType.EMAIL));
    }
}
