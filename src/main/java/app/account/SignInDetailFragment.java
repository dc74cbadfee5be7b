/*
 * Loads the sign-in information for one activity by its serial number and shows the activity's
 * name, date range and place above a list of sign-in forms. On first creation it builds the view
 * model, requests the data and registers observers. The result arrives in observeSignIn, which
 * stores it and binds the views when forms exist. When the view is recreated while signIn is still
 * held, the stored result is bound again without a new request.
 */
package app.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.DialogCallback;
import app.funactivity.ui.SignUpFormAdapter;
import com.syvaro.stayfun.option.data.FunActivityInfo;
import com.syvaro.stayfun.option.data.FunActivitySignIn;
import com.syvaro.stayfun_dev.R;
import com.syvaro.stayfun_dev.viewmodel.funactivity.FunActivitySignInViewModel;
import decoration.ItemSpacingDecoration;

public class SignInDetailFragment extends BaseFragment {

    private static final String KEY_FUN_ACTIVITY_SERIALNO = "funActivitySerialNo";

    public TextView activityNameView;
    public TextView activityDateView;
    public TextView activityPlaceView;
    public RecyclerView signInFormList;
    public View dateContainer;
    public View placeContainer;

    public SignUpFormAdapter signInFormAdapter;

    public FunActivitySignInViewModel signInViewModel;

    public String funActivitySerialNo;
    /**
     * Latest loaded result, kept across view recreation so onActivityCreated can rebind without
     * reloading.
     */
    public FunActivitySignIn signIn;

    public SignInDetailFragment() {
    }

    public static SignInDetailFragment newInstance(String funActivitySerialno) {
        Bundle args = new Bundle();
        args.putString(KEY_FUN_ACTIVITY_SERIALNO, funActivitySerialno);
        SignInDetailFragment fragment = new SignInDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public final void observeData() {
        observeLoading();
        observeMessages();
        observeSignIn();
    }

    public final void requestSignIn() {
        signInViewModel.loadSignInInfo(funActivitySerialNo);
    }

    public final void initViewModel() {
        signInViewModel = ViewModelProviders.of(this).get(FunActivitySignInViewModel.class);
        signInViewModel.initRepository(getContext());

        if (getArguments() == null) {
            return;
        }
        // Without arguments the serial number stays null and is still passed to loadSignInInfo.
        funActivitySerialNo = getArguments().getString(KEY_FUN_ACTIVITY_SERIALNO);
    }

    public final void bindActivityInfo() {
        FunActivityInfo info = signIn.getFunActivityInfo();

        activityNameView.setText(info.getActiveName());
        String startdate = info.getActiveBegindatestring();
        String endDate = info.getActiveEnddatestring();
        // The date row needs both ends and is hidden if either is empty. The text joins the two
        // with a tilde, so a begin of A and an end of B shows as A~B.
        dateContainer.setVisibility(TextUtils.isEmpty(startdate) || TextUtils.isEmpty(endDate) ? View.GONE : View.VISIBLE);
        activityDateView.setText(startdate + "~" + endDate);
        // The place row follows the same rule with the single place value.
        placeContainer.setVisibility(TextUtils.isEmpty(info.getActivePlace()) ? View.GONE : View.VISIBLE);
        activityPlaceView.setText(info.getActivePlace());
    }

    public final void setupSignInForms() {
        // A fresh adapter is built on each call, because on the rebind path the RecyclerView
        // belongs to a newly inflated view.
        signInFormAdapter = new SignUpFormAdapter();
        signInFormList.setAdapter(signInFormAdapter);
        signInFormAdapter.setForms(getActivity(), signIn.getSignInFormList());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        signInFormList.setLayoutManager(layoutManager);
        signInFormList.addItemDecoration(new ItemSpacingDecoration());
        // setHasFixedSize tells the RecyclerView that changes to its items do not alter its own
        // size.
        signInFormList.setHasFixedSize(true);
    }

    public final void observeMessages() {
        signInViewModel.observeError(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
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
                if (isLoading) {
                    showLoading();
                } else {
                    hideLoading();
                }
            }
        });
    }

    public final void observeSignIn() {
        signInViewModel.observeSignInResult(this, new Observer<FunActivitySignIn>() {
            @Override
            public void onChanged(FunActivitySignIn funActivitySignIn) {
                signIn = funActivitySignIn;
                // A result with no forms is stored but nothing is bound, so the header views keep
                // their layout text and visibility.
                if (signIn.getSignInFormList() == null || signIn.getSignInFormList().size() == 0) {
                    return;
                }
                setupSignInForms();
                bindActivityInfo();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Already loaded (e.g. returning from the back stack): only rebind the views
        if (signIn != null) {
            setupSignInForms();
            bindActivityInfo();
            return;
        }

        // The rebind path above skips this step and relies on the view model and observers set up
        // on the first pass for this fragment instance.
        initViewModel();
        requestSignIn();
        observeData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup_detail, null);
        activityNameView = view.findViewById(R.id.activityName);
        activityDateView = view.findViewById(R.id.activityDate);
        activityPlaceView = view.findViewById(R.id.activityPlace);
        signInFormList = view.findViewById(R.id.signForms);
        dateContainer = view.findViewById(R.id.dateContainer);
        placeContainer = view.findViewById(R.id.placeContainer);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume rather than once at creation, so the toolbar's right side is
        // reset whenever this screen returns to the front.
        setToolbarRightState(View.GONE, R.string.toolbar_funactivity_title);
    }
}
