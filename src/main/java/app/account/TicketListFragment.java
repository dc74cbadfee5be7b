/*
 * Lists an order's tickets in a RecyclerView so the user can pick some for a refund. newInstance
 * packs the order number, the activity, the ticket list and an allowance type into the arguments.
 * onArgumentsReady unpacks them, with the allowance type going into the inherited index field. The
 * confirm button either shows a message dialog when no ticket is checked, or asks the parent
 * CouponRefundStepFragment to show an OrderRefundFragment for the checked tickets. At most one
 * message dialog is held at a time, and it is dismissed in onDestroy.
 */
package app.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.option.data.BaseFunActivity;
import com.syvaro.stayfun.option.data.FunActivityTicketInfo;

import java.util.ArrayList;

import app.adapter.TicketAdapter;
import app.dialog.DialogCallback;
import app.dialog.MessageDialogProvider;
import couponrefund.CouponRefundStepFragment;

public class TicketListFragment extends BaseListFragment {
    String orderNumber;
    MessageDialogProvider loadingDialog;
    BaseFunActivity funActivity;
    ArrayList<FunActivityTicketInfo> tickets;
    TicketAdapter ticketAdapter;

    public TicketListFragment(){

    }

    /**
     * The ticket list travels as a Serializable ArrayList and the activity as a Parcelable, and
     * onArgumentsReady reads them back under the same keys.
     */
    public static TicketListFragment newInstance(String orderNumber, BaseFunActivity data,ArrayList<FunActivityTicketInfo> ticketInfoList,int allowanceType){
        Bundle args = new Bundle();
        args.putString("orderNumber", orderNumber);
        args.putSerializable("funActivityTicketInfo",ticketInfoList);
        args.putParcelable("funActivityInfo", data);
        args.putInt("key_allowance_type",allowanceType);

        TicketListFragment fragment = new TicketListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // Created lazily and then reused, so every call returns the same adapter that
        // setupRecyclerView fills.
        if(ticketAdapter == null){
            ticketAdapter = new TicketAdapter();
        }
        return ticketAdapter;
    }

    @Override
    public void setupRecyclerView() {
        super.setupRecyclerView();
        // Needs ticketAdapter from createAdapter and tickets from onArgumentsReady to be in place
        // before this runs.
        ticketAdapter.setTickets(tickets);
    }

    @Override
    public void onLoaded() {
        binding.countText.setText(R.string.ticket_data);
        binding.priceText.setText(R.string.refund_hint_1);
    }

    @Override
    public void onArgumentsReady() {
        orderNumber= getArguments().getString("orderNumber");
        // The allowance type is kept in index, and the confirm listener later passes it on to
        // OrderRefundFragment.
        index = getArguments().getInt("key_allowance_type");
        funActivity = getArguments().getParcelable("funActivityInfo");
        tickets = (ArrayList<FunActivityTicketInfo>) getArguments().getSerializable("funActivityTicketInfo");
        // A missing activity only skips the title; the order number, index and tickets are already
        // read.
        if(funActivity == null) return;
        binding.titleText.setText(funActivity.getActiveName());
    }

    private View.OnClickListener createConfirmListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<FunActivityTicketInfo> checkedTickets = ticketAdapter.getCheckedTickets();
                // A null or empty selection opens a message dialog built from please_check_ticket,
                // input_dilog_cancel and input_dilog_ok, in showLoadingDialog's title, content and
                // okText slots, with no callback.
                if(checkedTickets == null || checkedTickets.isEmpty()){
                    showLoadingDialog(StayFunApplication.getAppContext().getString(R.string.please_check_ticket),StayFunApplication.getAppContext().getString(R.string.input_dilog_cancel),StayFunApplication.getAppContext().getString(R.string.input_dilog_ok),null).showDialog();
                } else {
                    ((CouponRefundStepFragment) requireParentFragment()).showFragment(OrderRefundFragment.newInstanceFromActivity(orderNumber,funActivity,checkedTickets,index));
                }
            }
        };
    }

    protected void dismissLoading() {
        if (loadingDialog != null)
            loadingDialog.dismissDialog();
    }
    protected MessageDialogProvider showLoadingDialog(String title, String content, String okText, DialogCallback callback) {

        // Dismisses the previous dialog before replacing the reference, so only one is kept and
        // onDestroy can still reach it.
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }

        loadingDialog = new MessageDialogProvider(requireContext(), R.mipmap.dialog_message, title, content, okText, null);
        loadingDialog.setListener(callback);
        // Returns the dialog without showing it; callers call showDialog themselves, as the
        // confirm listener does.
        return loadingDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Runs after super.onCreateView, which leaves binding ready for the confirm button.
        binding.confirmButton.setOnClickListener(createConfirmListener());

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a dialog that is still open so it does not outlive this fragment.
        dismissLoading();
    }


}
