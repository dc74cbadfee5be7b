/*
 * Shows the sign-up contact form (username and phone) inside a FunActivityFirstStepFragment parent
 * and submits it as a member update. newInstance packs the order data into arguments.
 * onActivityCreated unpacks them, starts the hosting activity's countdown, pre-fills the fields
 * from the stored profile, subscribes to the AccountsViewModel and sets the parent's submit
 * button. Text watchers recompute that button as the user types. A click sends UpdateMemberData,
 * and each profile the view model then emits makes the parent swap this fragment for
 * FunActivitySignUpFragment, built from the same six values.
 */
package app.signup;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.account.BaseFragment;
import app.address.form.FunActivitySignUpFragment;
import app.dialog.DialogCallback;
import app.util.DialogUtils;
import app.util.InputValidator;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.main.fun_activity.content.FunActivityEventFragmentActivity;
import com.syvaro.stayfun.main.fun_activity.content.step.first.FunActivityFirstStepFragment;
import com.syvaro.stayfun.option.data.FunActivityCoupon;
import com.syvaro.stayfun.option.data.FunActivityEventsDetail;
import com.syvaro.stayfun.option.data.FunActivitySignUp;
import com.syvaro.stayfun.option.data.SignUpValue;
import com.syvaro.stayfun.option.data.UpdateMemberData;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;
import com.syvaro.stayfun_dev.viewmodel.accounts.AccountsViewModel;

import java.util.ArrayList;

import utils.KeyboardUtils;

/**
 *  @Description:就是填写报名信息的Fragment
 */
public class SignUpInfoFragment extends BaseFragment {
    public TextView usernameLabel;
    public TextView phoneLabel;
    public TextView phoneHintView;
    public EditText usernameField;
    public EditText phoneField;
    /**
     * These order values are set by readArguments and passed on unchanged to
     * FunActivitySignUpFragment in observeProfile.
     */
    public ArrayList<SignUpValue> ticketCounts;
    public FunActivitySignUp signUp;
    public ArrayList<FunActivityCoupon> coupons;
    /**
     * Created in readArguments, observed for loading, errors and profile, and told to cancel its
     * requests in onDestroy.
     */
    public AccountsViewModel accountsViewModel;
    public boolean isStayfunPayment;
    public String screenName;
    public FunActivityEventsDetail eventDetail;

    public static SignUpInfoFragment newInstance(
            ArrayList<FunActivityCoupon> coupons,
            FunActivitySignUp signUp,
            ArrayList<SignUpValue> ticketCounts,
            boolean isStayfunPaymentType,
            String screenName,
            FunActivityEventsDetail eventDetail
    ) {
        // These keys must match the ones readArguments reads; signUp goes under "ticketCountList"
        // and the ticket counts under "key_ticket_count_list".
        Bundle args = new Bundle();
        args.putParcelable("ticketCountList", signUp);
        args.putSerializable("funActivityCoupon", coupons);
        args.putSerializable("key_ticket_count_list", ticketCounts);
        args.putBoolean("key_is_stayfun_payment_type", isStayfunPaymentType);
        args.putString("key_screen_name", screenName);
        args.putParcelable("key_fun_activity_event_detail", eventDetail);

        SignUpInfoFragment fragment = new SignUpInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Order matters: readArguments creates the view model and fills signUp and eventDetail,
        // which setupToolbar and observeViewModel then use. updateNextButton runs last, after the
        // fields hold their pre-filled text.
        super.onActivityCreated(savedInstanceState);
        readArguments();
        setupToolbar();
        initFormFields();
        observeViewModel();
        updateNextButton();
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // The five views are looked up here, so they exist before onActivityCreated fills them and
        // attaches the watchers.
        View layout = inflater.inflate(R.layout.fragment_sign_up_info, container, false);

        usernameLabel = layout.findViewById(R.id.username_label);
        phoneLabel = layout.findViewById(R.id.phone_label);
        phoneHintView = layout.findViewById(R.id.phone_hint);
        usernameField = layout.findViewById(R.id.username_field);
        phoneField = layout.findViewById(R.id.phone_field);

        return layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view model is created in onActivityCreated, so it can still be null if the fragment
        // is destroyed before that.
        if (accountsViewModel != null) {
            accountsViewModel.cancelRequests();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // On each resume the parent's step indicator is set to the second step.
        FunActivityFirstStepFragment parentFragment = (FunActivityFirstStepFragment) getParentFragment();
        parentFragment.showStep(FunActivityFirstStepFragment.StepIndicator.SECOND_STEP);
    }

    @Override
    public void onEnterPage() {
        FunActivityEventFragmentActivity activity = (FunActivityEventFragmentActivity)getActivity();
        // Passes the order's serial number, order number and event detail to the activity's
        // confirm dialog.
        activity.showConfirmDialog(
                signUp.getFunActivitySerialno(),
                signUp.getOrderNumber(),
                eventDetail, signUp);
    }

    @Override
    public void navigateNext() {
        // Shows the sign-up success message under its title, with no callback.
        DialogUtils.showMessageResWithCallback(
                getActivity(),
                R.string.toast_sign_up_success,
                R.string.msg_group_joined_title,
                null);
    }

    public final void observeViewModel() {
        observeLoading();
        observeMessages();
        observeProfile();
    }

    public final TextWatcher createPhoneTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The hint is visible while InputValidator rejects the phone text and gone
                // otherwise; the submit button is then recomputed from all three checks.
                phoneHintView.setVisibility(
                        InputValidator.isPhoneInvalid(phoneField)
                                ? View.VISIBLE
                                : View.GONE
                );
                updateNextButton();
            }
        };
    }

    public final void readArguments() {
        // Scoped to this fragment through ViewModelProviders, then initialised with the hosting
        // activity.
        accountsViewModel = ViewModelProviders.of(this).get(AccountsViewModel.class);
        accountsViewModel.init(getActivity());

        // Without arguments each order field keeps its default: null, or false for
        // isStayfunPayment.
        if (getArguments() != null) {
            signUp = getArguments().getParcelable("ticketCountList");
            coupons = (ArrayList<FunActivityCoupon>) getArguments().getSerializable("funActivityCoupon");
            ticketCounts = (ArrayList<SignUpValue>) getArguments().getSerializable("key_ticket_count_list");
            isStayfunPayment = getArguments().getBoolean("key_is_stayfun_payment_type");
            screenName = getArguments().getString("key_screen_name");
            eventDetail = getArguments().getParcelable("key_fun_activity_event_detail");
        }
    }

    public final void setupToolbar() {
        FunActivityEventFragmentActivity activity = (FunActivityEventFragmentActivity) getActivity();
        // Shows the toolbar's right item with the countdown label and starts the countdown for
        // this order.
        activity.setToolbarRightState(View.VISIBLE, R.string.fun_activity_count_down);
        activity.startCountdown(
                signUp.getFunActivitySerialno(),
                signUp.getOrderNumber(),
                eventDetail,
                signUp);
    }

    public final void initFormFields() {
        StayFunApplication application = (StayFunApplication) getActivity().getApplication();
        ProfileInfoEntity entity = StayFunApplication.getProfile();
        // The text is set before the watchers are attached, so pre-filling triggers neither of
        // them; this is why onActivityCreated calls updateNextButton afterwards.
        usernameField.setText(entity.getUsername());
        phoneField.setText(entity.getPhonenumber());
        // usernameWatcher is a field initialiser, so it already exists here; the phone watcher is
        // built fresh on each call.
        usernameField.addTextChangedListener(usernameWatcher);
        phoneField.addTextChangedListener(createPhoneTextWatcher());
        usernameLabel.setVisibility(View.VISIBLE);
        phoneLabel.setVisibility(View.VISIBLE);
    }

    public final boolean isUsernameEmpty() {
        // Trimming makes whitespace-only input count as empty; for example "  " trims to "" and
        // this returns true.
        return TextUtils.isEmpty(usernameField.getText().toString().trim());
    }

    public final boolean isPhoneEmpty() {
        return TextUtils.isEmpty(phoneField.getText().toString().trim());
    }

    public final boolean isFormValid() {
        // All three checks must pass. With a filled name and an empty phone, isPhoneEmpty fails
        // and && stops before the validator runs.
        return !isUsernameEmpty()
                && !isPhoneEmpty()
                && !InputValidator.isPhoneInvalid(phoneField);
    }

    public final void updateNextButton() {
        // Called from both watchers on each edit and once at start; each time the parent gets the
        // current validity, the label and submitClickListener.
        FunActivityFirstStepFragment parentFragment = (FunActivityFirstStepFragment) getParentFragment();

        parentFragment.setSubmitButton(isFormValid(), R.string.next_step, submitClickListener);
    }

    /**
     * Only afterTextChanged acts: any username edit recomputes the submit button.
     */
    public TextWatcher usernameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateNextButton();
        }
    };

    public final void observeMessages() {
        accountsViewModel.observeError(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                // Null or empty messages are ignored; any other message opens a dialog whose
                // dismiss and confirm do nothing further.
                if (message != null && !message.isEmpty())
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

    public final void observeLoading() {
        accountsViewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isLoading) {
                // Switches the base fragment's loading indicator to follow the view model's
                // loading state.
                if (isLoading) {
                    showLoading();
                } else {
                    hideLoading();
                }
            }
        });
    }

    public final void observeProfile() {
        accountsViewModel.observeProfile(this, new Observer<ProfileInfoEntity>() {
            @Override
            public void onChanged(ProfileInfoEntity profile) {
                // Each emitted profile is saved through KeyboardUtils and the keyboard is hidden.
                // The parent then swaps this child for FunActivitySignUpFragment, built with the
                // same six values this one received.
                KeyboardUtils.saveProfile(getActivity(), profile);
                KeyboardUtils.hideKeyboard(getContext(), getActivity().getCurrentFocus());

                final FunActivityFirstStepFragment dataInfoFragment
                        = (FunActivityFirstStepFragment) requireParentFragment();
                dataInfoFragment.replaceChildFragment(FunActivitySignUpFragment.newInstance(
                        coupons, signUp, ticketCounts, isStayfunPayment, screenName, eventDetail));
            }
        });
    }

    public View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Re-checks the phone at click time; an invalid number shows a message and sends
            // nothing.
            if (InputValidator.isPhoneInvalid(phoneField)) {
                KeyboardUtils.showMessage(baseActivity, getString(R.string.message_invalid_phone_number_hint));
                return;
            }

            // The text is sent untrimmed, unlike in the emptiness checks. The outcome arrives
            // through the profile, error and loading observers, not as a return value.
            final UpdateMemberData updateBody = new UpdateMemberData();
            updateBody.setUsername(usernameField.getText().toString());
            updateBody.setPhone(phoneField.getText().toString());
            accountsViewModel.updateMemberDetails(updateBody);
        }
    };
}
