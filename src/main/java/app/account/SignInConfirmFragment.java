/*
 * Shows one participant's sign-up details for an activity and lets the user toggle that person's
 * sign-in and sign-out through FunActivitySignInViewModel. onActivityCreated reads the arguments,
 * fills the rows, registers observers and then calls requestSubmit. The status that comes back is
 * stored in signInStatus and restyles both buttons. Clicks are ignored until that status exists;
 * after that, a click stores the matching modify status and opens a confirm dialog. The dialog
 * listener passes that status to submitSignIn, which builds a FunActivitySignInEntity and picks
 * one of two view model calls based on the current status.
 */
package app.account;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import app.dialog.DialogCallback;
import app.util.DialogUtils;
import com.syvaro.stayfun.option.data.ColumnData;
import com.syvaro.stayfun.option.data.FunActivitySignInStatus;
import com.syvaro.stayfun.option.data.FunActivitySignUpPersonInformation;
import com.syvaro.stayfun_dev.R;
import com.syvaro.stayfun_dev.entity.FunActivitySignInEntity;
import com.syvaro.stayfun_dev.viewmodel.funactivity.FunActivitySignInViewModel;
import form.FormColumn;

public class SignInConfirmFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Argument keys; each must be distinct because all four share one Bundle.
     */
    private static final String KEY_PERSON_INFO = "key_person_information";
    private static final String KEY_SING_IN_SERIAL_NO = "key_sign_in_serial_no";
    private static final String KEY_FUN_ACTIVITY_SERIALNO = "key_fun_activity_serial_no";
    private static final String KEY_WAITING_SEQUENCE = "key_sign_in_wating_sequence";

    public Button signInButton;
    public Button signOutButton;

    public TextView couponNameView;
    public TextView paymentSerialView;
    public TextView accountIdView;
    public TextView accountNameView;
    public TextView emailView;
    public TextView phoneView;
    public TextView addressView;
    public TextView personalIdView;
    public TextView contactNoteView;
    public TextView waitingSequenceView;

    public View accountIdContainer;
    public View accountNameContainer;
    public View emailContainer;
    public View phoneContainer;
    public View addressContainer;
    public View personalIdContainer;
    public View contactNoteContainer;

    /**
     * Read from the arguments in initViewModel, and every binding, request and dialog message
     * reads it, so it has to be set before bindPersonInfo runs.
     */
    public FunActivitySignUpPersonInformation personInfo;
    /**
     * Null until the first update reaches observeStatus, and onClick returns early while it is
     * null.
     */
    public FunActivitySignInStatus signInStatus;
    public FunActivitySignInViewModel signInViewModel;

    public String funActivitySerialNo;
    public String signInSerialNo;
    // Status sent when the confirm dialog is accepted
    public int modifyStatus;

    /**
     * Ignores which button was pressed and sends the modifyStatus stored by the most recent
     * onClick.
     */
    public DialogUtils.ClickListener dialogClickListener = new DialogUtils.ClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            submitSignIn(modifyStatus);
        }
    };

    public SignInConfirmFragment() {
    }

    /**
     * The person info is stored as a Parcelable and the three strings as plain values; a null
     * waitingSequence keeps the waiting-sequence view as laid out.
     */
    public static SignInConfirmFragment newInstance(
            FunActivitySignUpPersonInformation info,
            String funActivitySerialno,
            String signInSerialNo,
            String waitingSequence) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_PERSON_INFO, info);
        args.putString(KEY_FUN_ACTIVITY_SERIALNO, funActivitySerialno);
        args.putString(KEY_SING_IN_SERIAL_NO, signInSerialNo);
        args.putString(KEY_WAITING_SEQUENCE, waitingSequence);
        SignInConfirmFragment fragment = new SignInConfirmFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Groups the three observer registrations, and onActivityCreated calls it before
     * requestSubmit.
     */
    public final void observeData() {
        observeLoading();
        observeMessages();
        observeStatus();
    }

    /**
     * Asks the view model for this person's sign-in state, keyed by the activity, coupon, payment,
     * order and sign-in serial numbers.
     */
    public final void requestSubmit() {
        signInViewModel.signInWithDetails(
                                funActivitySerialNo,
                                personInfo.getCouponSerialno(),
                                personInfo.getPaymentSerialno(),
                                personInfo.getOrderNumber(),
                                signInSerialNo);
    }

    /**
     * The modifyStatus parameter is the value chosen in onClick, and the entity carries it
     * together with the person's payment, coupon and order identifiers.
     */
    public final void submitSignIn(int modifyStatus) {
        FunActivitySignInEntity entity = new FunActivitySignInEntity();
        entity.setPaymentSerialno(personInfo.getPaymentSerialno());
        entity.setCouponSerialno(personInfo.getCouponSerialno());
        entity.setFunActivitySerialno(funActivitySerialNo);
        entity.setModifyStatus(modifyStatus);
        entity.setOrderNumber(personInfo.getOrderNumber());

        // A status still in its create state goes through signIn; otherwise the existing sign log
        // serial number from the status is sent with signInWithCode.
        if (signInStatus.isCreateStatus()) {
            signInViewModel.signIn(signInSerialNo, entity);
        } else {
            signInViewModel.signInWithCode(
                            signInSerialNo,
                            signInStatus.getSignLogSerialno(),
                            entity);
        }
    }

    public final void initViewModel() {
        // Scoped to this fragment through ViewModelProviders, so the same instance is returned
        // while the fragment lives, including across configuration changes.
        signInViewModel = ViewModelProviders.of(this).get(FunActivitySignInViewModel.class);
        signInViewModel.initRepository(getContext());

        if (getArguments() == null) {
            return;
        }

        // Touches waitingSequenceView, so this has to run after onCreateView has found it, and a
        // null sequence leaves that view's layout visibility untouched.
        if (getArguments().getString(KEY_WAITING_SEQUENCE) != null) {
            waitingSequenceView.setVisibility(View.VISIBLE);
            waitingSequenceView.setText(getArguments().getString(KEY_WAITING_SEQUENCE));
        }

        personInfo = getArguments().getParcelable(KEY_PERSON_INFO);
        funActivitySerialNo = getArguments().getString(KEY_FUN_ACTIVITY_SERIALNO);
        signInSerialNo = getArguments().getString(KEY_SING_IN_SERIAL_NO);
    }

    public final void setupViews() {
        initToolbar(R.string.sign_in_detail);
        setToolbarRightState(View.GONE, R.string.toolbar_funactivity_title);
    }

    public final void bindPersonInfo() {
        couponNameView.setText(personInfo.getCouponName());
        showUserInfoRows();
    }

    public final void showUserInfoRows() {
        // The short payment serial is set every time, unlike the optional rows below.
        paymentSerialView.setText(personInfo.getPaymentShortSerialno());

        View container = null;
        TextView targetView = null;

        // Each column name is matched against a FormColumn id to pick a row. For example, a column
        // whose name equals FormColumn.EMAIL_ADDRESS.getId() and whose value is not empty makes
        // emailContainer visible and puts the value in emailView. Unknown names are skipped, and a
        // repeated name overwrites the earlier text.
        for (ColumnData column : personInfo.getUserInfoList()) {
            if (column.getColumnName().equals(FormColumn.ACCOUNT_ID.getId())) {
                container = accountIdContainer;
                targetView = accountIdView;
            } else if (column.getColumnName().equals(FormColumn.ACCOUNT_NAME.getId())) {
                container = accountNameContainer;
                targetView = accountNameView;
            } else if (column.getColumnName().equals(FormColumn.EMAIL_ADDRESS.getId())) {
                container = emailContainer;
                targetView = emailView;
            } else if (column.getColumnName().equals(FormColumn.PHONE.getId())) {
                container = phoneContainer;
                targetView = phoneView;
            } else if (column.getColumnName().equals(FormColumn.CONTACT_ADDRESS.getId())) {
                container = addressContainer;
                targetView = addressView;
            } else if (column.getColumnName().equals(FormColumn.PERSONAL_ID.getId())) {
                container = personalIdContainer;
                targetView = personalIdView;
            } else if (column.getColumnName().equals(FormColumn.CONTACT_PS.getId())) {
                container = contactNoteContainer;
                targetView = contactNoteView;
            } else {
                continue;
            }

            // An empty value does not hide a row; the container just keeps the visibility set in
            // the layout.
            if (!column.getColumnValue().isEmpty()) {
                container.setVisibility(View.VISIBLE);
                targetView.setText(column.getColumnValue());
            }
        }
    }

    public final void updateButtons() {
        // Each button is styled on its own: the active state gets the cyan border, cyan text and
        // the past-tense label, and the inactive state gets a grey background with white text.
        boolean isSignIn = signInStatus.isSignIn();
        if (isSignIn) {
            signInButton.setBackgroundResource(R.drawable.border_cyan_button);
        } else {
            signInButton.setBackgroundColor(getResources().getColor(R.color.border_grey));
        }
        signInButton.setText(isSignIn ? R.string.signed_in : R.string.sign_in);
        signInButton.setTextColor(getResources().getColor(
                isSignIn ? R.color.text_cyan : R.color.white));

        boolean isSignOut = signInStatus.isSignOut();
        if (isSignOut) {
            signOutButton.setBackgroundResource(R.drawable.border_cyan_button);
        } else {
            signOutButton.setBackgroundColor(getResources().getColor(R.color.border_grey));
        }
        signOutButton.setText(isSignOut ? R.string.signed_out : R.string.sign_out);
        signOutButton.setTextColor(getResources().getColor(
                isSignOut ? R.color.text_cyan : R.color.white));
    }

    public final void observeMessages() {
        signInViewModel.observeError(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                // Null or empty messages are ignored, and confirming the error dialog pops the
                // back stack, leaving this screen.
                if (message != null && !message.isEmpty()) {
                    showDialog(message, new DialogCallback() {
                        @Override
                        public void onConfirm() {
                            getFragmentManager().popBackStack();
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
        signInViewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                // Shows or hides the loading indicator to match the view model's flag.
                if (isLoading) {
                    showLoading();
                } else {
                    hideLoading();
                }
            }
        });
    }

    public final void observeStatus() {
        signInViewModel.observeSignInStatus(this, new Observer<FunActivitySignInStatus>() {
            @Override
            public void onChanged(FunActivitySignInStatus signInStatus) {
                // The parameter shadows the field, so the outer-class qualifier is needed to keep
                // the status for onClick and submitSignIn.
                SignInConfirmFragment.this.signInStatus = signInStatus;
                updateButtons();
            }
        });
    }

    /**
     * The title and both button labels are string resource ids while the message is already text,
     * and null is passed where a second callback would go.
     */
    public final void showConfirmDialog(int title, String message, int positiveId, int negativeId) {
        DialogUtils.DialogParams dialogParams =
                new DialogUtils.DialogParams();
        dialogParams.setTitleRes(title);
        dialogParams.setMessage(message);
        dialogParams.setPositiveTextRes(positiveId);
        dialogParams.setNegativeTextRes(negativeId);
        DialogUtils.showParamsWithCallback(
                getActivity(),
                dialogParams,
                dialogClickListener,
                null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Order matters here: initViewModel fills personInfo and the serial numbers that
        // bindPersonInfo and requestSubmit read, and the observers are registered before the
        // request is made.
        setupViews();
        initViewModel();
        bindPersonInfo();
        observeData();

        requestSubmit();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signin_confirm, null);
        couponNameView = view.findViewById(R.id.couponName);
        paymentSerialView = view.findViewById(R.id.paymentSerial);
        accountIdView = view.findViewById(R.id.accountId);
        accountNameView = view.findViewById(R.id.accountName);
        emailView = view.findViewById(R.id.email);
        phoneView = view.findViewById(R.id.phone);
        addressView = view.findViewById(R.id.address);
        personalIdView = view.findViewById(R.id.personalId);
        contactNoteView = view.findViewById(R.id.contactNote);

        accountIdContainer = view.findViewById(R.id.accountIdContainer);
        accountNameContainer = view.findViewById(R.id.accountNameContainer);
        emailContainer = view.findViewById(R.id.emailContainer);
        phoneContainer = view.findViewById(R.id.phoneContainer);
        addressContainer = view.findViewById(R.id.addressContainer);
        personalIdContainer = view.findViewById(R.id.personalIdContainer);
        contactNoteContainer = view.findViewById(R.id.contactNoteContainer);

        signInButton = view.findViewById(R.id.signIn);
        // Both buttons share this fragment's onClick, which tells them apart by reference.
        signInButton.setOnClickListener(this);
        signOutButton = view.findViewById(R.id.signOut);
        signOutButton.setOnClickListener(this);

        waitingSequenceView = view.findViewById(R.id.waitingSequence);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Without a status neither button can choose a modify status, so the click is dropped.
        if (signInStatus == null) {
            return;
        }
        if (v == signInButton) {
            // Taken from the current status before the dialog opens, so the later submit uses the
            // status as it was at click time.
            modifyStatus = signInStatus.getSignInModifyStatus();

            String bodyMessage;
            int positiveString;
            int negativeString;

            // When the person is already signed in, the dialog offers to cancel the sign-in;
            // otherwise it confirms signing in, with a line break after the person's name.
            if (signInStatus.isSignIn()) {
                bodyMessage = personInfo.getUserInfo(FormColumn.ACCOUNT_NAME) + " "
                        + getString(R.string.cancel_signin_confirm);
                positiveString = R.string.cancel_sign_in_submit;
                negativeString = R.string.cancel;
            } else {
                bodyMessage = personInfo.getUserInfo(FormColumn.ACCOUNT_NAME) + " \n"
                        + getString(R.string.signin_confirm);
                positiveString = R.string.sign_in_submit;
                negativeString = R.string.ok;
            }

            showConfirmDialog(R.string.sign_in_dialog_title,
                    bodyMessage,
                    positiveString,
                    negativeString);
        } else if (v == signOutButton) {
            // Mirrors the sign-in branch, using the sign-out status, texts and dialog title.
            modifyStatus = signInStatus.getSignOutModifyStatus();

            String bodyMessage;
            int positiveString;
            int negativeString;

            if (signInStatus.isSignOut()) {
                bodyMessage = personInfo.getUserInfo(FormColumn.ACCOUNT_NAME) + " "
                        + getString(R.string.cancel_signout_confirm);
                positiveString = R.string.cancel_sign_out_submit;
                negativeString = R.string.cancel;
            } else {
                bodyMessage = personInfo.getUserInfo(FormColumn.ACCOUNT_NAME) + " \n"
                        + getString(R.string.signout_confirm);
                positiveString = R.string.sign_out_submit;
                negativeString = R.string.ok;
            }

            showConfirmDialog(R.string.sign_out_detail,
                    bodyMessage,
                    positiveString,
                    negativeString);
        }
    }
}
