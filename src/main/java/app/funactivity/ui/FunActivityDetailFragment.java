/*
 * Shows the details of one fun activity, chosen by the serial number passed through newInstance,
 * and lets the user buy tickets, open a map or view posters. onCreateView only looks up views.
 * onActivityCreated sets the toolbar and reads the arguments, creates the view model and its
 * observers the first time only, and then asks for the detail again each time it runs. The detail
 * observer stores the result in the detail field, which the purchase, place and poster handlers
 * read later. An empty result, or an error message, shows a dialog whose confirm sets result code
 * 5 and finishes the host activity. Purchasing first goes through the privacy check.
 */
package app.funactivity.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import app.account.BaseFragment;
import utils.KeyboardUtils;
import app.dialog.DialogCallback;
import app.dialog.MessageDialogProvider;
import app.privacy.PrivacyPresenter;
import app.util.DialogUtils;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.main.fun_activity.checked_in_out.PosterActivity;
import com.syvaro.stayfun.main.fun_activity.content.FunActivityEventFragmentActivity;
import com.syvaro.stayfun.main.fun_activity.content.step.first.FunActivityFirstStepFragment;
import com.syvaro.stayfun.option.data.BaseFunActivity;
import com.syvaro.stayfun.option.data.FunActivityCoupon;
import com.syvaro.stayfun.option.data.FunActivityEventsDetail;
import com.syvaro.stayfun.option.data.FunActivityImage;
import com.syvaro.stayfun.option.layout.view.ExpandableTextView;
import com.syvaro.stayfun_dev.viewmodel.funactivity.FunActivityDetailViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FunActivityDetailFragment extends BaseFragment implements View.OnClickListener {

    private FunActivityDetailViewModel viewModel;
    /**
     * Null until the view model first delivers a result. It is replaced on every delivery, and the
     * click handlers read it.
     */
    FunActivityEventsDetail detail;
    /**
     * Created again on each onActivityCreated and released in onDestroyView.
     */
    private PrivacyPresenter ticketHelper;

    private String serialNo;

    // 活動資訊
    private View dateLayout;
    private View placeLayout;
    private TextView titleText;
    private TextView dateText;
    private TextView placeText;
    private TextView hostText;
    private TextView coOrganizedLabel;
    private TextView coOrganizedText;
    private ExpandableTextView descriptionText;
    private LinearLayout accountLimitLayout;
    private AppCompatTextView accountLimitText;
    private AppCompatTextView accountRemainingText;
    private LinearLayout salesLimitLayout;
    private AppCompatTextView salesLimitText;
    private AppCompatTextView salesRemainingText;
    private Button purchaseButton;
    private View posterButton;
    // 描述框
    private ViewGroup transitionContainer;
    private View expandHiddenView;
    private Button expandButton;
    private ImageView arrowIcon;
    // 票券
    private RecyclerView couponList;
    private LinearLayout verifyLayout;
    private LinearLayout waitingListLayout;

    /**
     * Built lazily by getLoadingDialog and reused after that.
     */
    private MessageDialogProvider loadingDialog;

    public FunActivityDetailFragment() {
    }

    /**
     * The "serialNo" key must match the one readArguments reads back.
     */
    public static FunActivityDetailFragment newInstance(String serialNo) {
        Bundle args = new Bundle();
        args.putString("serialNo", serialNo);
        FunActivityDetailFragment fragment = new FunActivityDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean shouldInitHideKeyboard() {
        return false;
    }

    @Override
    public boolean isSwipeEnabled() {
        // Has a side effect: when more than one back-stack entry exists, it pops the top entry and
        // returns true. With one entry or none, it does nothing and returns false.
        if (requireActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getActivity().getSupportFragmentManager().popBackStack();
            return true;
        } else {
            return false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the poster and expand buttons get listeners here. The purchase listener is attached
        // in updatePurchaseButton, and the place listener only when a place exists, so both stay
        // inert until a detail is bound.
        View view = inflater.inflate(R.layout.fragment_event_detail, container, false);
        dateLayout = view.findViewById(R.id.dateLayout);
        placeLayout = view.findViewById(R.id.placeLayout);
        coOrganizedLabel = view.findViewById(R.id.coOrganizedLabelText);
        coOrganizedText = view.findViewById(R.id.coOrganiedText);
        titleText = view.findViewById(R.id.title);
        dateText = view.findViewById(R.id.date);
        placeText = view.findViewById(R.id.place);
        expandHiddenView = view.findViewById(R.id.expandWrapper);
        descriptionText = view.findViewById(R.id.description);
        hostText = view.findViewById(R.id.host);
        accountLimitLayout = view.findViewById(R.id.accountLimitLayout);
        accountLimitText = view.findViewById(R.id.accountLimit);
        accountRemainingText = view.findViewById(R.id.accountRemaining);
        salesLimitLayout = view.findViewById(R.id.salesLimitLayout);
        salesLimitText = view.findViewById(R.id.salesLimit);
        salesRemainingText = view.findViewById(R.id.salesRemaining);
        purchaseButton = view.findViewById(R.id.purchase);
        posterButton = view.findViewById(R.id.posterButton);
        posterButton.setOnClickListener(this);
        transitionContainer = view.findViewById(R.id.transitionContainer);
        expandButton = view.findViewById(R.id.expandButton);
        expandButton.setOnClickListener(this);
        arrowIcon = view.findViewById(R.id.arrowIcon);
        couponList = view.findViewById(R.id.couponList);
        verifyLayout = view.findViewById(R.id.verifyLayout);
        AppCompatTextView verifyText = view.findViewById(R.id.verifyText);
        waitingListLayout = view.findViewById(R.id.waitingListLayout);
        AppCompatTextView waitingListText = view.findViewById(R.id.waitingListText);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // readArguments must run before loadDetail, because loadDetail sends serialNo.
        setupToolbar();
        readArguments();

        // onActivityCreated can run again on the same fragment instance when its view is
        // recreated. The flag keeps the view model observers from being registered a second time.
        if (!initialized) {
            initialized = true;
            initViewModel();
            observeViewModel();
        }

        // Runs on every onActivityCreated, so coming back to this fragment fetches the detail
        // again.
        loadDetail();
    }

    boolean initialized = false;

    private void initViewModel() {
        // Scoped to this fragment, so the same view model instance survives for the fragment's
        // lifetime.
        viewModel = ViewModelProviders.of(this).get(FunActivityDetailViewModel.class);
        viewModel.initRepository(getContext());
    }

    private void observeViewModel() {
        observeLoading();
        observeDialogMessage();
        observeDetail();
    }

    private void setupToolbar() {
        FunActivityEventFragmentActivity activity = (FunActivityEventFragmentActivity) getActivity();
        // Throws if the fragment is detached, and the cast fails if the host is a different
        // activity.
        Objects.requireNonNull(activity).initToolBar(getString(R.string.title_activity_event_detail), true);
        activity.setToolbarLeftState(View.GONE, R.string.button_close);
    }

    private void readArguments() {
        ticketHelper = new PrivacyPresenter(getContext());
        // With no arguments, serialNo stays null and loadDetail sends null.
        if (getArguments() == null) return;

        serialNo = getArguments().getString("serialNo");
    }

    public void loadDetail() {
        viewModel.loadEventsDetail(serialNo);
    }

    @Override
    public void onClick(View v) {
        // Picks the action by comparing the view's identity with each stored view.
        if (v == purchaseButton) {
            // The first step opens only after the privacy check reports acceptance.
            ticketHelper.checkPrivacy(new PrivacyPresenter.PrivacyListener() {
                @Override
                public void onAccepted() {
                    openFirstStep();
                }
            });
        } else if (v == placeLayout) {
            // Only the first activity entry is used. This handler is set only in bindDetail, so
            // detail is non-null by the time it runs.
            String address = detail.getFunActivity().get(0).getActiveAddr();
            if (TextUtils.isEmpty(address)) return;
            KeyboardUtils.openMap(requireActivity(), address);
        } else if (v == posterButton) {
            openPoster();
        } else if (v == expandButton) {
            toggleDescription();

            Objects.requireNonNull(purchaseButton).setFocusableInTouchMode(true);
        }
    }

    private void openFirstStep() {
        FunActivityEventFragmentActivity activity = (FunActivityEventFragmentActivity) requireActivity();
        // Passes the current detail and an empty string to the first step.
        activity.showFragment(FunActivityFirstStepFragment.newInstance(detail, ""));
    }

    private void openPoster() {
        // Does nothing before the first detail arrives.
        if (detail == null) return;

        // Cast because PosterActivity.newIntent takes an ArrayList.
        ArrayList<FunActivityImage> images = (ArrayList<FunActivityImage>) detail.getFunActivityImages();

        if (images == null || images.isEmpty()) {
            DialogUtils.showMessageRes(getActivity(), R.string.title_activity_event_detail, R.string.message_no_poster);
            return;
        }

        startActivity(PosterActivity.newIntent(getActivity(), (ArrayList<FunActivityImage>) detail.getFunActivityImages()));
    }

    /**
     * A valid ticket gives the bg_two background and an enabled button. Otherwise the button gets
     * the disabled background and is disabled. Non-empty text from the server always wins. Without
     * it, the text is "buy ticket" when valid and "end of signup" when not.
     */
    private void updatePurchaseButton(boolean valid, String purchaseButtonText) {
        purchaseButton.setOnClickListener(this);
        String buttonText;
        boolean enabled;
        int background;

        if (valid) {
            background = R.drawable.bg_two;
            enabled = true;
        } else {
            background = R.drawable.bg_cyan_disabled;
            enabled = false;
        }

        if (!TextUtils.isEmpty(purchaseButtonText)) {
            buttonText = purchaseButtonText;
        } else {
            buttonText = valid ? StayFunApplication.getAppContext().getString(R.string.button_buy_ticket) :
                    StayFunApplication.getAppContext().getString(R.string.button_end_of_signup);
        }

        purchaseButton.setText(buttonText);
        purchaseButton.setBackgroundResource(background);
        purchaseButton.setEnabled(enabled);
    }

    private void bindDetail(FunActivityEventsDetail detail) {
        // A null coupon list leaves the list's existing adapter in place.
        setupCoupons(detail.getFunActivityCoupons());

        // Only the first entry drives the header. The observer calls this method only when the
        // list is non-empty.
        BaseFunActivity detailFirstPart = detail.getFunActivity().get(0);
        detailFirstPart.Get_Account_Log();

        titleText.setText(detailFirstPart.getActiveName());

        // The date row is hidden if either end of the range is missing.
        if (TextUtils.isEmpty(detailFirstPart.getActivityBeginDateString()) ||
                TextUtils.isEmpty(detailFirstPart.getActivityEndDateString())) {
            dateLayout.setVisibility(View.GONE);
        } else {
            String dateRange = detailFirstPart.getActivityBeginDateString() +
                    "~" + detailFirstPart.getActivityEndDateString();
            dateText.setText(dateRange);
        }

        if (TextUtils.isEmpty(detailFirstPart.getActivePlace())) {
            placeLayout.setVisibility(View.GONE);
        } else {
            placeText.setText(detailFirstPart.getActivePlace());
            placeLayout.setOnClickListener(this);
        }

        if (detailFirstPart.Check_Limit_Account_Count()) {
            accountLimitLayout.setVisibility(View.VISIBLE);
            // The limit includes the waiting list, e.g. 100 + 20 = 120. With 95 already counted,
            // 25 remain. The result goes negative if the count exceeds the total.
            int limitTotal = detailFirstPart.getAccountCountLimit() + detailFirstPart.getaccountWaitingListCount();
            int remaining = limitTotal - detailFirstPart.getTotalActivityCount();
            accountLimitText.setText(String.valueOf(limitTotal));
            accountRemainingText.setText(String.valueOf(remaining));
        } else {
            accountLimitLayout.setVisibility(View.GONE);
        }

        if (detailFirstPart.Check_Limit_Sales_Count()) {
            salesLimitLayout.setVisibility(View.VISIBLE);
            // Same arithmetic as the account limit, using sales figures and the signup count.
            int limitTotal = detailFirstPart.getSalesCountLimit() + detailFirstPart.getsalesWaitingListCount();
            int remaining = limitTotal - detailFirstPart.getSignupCount();
            salesLimitText.setText(String.valueOf(limitTotal));
            salesRemainingText.setText(String.valueOf(remaining));
        } else {
            salesLimitLayout.setVisibility(View.GONE);
        }

        // Must come before isOverflowing, since overflow depends on the text just set.
        descriptionText.setHtmlString(detail.getDescription());
        verifyLayout.setVisibility(detailFirstPart.hasToVerify() ? View.VISIBLE : View.GONE);
        waitingListLayout.setVisibility(detailFirstPart.isEnableWaitingList() ? View.VISIBLE : View.GONE);

        // Short text hides the expand controls. Long text starts out trimmed.
        if (!descriptionText.isOverflowing()) {
            hideExpandControls();
        } else {
            descriptionText.setTrimDisplay(true);
        }

        if (TextUtils.isEmpty(detailFirstPart.getActiveHost())) {
            hostText.setVisibility(View.GONE);
        } else {
            hostText.setText(detailFirstPart.getActiveHost());
        }

        if (TextUtils.isEmpty(detailFirstPart.getActiveCoOrganized())) {
            coOrganizedLabel.setVisibility(View.GONE);
            coOrganizedText.setVisibility(View.GONE);
        } else {
            coOrganizedText.setText(detailFirstPart.getActiveCoOrganized());
        }

        updatePurchaseButton(detail.hasValidTicket(), detail.getPurchaseButtonText());
    }

    /**
     * Built once with a loading title and close and confirm labels. Confirming it ends the host
     * activity through dialogListener.
     */
    private MessageDialogProvider getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new MessageDialogProvider(requireContext(),
                    R.drawable.ic_dialog_simple_logo,
                    getString(R.string.title_loading),
                    getString(R.string.close),
                    getString(R.string.confirm),
                    null);

            loadingDialog.setListener(dialogListener);
        }
        return loadingDialog;
    }

    /* DialogCallback */

    private DialogCallback dialogListener = new DialogCallback() {
        @Override
        public void onConfirm() {
            dismissAndFinish();
        }

        @Override
        public void onDismiss() {
        }
    };

    /* ViewModel Observer */

    private void observeDialogMessage() {
        viewModel.observeError(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                // Null or empty messages are ignored, so clearing the error shows nothing.
                if (message == null || message.isEmpty()) return;

                showDialog(message, new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        dismissAndFinish();
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
            }
        });
    }

    private void observeDetail() {
        viewModel.observeEventsDetail(this, new Observer<FunActivityEventsDetail>() {
            @Override
            public void onChanged(FunActivityEventsDetail result) {
                detail = result;
                // An empty or missing activity list would make bindDetail fail on get(0). The
                // dialog is shown instead, and its confirm closes the screen.
                if (detail.getFunActivity() == null || detail.getFunActivity().isEmpty()) {
                    getLoadingDialog().showDialog();
                } else {
                    bindDetail(detail);
                }
            }
        });
    }

    private void observeLoading() {
        viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                // The Boolean is unboxed, so a null value would throw.
                if (isLoading) showLoading();
                else hideLoading();
            }
        });
    }

    private void setupCoupons(List<FunActivityCoupon> coupons) {
        if (coupons == null) return;
        couponList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Turns off nested scrolling for the coupon list, so it does not take part in nested
        // scroll handling.
        couponList.setNestedScrollingEnabled(false);
        CouponAdapter adapter = new CouponAdapter(coupons);
        couponList.setAdapter(adapter);
    }

    private void dismissAndFinish() {
        // Sets result code 5 for the caller before finishing.
        requireActivity().setResult(5);
        getActivity().finish();
    }

    private void hideExpandControls() {
        expandHiddenView.setVisibility(View.GONE);
        expandButton.setVisibility(View.GONE);
        arrowIcon.setVisibility(View.GONE);
    }

    private void toggleDescription() {
        // Short descriptions have nothing to toggle, and their controls are already hidden by
        // bindDetail.
        if (!descriptionText.isOverflowing()) {
            return;
        }

        // Must run before the trim state changes, so the change in height is animated.
        TransitionManager.beginDelayedTransition(transitionContainer);

        descriptionText.setTrimDisplay(!descriptionText.isTrimmed());

        // Trimmed shows the expand text with the arrow at 0°. Expanded shows the collapse text
        // with the arrow turned -180°.
        expandButton.setText(descriptionText.isTrimmed()
                ? StayFunApplication.getAppContext().getString(R.string.button_expand_description)
                : StayFunApplication.getAppContext().getString(R.string.button_collapse_description));
        arrowIcon.setRotation(descriptionText.isTrimmed() ? 0 : -180);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // viewModel is null if the fragment is destroyed before onActivityCreated ran.
        if (viewModel != null) {
            viewModel.release();
        }

        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with readArguments, which creates a new helper on the next onActivityCreated.
        ticketHelper.release();
    }
}
