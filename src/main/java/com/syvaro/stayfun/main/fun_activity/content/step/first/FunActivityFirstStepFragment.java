/*
 * Runs the first step of signing up for an activity. It shows the activity's name, date and place,
 * a coupon list with a running total, and the privacy and PS agreement checkboxes.
 * onActivityCreated reads the detail and screen name that newInstance placed in the arguments,
 * then builds the coupon adapter and fills in the activity info. The view model and its observers
 * are created only once per fragment instance. Submitting validates the counts and agreements and
 * calls the view model's signUp. The sign-up result replaces the child container with
 * SignUpInfoFragment and briefly shows a reminder card. Back navigation and activity results go to
 * the current child fragment.
 */
package com.syvaro.stayfun.main.fun_activity.content.step.first;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.BaseFragment;
import app.dialog.DialogCallback;
import app.dialog.MessageDialogProvider;
import app.signup.SignUpInfoFragment;
import app.util.DialogUtils;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.main.fun_activity.content.FunActivityEventFragmentActivity;
import com.syvaro.stayfun.option.data.BaseFunActivity;
import com.syvaro.stayfun.option.data.FunActivityCoupon;
import com.syvaro.stayfun.option.data.FunActivityEventsDetail;
import com.syvaro.stayfun.option.data.FunActivitySignUp;
import com.syvaro.stayfun.option.data.SignUpValue;
import com.syvaro.stayfun_dev.view.webview.WebViewActivity;
import com.syvaro.stayfun_dev.viewmodel.funactivity.FunActivityDetailViewModel;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class FunActivityFirstStepFragment extends BaseFragment
        implements View.OnClickListener {

    /**
     * Milliseconds the reminder card stays visible after its show animation ends, before
     * hideReminderTask slides it out.
     */
    private static final int HIDE_REMINDER_CARD_DELAY_MS = 3000;

    public FunActivityDetailViewModel viewModel;
    public CouponListAdapter couponAdapter;
    /**
     * Taken from the adapter on submit and passed on to SignUpInfoFragment when the sign-up result
     * arrives.
     */
    public ArrayList<SignUpValue> signUpValues;
    public FunActivityEventsDetail activityDetail;
    public String activitySerialNo;
    public String screenName;

    public ImageView secondStepIcon;
    public ImageView thirdStepIcon;
    public ImageView fourthStepIcon;
    public TextView firstStepLabel;
    public TextView secondStepLabel;
    public TextView thirdStepLabel;
    public TextView fourthStepLabel;

    public TextView activityNameText;
    public TextView dateLabel;
    public TextView placeLabel;
    public TextView dateRangeText;
    public TextView placeText;

    public LinearLayout psContainer;
    public TextView activePsLink;
    public TextView privacyLink;

    public CheckBox privacyCheckBox;
    public CheckBox psCheckBox;

    public RecyclerView couponList;
    public CardView fragmentContainer;
    public Button submitButton;
    public NestedScrollView scrollView;
    public TextView totalPriceText;

    public CardView reminderCard;
    public TextView reminderText;
    public Handler handler = new Handler();

    public CardView summaryCard;

    public NumberFormat numberFormat = NumberFormat.getNumberInstance();

    /**
     * Keeps the view model and observers from being set up again when onActivityCreated runs more
     * than once for the same instance.
     */
    public boolean initialized = false;

    /**
     * Confirming the activity's alert dialog runs onEnterPage. With no child fragment on the back
     * stack, that opens the host's exit dialog.
     */
    public DialogCallback dialogCallback = new DialogCallback() {
        @Override
        public void onConfirm() {
            FunActivityFirstStepFragment.this.onEnterPage();
        }

        @Override
        public void onDismiss() {

        }
    };

    /**
     * The argument keys here must match those read back in readArguments.
     */
    public static FunActivityFirstStepFragment newInstance(FunActivityEventsDetail detail, String screenName) {
        Bundle args = new Bundle();
        args.putParcelable("funActivityEventsDetail", detail);
        args.putString("key_screen_name", screenName);
        FunActivityFirstStepFragment fragment = new FunActivityFirstStepFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The total starts at "0" until the adapter reports a change. The reminder text is set in
        // code rather than in the layout.
        View view = inflater.inflate(R.layout.fragment_fun_activity_event, container, false);
        this.secondStepIcon = view.findViewById(R.id.step_icon_secont);
        this.thirdStepIcon = view.findViewById(R.id.step_icon_third);
        this.fourthStepIcon = view.findViewById(R.id.step_icon_fourth);
        this.firstStepLabel = view.findViewById(R.id.applicant_text);
        this.secondStepLabel = view.findViewById(R.id.ticket_type_text);
        this.thirdStepLabel = view.findViewById(R.id.info_text);
        this.fourthStepLabel = view.findViewById(R.id.submit_text);

        this.activityNameText = view.findViewById(R.id.fun_activity_event_name_text);
        this.dateLabel = view.findViewById(R.id.fun_activity_event_date_label);
        this.placeLabel = view.findViewById(R.id.fun_activity_event_location_label);
        this.dateRangeText = view.findViewById(R.id.fun_activity_event_date_text);
        this.placeText = view.findViewById(R.id.fun_activity_event_location_text);
        this.psContainer = view.findViewById(R.id.ps_container);
        this.activePsLink = view.findViewById(R.id.ps_link);
        this.privacyLink = view.findViewById(R.id.terms_link);
        this.privacyLink.setOnClickListener(this);
        this.privacyCheckBox = view.findViewById(R.id.terms_checkbox);
        this.psCheckBox = view.findViewById(R.id.ps_checkbox);
        this.couponList = view.findViewById(R.id.coupon_list);
        this.fragmentContainer = view.findViewById(R.id.child_fragment_container);
        this.submitButton = view.findViewById(R.id.btn_submit);
        this.scrollView = view.findViewById(R.id.scroll_view_first_page);
        this.totalPriceText = view.findViewById(R.id.price_text);
        this.totalPriceText.setText("0");
        this.reminderCard = view.findViewById(R.id.reminder_card_view);
        this.reminderText = view.findViewById(R.id.reminder_text);
        this.reminderText.setText("請於15分鐘內完成報名");
        this.summaryCard = view.findViewById(R.id.summary_card);
        return view;
    }

    /**
     * Holds, for each step, the drawable ids for the second, third and fourth step icons. The
     * first step has no icon view here. Each constant turns on the icons up to and including its
     * own step.
     */
    public enum StepIndicator {
        FIRST_STEP(R.drawable.icon_step2_off, R.drawable.icon_step3_off, R.drawable.icon_step4_off),
        SECOND_STEP(R.drawable.icon_step2_on, R.drawable.icon_step3_off, R.drawable.icon_step4_off),
        THIRD_STEP(R.drawable.icon_step2_on, R.drawable.icon_step3_on, R.drawable.icon_step4_off),
        FOURTH_STEP(R.drawable.icon_step2_on, R.drawable.icon_step3_on, R.drawable.icon_step4_on);

        private int mSecondStepIconId, mThirdStepIconId, mFourthStepIconId;

        StepIndicator(int second, int third, int fourth) {
            this.mSecondStepIconId = second;
            this.mThirdStepIconId = third;
            this.mFourthStepIconId = fourth;
        }

        public int getSecondStepIconId() {
            return mSecondStepIconId;
        }

        public int getThirdStepIconId() {
            return mThirdStepIconId;
        }

        public int getFourthStepIconId() {
            return mFourthStepIconId;
        }
    }

    /**
     * Bolds the label of the current step and sets the others to normal. FIRST_STEP bolds the
     * first label, SECOND_STEP the second and THIRD_STEP the third. FOURTH_STEP falls to the
     * default branch, where no label is bold. The fourth label is always normal.
     */
    public void showStep(StepIndicator step) {
        secondStepIcon.setImageResource(step.getSecondStepIconId());
        thirdStepIcon.setImageResource(step.getThirdStepIconId());
        fourthStepIcon.setImageResource(step.getFourthStepIconId());
        int firstStepTypeface = Typeface.BOLD, secondStepTypeface, thirdStepTypeface;
        switch (step) {
            case FIRST_STEP:
                secondStepTypeface = thirdStepTypeface = Typeface.NORMAL;
                break;
            case SECOND_STEP:
                secondStepTypeface = Typeface.BOLD;
                firstStepTypeface = thirdStepTypeface = Typeface.NORMAL;
                break;
            case THIRD_STEP:
                secondStepTypeface = Typeface.NORMAL;
                firstStepTypeface = Typeface.NORMAL;
                thirdStepTypeface = Typeface.BOLD;
                break;
            default:
                secondStepTypeface = Typeface.NORMAL;
                firstStepTypeface = Typeface.NORMAL;
                thirdStepTypeface = Typeface.NORMAL;
                break;
        }
        firstStepLabel.setTypeface(null, firstStepTypeface);
        secondStepLabel.setTypeface(null, secondStepTypeface);
        thirdStepLabel.setTypeface(null, thirdStepTypeface);
        fourthStepLabel.setTypeface(null, Typeface.NORMAL);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume resets the indicator to the first step.
        this.showStep(StepIndicator.FIRST_STEP);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // readArguments must run before setupCouponList and bindActivityInfo, because both read
        // activityDetail. It also needs psContainer, which onCreateView looks up.
        super.onActivityCreated(savedInstanceState);
        setupToolbar();
        readArguments();
        if (!initialized) {
            initialized = true;
            initViewModel();
            initObservers();
        }
        setupCouponList();
        this.bindActivityInfo(this.activityDetail);
        // Throughout the fragment, only the first entry of getFunActivity is consulted. Here its
        // alert flag decides whether to show an alert dialog with its content.
        if (this.activityDetail.getFunActivity().get(0).isHasToAlert()) {
            MessageDialogProvider dialogProvider = new MessageDialogProvider(
                    requireContext(),
                    R.mipmap.icon_lgbt,
                    "請注意",
                    this.activityDetail.getFunActivity().get(0).getAlertContent(),
                    this.getString(R.string.str_btn_confirm),
                    this.getString(R.string.str_btn_cancel)
            );
            dialogProvider.setCallback(dialogCallback);
            dialogProvider.showDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to whatever fragment currently sits in the child container.
        getChildFragmentManager()
                .findFragmentById(fragmentContainer.getId())
                .onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Casts the host to FunActivityEventFragmentActivity, so this fragment can only be hosted by
     * that activity.
     */
    public final void setupToolbar() {
        FunActivityEventFragmentActivity activity = (FunActivityEventFragmentActivity) getActivity();
        activity.initToolBar(getString(R.string.str_title_apply), false);
        activity.setToolbarLeftState(View.VISIBLE, R.string.str_btn_cancel);
        activity.setToolbarRightState(View.GONE, R.string.str_btn_help);
    }

    public final void readArguments() {
        if (this.getArguments() != null) {
            this.activityDetail = (FunActivityEventsDetail) getArguments().getParcelable("funActivityEventsDetail");
            this.activitySerialNo = activityDetail.getFunActivity().get(0).getSerialno();
            this.screenName = this.getArguments().getString("key_screen_name");
            BaseFunActivity funActivity = activityDetail.getFunActivity().get(0);

            // The PS link is only shown when the activity has a PS title
            if (funActivity.getActivePsTitle() == null) {
                psContainer.setVisibility(View.GONE);
            } else {
                psContainer.setVisibility(View.VISIBLE);
                this.activePsLink.setText(funActivity.getActivePsTitle());
                this.activePsLink.setOnClickListener(this);
            }
        }
    }

    /**
     * A new adapter is built on every onActivityCreated. Its selection therefore starts empty each
     * time the view is rebuilt.
     */
    public final void setupCouponList() {
        couponList.setLayoutManager(new LinearLayoutManager(getActivity()));
        couponList.setNestedScrollingEnabled(false);
        couponAdapter = new CouponListAdapter();
        couponList.setAdapter(couponAdapter);
        couponAdapter.setCoupons(activityDetail.getFunActivityCoupons());
        couponAdapter.setTotalListener(new CouponTotalListener());
    }

    /**
     * Formats the total with the default locale's number grouping. For example, 12500 becomes
     * "12,500" where a comma groups thousands.
     */
    public class CouponTotalListener implements CouponListAdapter.OnCouponTotalChangedListener {
        @Override
        public void onCouponTotalChanged(int total) {
            if (totalPriceText != null) {
                totalPriceText.setText(String.valueOf(numberFormat.format(total)));
            }
        }
    }

    public final void initObservers() {
        observeLoading();
        observeMessages();
        observeSignUp();
    }

    public final void initViewModel() {
        this.viewModel = ViewModelProviders.of(this)
                .get(FunActivityDetailViewModel.class);
        this.viewModel.initRepository(getContext());
    }

    /**
     * Clears the container's views before the BaseFragment replaceFragment helper installs the new
     * child.
     */
    public void replaceChildFragment(Fragment fragment) {
        this.fragmentContainer.removeAllViews();
        replaceFragment(fragment, getChildFragmentManager(), fragmentContainer.getId());
    }

    public final void observeSignUp() {
        // On each sign-up result, hides the summary card and hands the child fragment several
        // values. These are the coupon list, the result, the submitted selection, the first
        // activity's payment-type flag, the screen name and the full detail.
        this.viewModel.observeSignUp(this, new Observer<FunActivitySignUp>() {
            @Override
            public void onChanged(FunActivitySignUp service) {
                summaryCard.setVisibility(View.INVISIBLE);
                FunActivityFirstStepFragment.this.replaceChildFragment(
                        SignUpInfoFragment.newInstance(
                                (ArrayList<FunActivityCoupon>) activityDetail.getFunActivityCoupons(),
                                service,
                                signUpValues,
                                ((BaseFunActivity) activityDetail.getFunActivity().get(0)).isStayfunPaymentType(),
                                screenName,
                                activityDetail));
                showReminderCard();
            }
        });
    }

    /**
     * Starts the card transparent and fades it in over 250 ms at translationY 0. The delayed hide
     * is posted only once that animation ends.
     */
    public final void showReminderCard() {
        this.reminderCard.setVisibility(View.VISIBLE);
        this.reminderCard.setAlpha(0);
        this.reminderCard.animate()
                .translationY(0)
                .alpha(1)
                .setDuration(250)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (handler != null) {
                            handler.postDelayed(hideReminderTask, HIDE_REMINDER_CARD_DELAY_MS);
                        }
                    }
                });
    }

    /**
     * Slides the card down by its own height while fading it out over 250 ms. When done, it sets
     * the card to GONE and drops any still-pending hide task.
     */
    public final void hideReminderCard() {
        this.reminderCard.animate()
                .translationY(this.reminderCard.getHeight())
                .alpha(0)
                .setDuration(250)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        reminderCard.setVisibility(View.GONE);
                        handler.removeCallbacks(hideReminderTask);
                    }
                });
    }

    public Runnable hideReminderTask = new Runnable() {
        @Override
        public void run() {
            hideReminderCard();
        }
    };

    public final void observeLoading() {
        this.viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                // The observed Boolean is unboxed here to choose between the loading indicator's
                // show and hide.
                if (isLoading) {
                    showLoading();
                } else {
                    hideLoading();
                }
            }
        });
    }

    public final void observeMessages() {
        this.viewModel.observeError(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                // Null or empty error strings produce no dialog. Both dialog callbacks do nothing.
                if (message != null && !message.isEmpty()) {
                    FunActivityFirstStepFragment.this.showDialog(message, new DialogCallback() {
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

    @Override
    public void onClick(View view) {
        if (view == this.activePsLink) {
            String activePS = activityDetail.getFunActivity().get(0).getActivePS();
            if (TextUtils.isEmpty(activePS)) {
                activePS = getString(R.string.str_active_ps_empty);
            }
            startActivity(TextActivity.createIntent(this.getActivity(), activePS, R.string.str_title_active_ps));
        } else if (view == this.privacyLink) {
            if (hasPointModel()) {
                startActivity(WebViewActivity.createIntent(getContext(), "https://privacy.example/Home/Privacy/Inn", getString(R.string.str_info_privacy_policy), false));
            } else {
                startActivity(WebViewActivity.createIntent(getContext(), "https://privacy.example/Home/Privacy", getString(R.string.str_info_privacy_policy), false));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing hideReminderTask stops a pending hide from running after the fragment is
        // destroyed. The view model is released only if it was created.
        handler.removeCallbacks(hideReminderTask);
        if (viewModel != null) {
            viewModel.release();
        }
    }

    @Override
    public boolean isSwipeEnabled() {
        super.isSwipeEnabled();
        this.onEnterPage();
        return true;
    }

    @Override
    public void onEnterPage() {
        // With an empty child back stack, it asks the host activity for its exit dialog. Otherwise
        // it delegates to the child fragment, provided that child is a BaseFragment.
        if (this.getChildFragmentManager().getBackStackEntryCount() == 0) {
            ((FunActivityEventFragmentActivity) getActivity()).showExitDialog();
        } else {
            Fragment fragment = this.getChildFragmentManager().findFragmentById(fragmentContainer.getId());
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).onEnterPage();
            }
        }
    }

    @Override
    public void navigateNext() {
        // Delegates only when the current child is a BaseFragment; otherwise it does nothing.
        Fragment fragment = this.getChildFragmentManager().findFragmentById(fragmentContainer.getId());
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).navigateNext();
        }
    }

    /**
     * Attached to the submit button through updateSubmitButton. signUp is called only after
     * validateSignUp passes.
     */
    public View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            signUpValues = couponAdapter.getSelectedValues();
            if (validateSignUp(signUpValues)) {
                viewModel.signUp(activitySerialNo, signUpValues);
            }
        }
    };

    /**
     * Sums every selected count, and a total of 0 shows the zero-ticket message. The agreement
     * checks then run in order. When the PS row is visible and both boxes are unticked, one
     * combined message appears; next comes a missing privacy tick, then a missing PS tick. Each
     * failure scrolls the page to the fragment view's width and height, taking it toward its end,
     * and returns false.
     */
    public final boolean validateSignUp(List<SignUpValue> signUpValues) {
        int count = 0;
        for (SignUpValue value : signUpValues) {
            count += value.getValue();
        }
        if (count == 0) {
            DialogUtils.showMessageResWithCallback(
                    getActivity(),
                    R.string.str_msg_ticket_zero,
                    R.string.str_dialog_ok,
                    null
            );
            return false;
        }

        BaseFunActivity activity = activityDetail.getFunActivity().get(0);
        if (!this.privacyCheckBox.isChecked() &&
                this.psContainer.getVisibility() == View.VISIBLE && !this.psCheckBox.isChecked()) {
            DialogUtils.showMessageWithCallback(
                    getActivity(),
                    R.string.str_msg_accept_terms,
                    "請同意隱私權政策與" + activity.getActivePsTitle(),
                    null,
                    false);
            this.scrollView.scrollTo(this.requireView().getWidth(), this.getView().getHeight());
            return false;
        } else if (!this.privacyCheckBox.isChecked()) {
            DialogUtils.showMessageWithCallback(
                    getActivity(),
                    R.string.str_msg_accept_terms,
                    "請同意隱私權政策",
                    null,
                    false);
            this.scrollView.scrollTo(this.requireView().getWidth(), this.getView().getHeight());
            return false;
        } else if (this.psContainer.getVisibility() == View.VISIBLE && !this.psCheckBox.isChecked()) {
            DialogUtils.showMessageWithCallback(
                    getActivity(),
                    R.string.str_msg_accept_terms,
                    "請同意" + activity.getActivePsTitle(),
                    null,
                    false);
            this.scrollView.scrollTo(this.requireView().getWidth(), this.getView().getHeight());
            return false;
        }
        return true;
    }

    /**
     * True when the first activity's first point model is non-null and its code equals 1.
     */
    public final boolean hasPointModel() {
        return this.activityDetail.getFunActivity().get(0).getPointModel().get(0) != null && this.activityDetail.getFunActivity().get(0).getPointModel().get(0).getCode() == 1;
    }

    /**
     * Passing true gives the submit text and an enabled button. Passing false gives the
     * str_repeat_sign_on text and a disabled button. The same click listener is attached in both
     * cases.
     */
    public final void updateSubmitButton(boolean shouldSubmit) {
        int id = this.getSubmitTextRes(shouldSubmit);
        setSubmitButton(shouldSubmit, id, submitClickListener);
    }

    public final int getSubmitTextRes(final boolean shouldSubmit) {
        int id;
        if (shouldSubmit) {
            id = R.string.str_btn_submit;
        } else {
            id = R.string.str_repeat_sign_on;
        }
        return id;
    }

    /**
     * The enabled flag chooses both the background color resource and whether the button accepts
     * clicks.
     */
    public void setSubmitButton(final boolean enabled, final int textId, final View.OnClickListener listener) {
        this.submitButton.setOnClickListener(listener);
        this.submitButton.setText(textId);
        this.submitButton.setBackgroundResource(enabled ? R.color.common_bg_button_enable : R.color.common_bg_button_unable);
        this.submitButton.setEnabled(enabled);
    }

    /**
     * The date row is shown only when both the begin and end strings are non-empty, formatted as
     * "begin~end". The place row is hidden when the place is empty. hasValidTicket decides whether
     * the submit button is enabled.
     */
    public final void bindActivityInfo(final FunActivityEventsDetail detail) {
        BaseFunActivity activity = detail.getFunActivity().get(0);
        this.activityNameText.setText(activity.getActiveName());
        if (!TextUtils.isEmpty(activity.getActivityBeginDateString()) && !TextUtils.isEmpty(activity.getActivityEndDateString())) {
            this.dateRangeText.setText(String.format("%s~%s", activity.getActivityBeginDateString(), activity.getActivityEndDateString()));
        } else {
            this.dateLabel.setVisibility(View.GONE);
            this.dateRangeText.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(activity.getActivePlace())) {
            this.placeLabel.setVisibility(View.GONE);
            this.placeText.setVisibility(View.GONE);
        } else {
            this.placeText.setText(activity.getActivePlace());
        }
        this.updateSubmitButton(detail.hasValidTicket());
    }
}
