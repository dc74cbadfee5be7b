/*
 * Shows the exchange items of one coupon order as a checkable list and passes the user's choice to
 * the next refund step. newInstance clones each given exchange item and stores the clones, the
 * coupon info and an allowance type in the arguments. onArgumentsReady reads them back into
 * couponInfo, items and index, and setupRecyclerView hands couponInfo and items to the single
 * CouponAdapter. onLoaded sets the header texts and title from those items. The confirm button
 * reads the checked and picture selections from the adapter and either shows a prompt or opens
 * RefundEditFragment in the parent step fragment.
 */
package app.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CouponAdapter;
import app.dialog.MessageDialogProvider;
import app.dialog.DialogCallback;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun_dev.entity.OrderCouponInfoEntity;
import couponrefund.CouponRefundStepFragment;
import model.wallet.WalletType;

import java.util.ArrayList;

public class CouponAllowanceFragment extends BaseListFragment {

    /**
     * Filled from the "OrderDetail" argument in onArgumentsReady; onLoaded and the confirm
     * listener both read it.
     */
    public OrderCouponInfoEntity couponInfo;
    /**
     * Assigned only in createAdapter and kept, so setupRecyclerView and the confirm listener work
     * on the same instance that holds the user's selections.
     */
    public CouponAdapter exchangeAdapter;
    public TextView titleView;
    /**
     * The one dialog this fragment keeps a reference to; showDialog replaces it, and dismissDialog
     * and onDestroy close it.
     */
    public MessageDialogProvider loadingDialog;


    public static CouponAllowanceFragment newInstance(OrderCouponInfoEntity orderCouponInfoEntity,ArrayList<OrderCouponInfoEntity.ExchangeEntity> refundedOrder, int allowanceType) {
        CouponAllowanceFragment allowanceFragment=new CouponAllowanceFragment();
        //將傳入的Array<ExchangeEntity>都複製一份，之後都只使用複製品。
        ArrayList<OrderCouponInfoEntity.ExchangeEntity> filteredRefundOrder = new ArrayList<>();
        // An item whose clone throws CloneNotSupportedException is logged and left out, so the
        // stored list can be shorter than refundedOrder. A null refundedOrder throws
        // NullPointerException here.
        for (OrderCouponInfoEntity.ExchangeEntity exchangeEntity : refundedOrder) {
            try {
                 OrderCouponInfoEntity.ExchangeEntity exchangeCopy = (OrderCouponInfoEntity.ExchangeEntity) exchangeEntity.clone();
                 filteredRefundOrder.add(exchangeCopy);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        Bundle bundle=new Bundle();
        // Both values go in as Serializable under keys that onArgumentsReady must read back with
        // the same names.
        bundle.putSerializable("OrderDetail",orderCouponInfoEntity);
        bundle.putSerializable("filteredRefundOrder",filteredRefundOrder);
        bundle.putInt("key_allowance_type",allowanceType);

        allowanceFragment.setArguments(bundle);
        return allowanceFragment;
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // Returning the existing adapter on later calls keeps its data and checked state instead
        // of starting a new, empty adapter.
        if (exchangeAdapter == null) exchangeAdapter = new CouponAdapter();
        return exchangeAdapter;
    }

    @Override
    public void setupRecyclerView() {
        super.setupRecyclerView();
        // Needs exchangeAdapter to exist already, and createAdapter is the only place that assigns
        // it.
        exchangeAdapter.setData(couponInfo, items);
    }

    @Override
    public void onLoaded() {
        //檢查是否有圖換圖的兌換項目
        boolean picExchangeEnable = false;
        // A single picture-mode item is enough to switch the title. For example, items [normal,
        // picture, normal] give true, while an empty list gives false.
        for (OrderCouponInfoEntity.ExchangeEntity item : items) {
            if (item.isPicExchangeMode()) picExchangeEnable = true;
        }
        //如果是兌換金
        if (couponInfo.getCouponType()== WalletType.balance.getType()){
            //調整欄位的寬度比例
            binding.priceText.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT, 5f));
            binding.subtitleText.setVisibility(View.VISIBLE);
        }
        titleView.setText(getString(picExchangeEnable ? R.string.label_pic_exchange_title : R.string.label_exchange_title));
        binding.priceText.setText(R.string.label_exchanged_price);
        binding.subtitleText.setText(R.string.label_exchangeable_price_colon);
        binding.countText.setText(R.string.label_exchangeable_price_title);
    }

    @Override
    public void onArgumentsReady() {
        // items and index are inherited fields and are assigned before the null check, so they are
        // set even when couponInfo is missing and only the title text is skipped.
        couponInfo = (OrderCouponInfoEntity) getArguments().getSerializable("OrderDetail");
        items=(ArrayList<OrderCouponInfoEntity.ExchangeEntity>) getArguments().getSerializable("filteredRefundOrder");
        index=getArguments().getInt("key_allowance_type");
        if(couponInfo==null){
            return;
        }
        //填入券名
        binding.titleText.setText(couponInfo.getCouponName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        titleView = rootView.findViewById(R.id.tv_title);
        // Uses the inherited binding, so it has to come after super.onCreateView.
        binding.confirmButton.setOnClickListener(createConfirmClickListener());
        return rootView;
    }

    /**
     * 建立送出並進入下一步的按鈕
     */
    public final View.OnClickListener createConfirmClickListener()
    {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判斷使用者是否有勾選兌換券
                ArrayList<OrderCouponInfoEntity.ExchangeEntity> checkedExchanges = exchangeAdapter.getCheckedExchanges();
                //判斷使用者是否有選擇圖片
                ArrayList<OrderCouponInfoEntity.ExchangeEntity> picExchanges = exchangeAdapter.getPicExchanges();
                // Null and empty lists both count as no selection, so checked=[] with pic=null
                // shows the prompt. Otherwise checked items win, and picture items are sent only
                // when nothing is checked. The parent must be a CouponRefundStepFragment, or the
                // cast throws ClassCastException.
                if (bothExchangesEmpty(checkedExchanges, picExchanges))
                {
                    //都沒有進行任何動作或是設定，顯示提示。
                    showDialog(StayFunApplication.getAppContext().getString(R.string.toast_coupon_exchange_not_given),StayFunApplication.getAppContext().getString(R.string.register_delete),StayFunApplication.getAppContext().getString(R.string.help_explain_unsaved_btn),null).showDialog();
                }
                else {
                    //轉到兌換申請的地方
                    RefundEditFragment refundEditFragment = RefundEditFragment.newInstance(couponInfo, checkedExchanges != null && !checkedExchanges.isEmpty() ? checkedExchanges : picExchanges, index);
                    ((CouponRefundStepFragment)getParentFragment()).showFragment(refundEditFragment);
                }
            }
        };
    }

    /**
     *  關閉對話框
     *
     */
    public final void dismissDialog() {
        // The null check lets this run before any dialog was shown, for example from onDestroy.
        if(this.loadingDialog != null){
            this.loadingDialog.dismissDialog();
        }
    }

    /**
     *
     * @param title 大標題
     * @param msg 主要內容
     * @param btnText 單一按鈕的文字
     * @param callback 點擊按鈕的事件
     */
    public final MessageDialogProvider showDialog(String title,String msg,String btnText,DialogCallback callback) {
        // Closes the previous dialog first so that only one is referenced. The new dialog is built
        // but not displayed, and callers call showDialog() on the returned provider.
        // requireContext throws IllegalStateException when the fragment is not attached.
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
        this.loadingDialog = new MessageDialogProvider(requireContext(), R.mipmap.dialog_message, title, msg,btnText,null);
        loadingDialog.setListener(callback);
        return loadingDialog;
    }

    /**
     * 檢查是否兩個值都為空
     */
    public final boolean bothExchangesEmpty(ArrayList<OrderCouponInfoEntity.ExchangeEntity> checkedExchanges, ArrayList<OrderCouponInfoEntity.ExchangeEntity> picExchanges) {
        boolean isCheckedEmpty = checkedExchanges == null || checkedExchanges.isEmpty();
        boolean isPicEmpty = picExchanges == null || picExchanges.isEmpty();
        // True only when neither list has an item.
        return isCheckedEmpty && isPicEmpty;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any dialog that is still open when the fragment is destroyed.
        dismissDialog();
    }
}
