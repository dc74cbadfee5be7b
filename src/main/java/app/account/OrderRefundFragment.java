/*
 * Third step of a refund flow hosted as a child of CouponRefundStepFragment: shows the refund
 * calculation, collects recipient details when needed, and submits the refund. The parentPage
 * argument picks the mode: 0 for a coupon exchange order built by newInstanceFromOrder, 1 for
 * event tickets built by newInstanceFromActivity. On activity creation it reads arguments, fills
 * user fields, registers view-model observers and requests a refund calculation whose result fills
 * the footer rows. In mode 0, submitting updates the member first; the profile observer then saves
 * the profile and requests the refund, and the success dialogs finish the host activity with
 * RESULT_OK on confirm. Mode 1 posts the refund directly and handles the reply in
 * RefundApiCallback.
 */
package app.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import utils.KeyboardUtils;
import app.dialog.ContentDialogProvider;
import app.dialog.DialogCallback;
import app.dialog.MessageDialogProvider;
import app.databinding.RefundInformationFragmentBinding;
import app.util.DialogUtils;

import com.google.gson.reflect.TypeToken;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.option.apidata.ApiUrl;
import com.syvaro.stayfun.option.apidata.BaseApiCallback;
import com.syvaro.stayfun.option.data.BaseFunActivity;
import com.syvaro.stayfun.option.data.FunActivityTicketInfo;
import com.syvaro.stayfun.option.data.RefundData;
import com.syvaro.stayfun.option.data.UpdateMemberData;
import com.syvaro.stayfun.option.util.ApiErrorCode;
import com.syvaro.stayfun_dev.entity.OrderCouponInfoEntity;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;
import com.syvaro.stayfun_dev.entity.RefundCalculateEntity;
import com.syvaro.stayfun_dev.viewmodel.order.OrderDetailViewModel;

import couponrefund.CouponRefundStepFragment;
import couponrefund.CouponRefundStepFragment.ConfirmDialogType;
import couponrefund.CouponRefundStepFragment.StepIcon;

import java.util.ArrayList;
import java.util.List;

public class OrderRefundFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Created in loadArguments before any argument is read, and used without a null check in
     * onDestroy.
     */
    public OrderDetailViewModel viewModel;

    //退票資料 - 一般退票
    public ArrayList<FunActivityTicketInfo> ticketList;
    /**
     * Set only in mode 1, from the "funActivityInfo" parcelable, and sent with the direct refund
     * request.
     */
    public BaseFunActivity funActivity;
    /**
     * Mode 0 only: taken from the application's stored profile in loadArguments and used by
     * bindUserInfo to pre-fill the recipient fields.
     */
    public ProfileInfoEntity profile;
    /**
     * Read in both modes; it identifies the order for the refund calculation and for the mode-1
     * request.
     */
    public String orderNumber;
    /**
     * Read in both modes but only sent with the mode-0 refund request in observeProfile.
     */
    public int allowanceType;

    //退票資料 - 轉換票退票
    public OrderCouponInfoEntity couponEntity;
    /**
     * Mode 0 only; when non-null, onActivityCreated calculates with its serial numbers, and
     * joinSerialNumbers builds the refund request from it.
     */
    public List<OrderCouponInfoEntity.ExchangeEntity> exchangeList;

    /**
     * In mode 0 this ends the host activity with RESULT_OK; in any other mode it takes no action
     * of its own. An exception from requireActivity, thrown when the fragment is no longer
     * attached, is caught and printed.
     */
    public DialogUtils.ClickListener exitListener = new DialogUtils.ClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (parentPage == 0) {
                try {
                    requireActivity().setResult(Activity.RESULT_OK);
                    requireActivity().finish();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    };

    /**
     * 0 means coupon order and 1 means event tickets; it stays 0 when there are no arguments,
     * because loadArguments returns before reading it.
     */
    public int parentPage;
    /**
     * At most one confirm dialog is held; each new one dismisses the previous one before replacing
     * it.
     */
    public MessageDialogProvider confirmDialog;
    public ContentDialogProvider messageDialog;
    public RefundInformationFragmentBinding binding;

    /**
     * Follows the same mode-0 finishing rule as exitListener, for the message dialog raised by
     * showRefundSuccess.
     */
    public DialogCallback resultCallback = new DialogCallback() {
        @Override
        public void onConfirm() {
            if (parentPage == 0) {
                try {
                    requireActivity().setResult(Activity.RESULT_OK);
                    requireActivity().finish();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        @Override
        public void onDismiss() {

        }
    };

    public OrderRefundFragment() {
    }

    /**
     * Builds a mode-0 fragment; the order number is taken from bean.getOrderNo(), so bean must be
     * non-null. The bean's refund page later chooses which calculation rows are shown.
     */
    public static OrderRefundFragment newInstanceFromOrder(OrderCouponInfoEntity bean, ArrayList<OrderCouponInfoEntity.ExchangeEntity> data, int allowanceType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("OrderDetail", bean);
        bundle.putSerializable("refundTicketList", data);
        bundle.putInt("key_allowance_type", allowanceType);
        bundle.putInt("parentPage", 0);
        bundle.putString("orderNumber", bean.getOrderNo());
        OrderRefundFragment fragment = new OrderRefundFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds a mode-1 fragment; no coupon entity is stored, so bindRefundCalculation always uses
     * its default row set for it.
     */
    public static OrderRefundFragment newInstanceFromActivity(String orderNumber, BaseFunActivity funActivity, ArrayList<FunActivityTicketInfo> ticketList, int allowanceType) {
        Bundle bundle = new Bundle();
        bundle.putString("orderNumber", orderNumber);
        bundle.putSerializable("funActivityTicketInfo", ticketList);
        bundle.putParcelable("funActivityInfo", funActivity);
        bundle.putInt("key_allowance_type", allowanceType);
        bundle.putInt("parentPage", 1);
        OrderRefundFragment fragment = new OrderRefundFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Every observer is registered on viewModel, so this must follow loadArguments, as
     * onActivityCreated ensures.
     */
    public final void observeAll() {
        observeLoading();
        observeErrorMessage();
        observeProfile();
        observeRefundResult();
        observeSuccess();
        observeRefundCalculation();
        observeServerMessage();
    }

    /**
     * Mode 0 only starts the member update, and the refund itself is requested later by the
     * profile observer; other modes post the refund at once.
     */
    public final void submitRefund() {
        if (parentPage == 0) {
            updateMemberInfo();
        } else {
            ApiUrl.getInstance().refundFunActivityTicket(orderNumber, funActivity, ticketList, new RefundApiCallback());
        }
    }

    public final void dismissConfirmDialog() {
        if (confirmDialog != null) {
            confirmDialog.dismissDialog();
        }
    }

    public final void dismissMessageDialog() {
        if (messageDialog != null) {
            messageDialog.dismissDialog();
        }
    }

    /**
     * Dismisses any earlier confirm dialog, builds a new one with no secondary text and returns it
     * unshown, so callers must call showDialog. The callback may be null, as updateMemberInfo
     * passes.
     */
    public final MessageDialogProvider showConfirmDialog(String title, String message, String positiveText, DialogCallback callback) {
        if (confirmDialog != null) {
            confirmDialog.dismissDialog();
        }
        confirmDialog = new MessageDialogProvider(requireContext(), R.mipmap.ic_dialog_alert, title, message, positiveText, null);
        confirmDialog.setListener(callback);
        return confirmDialog;
    }

    /**
     * Same as showConfirmDialog but with a second button label, used for the zero-amount refund
     * prompt.
     */
    public final MessageDialogProvider showConfirmDialogWithSecondary(String title, String message, String positiveText, String secondaryText, DialogCallback callback) {
        if (confirmDialog != null) {
            confirmDialog.dismissDialog();
        }
        confirmDialog = new MessageDialogProvider(requireContext(), R.mipmap.ic_dialog_alert, title, message, positiveText, secondaryText);
        confirmDialog.setListener(callback);
        return confirmDialog;
    }

    /**
     * Keeps a single message dialog the same way, returning it unshown.
     */
    public final ContentDialogProvider showMessageDialog(String title, String message, String positiveText, DialogCallback callback) {
        dismissMessageDialog();
        messageDialog = new ContentDialogProvider(requireContext(), title, message, positiveText, null);
        messageDialog.setListener(callback);
        return messageDialog;
    }

    /**
     * The view model is created before the arguments check, so it exists even when arguments are
     * missing. Each mode then reads only its own keys, and the other mode's fields stay null.
     */
    public final void loadArguments() {
        viewModel = ViewModelProviders.of(this).get(OrderDetailViewModel.class);
        viewModel.initApis(getContext());

        if (getArguments() == null) {
            return;
        }

        parentPage = getArguments().getInt("parentPage");
        if (parentPage == 0) {
            couponEntity = (OrderCouponInfoEntity) getArguments().getSerializable("OrderDetail");
            exchangeList = (List<OrderCouponInfoEntity.ExchangeEntity>) getArguments().getSerializable("refundTicketList");
            orderNumber = getArguments().getString("orderNumber");
            allowanceType = getArguments().getInt("key_allowance_type");
            StayFunApplication app = (StayFunApplication) getActivity().getApplication();
            this.profile = StayFunApplication.getProfile();
        } else if (parentPage == 1) {
            orderNumber = getArguments().getString("orderNumber");;
            allowanceType = getArguments().getInt("key_allowance_type");;
            funActivity = (BaseFunActivity) (getArguments().getParcelable("funActivityInfo"));
            ticketList = (ArrayList<FunActivityTicketInfo>) getArguments().getSerializable("funActivityTicketInfo");
        }
    }

    /**
     * Shows any non-empty error string in a dialog whose callbacks do nothing; null or empty
     * values are ignored.
     */
    public final void observeErrorMessage() {
        viewModel.observeError(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                String message = s;
                if (message != null && !message.isEmpty()) {
                    showDialog(message, new DialogCallback() {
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
            public void onChanged(Boolean loading) {
                if (loading) {
                    showLoading();
                } else {
                    hideLoading();
                }
            }
        });
    }

    /**
     * Every calculation result is passed on to redraw the footer rows.
     */
    public final void observeRefundCalculation() {
        viewModel.observeRefundCalculate(this, new Observer<RefundCalculateEntity>() {
            @Override
            public void onChanged(RefundCalculateEntity data) {
                bindRefundCalculation(data);
            }
        });
    }

    public final void observeRefundResult() {
        viewModel.observeRefundData(this, (it) -> showRefundSuccess(it));
    }

    /**
     * Null refund data is ignored; otherwise a SUCCESS dialog is shown with resultCallback, so
     * confirming it finishes the activity in mode 0.
     */
    private void showRefundSuccess(RefundData it) {
        //僅顯示成功dialog
        if (it != null) {
            ConfirmDialogType dialogType = ConfirmDialogType.SUCCESS;
            showMessageDialog(getString(dialogType.getTitleId()), getString(dialogType.getMessageId()), getString(dialogType.getPositionButtonTextId()), resultCallback).showDialog();
        }
    }

    /**
     * Each server message is shown in a dialog, and confirming it pops this fragment off the
     * parent, returning the user to the previous step.
     */
    public final void observeServerMessage() {
        viewModel.observeErrorMessage(this, new Observer<String>() {

            @Override
            public void onChanged(String errorMsg) {
                OrderRefundFragment.this.showDialog(errorMsg, new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        CouponRefundStepFragment parentFragment = (CouponRefundStepFragment) getParentFragment();
                        parentFragment.popChildFragment();
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
            }
        });
    }

    public StepIcon getStepType() {
        return StepIcon.THIRD_STEP;
    }

    /**
     * Second link of the mode-0 chain: once the member update returns a profile, it is saved
     * locally and the refund is requested with the comma-joined serial numbers and allowanceType.
     */
    public final void observeProfile() {
        viewModel.observeProfile(this, new Observer<ProfileInfoEntity>() {

            @Override
            public void onChanged(ProfileInfoEntity newData) {
                KeyboardUtils.saveProfile(requireActivity(), newData);
                viewModel.requestRefund(joinSerialNumbers(), allowanceType);
            }
        });
    }

    /**
     * In mode 0 the name field gets the username and emailInput gets the phone number, which
     * updateMemberInfo reads back as the phone. The title shows "0" until a calculation result
     * replaces it, and the body and header are visible only in mode 0. Mode 0 needs profile to be
     * non-null here.
     */
    public final void bindUserInfo() {
        if (parentPage == 0) {
            binding.nameInput.setText(profile.getUsername());
            binding.emailInput.setText(profile.getPhonenumber());
            binding.titleText.setText("0");
        } else {
            binding.titleText.setText("0");
        }
        binding.bodyLayout.setVisibility(parentPage == 0 ? View.VISIBLE : View.GONE);
        binding.headerLayout.setVisibility(parentPage == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The observeLoading5 stream is treated as a success flag.
     */
    public final void observeSuccess() {
        viewModel.observeLoading5(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                showSuccessDialog(success);
            }
        });
    }

    /**
     * A false value is ignored; true shows the SUCCESS alert tied to exitListener.
     */
    private void showSuccessDialog(Boolean isSuccess) {
        if (isSuccess) {
            ConfirmDialogType dialogType = ConfirmDialogType.SUCCESS;
            DialogUtils.showAlertDialog(getActivity(), getString(dialogType.getTitleId()), getString(dialogType.getMessageId())
                    , dialogType.getPositionButtonTextId(), false, false, exitListener);
        }
    }

    /**
     * Skips null or empty serials, for example A1, "" and B2 give the list A1, B2; this list goes
     * to the refund calculation.
     */
    public final ArrayList<String> getSerialNumbers() {
        ArrayList<String> list = new ArrayList<>();
        for (OrderCouponInfoEntity.ExchangeEntity e : exchangeList) {
            if (!TextUtils.isEmpty(e.getSerialno())) {
                list.add(e.getSerialno());
            }
        }
        return list;
    }

    /**
     * Mode 1 has no serial numbers, so its calculation is sent an empty list.
     */
    public final ArrayList<String> getEmptySerials() {
        return new ArrayList<>();
    }

    /**
     * Unlike getSerialNumbers, nothing is skipped: A1, B2 and C3 give "A1,B2,C3", an empty serial
     * leaves two commas side by side, a null serial is appended as the text "null", and an empty
     * list gives "".
     */
    public final String joinSerialNumbers() {
        String result = "";
        for (int i = 0; i < exchangeList.size(); ++i) {
            result += exchangeList.get(i).getSerialno();
            if (i < exchangeList.size() - 1) {
                result += ",";
            }
        }
        return result;
    }

    /**
     * Copies the calculation into labelled rows, some values into several rows: price goes to rows
     * eight and twelve, and the join-club used value to rows thirteen, nine and two. The title
     * shows the final total string. Rows are only ever made visible here, so rows shown for an
     * earlier result stay visible.
     */
    public final void bindRefundCalculation(RefundCalculateEntity data) {
        binding.footerContainer.setVisibility(View.VISIBLE);

        binding.footerTitle.setText(data.getOrderNo());
        binding.rowThreeLabel.setText(data.getJoinClubCouponCount());
        binding.footerSubtitle.setText(data.getJoinClubPrice());
        binding.rowSevenLabel.setText(data.getJoinClubOrderAmount());
        binding.rowThirteenLabel.setText(data.getJoinClubUsedValue());

        binding.rowSixLabel.setText(data.getOrderSet());
        binding.rowFourteenLabel.setText(data.getRefundSet());
        binding.rowEightLabel.setText(data.getPrice());
        binding.rowTenLabel.setText(data.getJoinClubOrderAmount());
        binding.rowNineLabel.setText(data.getJoinClubUsedValue());
        binding.rowElevenLabel.setText(data.getCount());
        binding.rowTwelveLabel.setText(data.getPrice());

        binding.rowOneLabel.setText(data.getOriginalTotalAmount());
        binding.rowTwoLabel.setText(data.getJoinClubUsedValue());
        binding.footerText.setText(data.getApplyTotalAmount());
        // The label is a fixed Chinese prefix for the refund handling fee, followed by the fee
        // rate.
        binding.rowFiveLabel.setText("退票行政費" + data.getFeeRate());
        binding.rowFourLabel.setText(data.getFee());

        binding.titleText.setText(data.getFinalTotalAmountString());

        //根據couponEntity.getCouponRefundPage() 顯示就的介面 (event mode has no coupon order: the default rows)
        switch (parentPage == 0 ? couponEntity.getCouponRefundPage() : 0){
            // Mode 1 always takes the default branch; in mode 0, refund pages other than 20, 11
            // and 21 also fall through to the default rows.
            case 20:
                binding.rowSevenLayout.setVisibility(View.VISIBLE);
                binding.rowFifteenLayout.setVisibility(View.VISIBLE);
                binding.rowNineLayout.setVisibility(View.VISIBLE);
                binding.rowElevenLayout.setVisibility(View.VISIBLE);
                break;
            case 11:
                binding.rowThirteenLayout.setVisibility(View.VISIBLE);
                binding.rowTwelveLayout.setVisibility(View.VISIBLE);
                binding.rowTenLayout.setVisibility(View.VISIBLE);
                binding.rowTwoLayout.setVisibility(View.VISIBLE);
                break;
            case 21:
                binding.rowFourLayout.setVisibility(View.VISIBLE);
                binding.rowFourteenLayout.setVisibility(View.VISIBLE);
                binding.footerLayout.setVisibility(View.VISIBLE);
                binding.rowEightLayout.setVisibility(View.VISIBLE);
                binding.rowThreeLayout.setVisibility(View.VISIBLE);
                break;
            default:
                binding.rowThirteenLayout.setVisibility(View.VISIBLE);
                binding.rowTwelveLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * An empty name or phone shows a warning and stops, and an invalid phone shows a different
     * prompt and stops. Otherwise the member update is sent, and its profile result continues the
     * refund in observeProfile. Exceptions are caught and printed, so a failure leaves the screen
     * as it was.
     */
    public final void updateMemberInfo() {
        try {
            String recipientName = binding.nameInput.getText().toString();
            String recipientPhone = binding.emailInput.getText().toString();

            if (TextUtils.isEmpty(recipientName) || TextUtils.isEmpty(recipientPhone)) {
                showConfirmDialog(StayFunApplication.getAppContext().getString(R.string.warning), StayFunApplication.getAppContext().getString(R.string.recipient_member_warning), StayFunApplication.getAppContext().getString(R.string.fine), null).showDialog();
                return;
            }

            if (!isValidPhone(recipientPhone)) {
                showConfirmDialog(StayFunApplication.getAppContext().getString(R.string.enter_valid_phone), null, StayFunApplication.getAppContext().getString(R.string.confirm), null).showDialog();
                return;
            }

            UpdateMemberData updateMemberData = new UpdateMemberData();
            updateMemberData.setUsername(recipientName);
            updateMemberData.setPhone(recipientPhone);

            viewModel.updateMember(updateMemberData);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The whole string must match one alternative, for example "0912345678" matches the first,
     * "(02)-12345678" the third and "+886 912 345 678" the fourth; an empty string is rejected
     * before the regex runs.
     */
    public final boolean isValidPhone(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("(0\\d{1,2}\\s?-?\\d{4}\\s?\\d{4})|(0\\d{1,2}-?\\s?\\d{6})|(\\(?0\\d{1,4}\\)?-?\\d{6,8})|(\\+\\d{3}\\s?\\d{3}\\s?\\d{3}\\s?\\d{3})");
    }

    /**
     * Both buttons route to this fragment's onClick, which tells them apart by view id.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_form_6, container, false);
        binding.cancelButton.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
        return binding.getRoot();
    }

    /**
     * loadArguments must come first because it creates viewModel and sets the mode that
     * bindUserInfo and the observers rely on. The calculation uses the exchange count and serials
     * when exchangeList is set, or the ticket count and an empty list otherwise; with neither
     * list, no calculation is requested.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        loadArguments();
        bindUserInfo();
        observeAll();

        if (exchangeList != null) {
            viewModel.calculateRefund(orderNumber, exchangeList.size(), getSerialNumbers());
        } else if (ticketList != null) {
            viewModel.calculateRefund(orderNumber, ticketList.size(), getEmptySerials());
        }
    }

    /**
     * The parent is cast to CouponRefundStepFragment without a check, so this fragment must be
     * hosted as its child.
     */
    @Override
    public void onResume() {
        super.onResume();

        CouponRefundStepFragment parent = (CouponRefundStepFragment) getParentFragment();
        parent.updateStepIconsFromChild();
    }

    /**
     * Cancel pops back to the previous step. Submit reads the final total from the last
     * calculation, which must already exist: a positive amount submits at once, while zero or less
     * asks first. For example, 0 gives a prompt that the actual refund is 0, asking whether to go
     * on.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_button: {
                CouponRefundStepFragment parentFragment = (CouponRefundStepFragment) getParentFragment();
                parentFragment.popChildFragment();
                break;
            }
            case R.id.submit_button: {
                int finalPrice = viewModel.getRefundCalculation().getFinalTotalAmount();
                if (finalPrice > 0)
                    submitRefund();
                else
                    showConfirmDialogWithSecondary("確認退票",
                            "實退款項為" + String.valueOf(finalPrice) + "，是否仍要繼續退票?",
                            "我不退了", "繼續",
                            new DialogCallback() {
                                @Override
                                public void onConfirm() {

                                }

                                // The refund goes ahead from onDismiss, while onConfirm, tied to
                                // the "don't refund" label, is left empty.
                                @Override
                                public void onDismiss() {
                                    submitRefund();
                                }
                            }).showDialog();
                break;
            }
        }
    }

    /**
     * The loading indicator and both dialogs are closed so none remain after the fragment is gone;
     * pending view-model requests are then cancelled.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
        dismissConfirmDialog();
        dismissMessageDialog();
        viewModel.cancelRequests();
    }

    /**
     * Handles the reply to the direct refund posted by submitRefund, which only creates this
     * callback when parentPage is not 0, so the exitListener it shows never finishes the activity.
     */
    public class RefundApiCallback extends BaseApiCallback<Object> {

        public RefundApiCallback() {
            super(OrderRefundFragment.this.baseActivity);
        }

        /**
         * The loading indicator is hidden first. For REFUND_FAIL or SERVER_ERROR it shows a fail
         * dialog with the server's response text and returns false; any other code is left to the
         * base class.
         */
        @Override
        public boolean shouldShowError(String errorCode, String errorResponse) {
            OrderRefundFragment.this.hideLoading();
            if (ApiErrorCode.REFUND_FAIL.equalsErrorCode(errorCode) || ApiErrorCode.SERVER_ERROR.equalsErrorCode(errorCode)) {
                DialogUtils.showAlertDialog(getActivity(), getString(ConfirmDialogType.FAIL.getTitleId()), errorResponse, R.string.fine, true, true, exitListener);
                return false;
            } else {
                return super.shouldShowError(errorCode, errorResponse);
            }
        }

        /**
         * The reply is read as a plain Object, since only success or failure matters here.
         */
        @Override
        public TypeToken<Object> getTypeToken() {
            return new TypeToken<Object>() {
            };
        }

        /**
         * Shows the same SUCCESS alert as showSuccessDialog, tied to exitListener.
         */
        @Override
        public void onApiSuccess(@Nullable Object data) {
            OrderRefundFragment.this.hideLoading();
            DialogUtils.showAlertDialog(getActivity(), getString(ConfirmDialogType.SUCCESS.getTitleId()), getString(ConfirmDialogType.SUCCESS.getMessageId()), ConfirmDialogType.SUCCESS.getPositionButtonTextId(), false, false, exitListener);
        }
    }
}
