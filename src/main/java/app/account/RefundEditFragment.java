package app.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CouponAdapter;
import com.syvaro.stayfun_dev.entity.OrderCouponInfoEntity;
import couponrefund.CouponRefundStepFragment;

import java.util.ArrayList;

/**
 * Second refund step of a coupon order, shown by CouponAllowanceFragment inside the parent
 * CouponRefundStepFragment. It lists the exchanges chosen in the first step so the choice can be
 * changed, and confirm hands the ones still chosen to OrderRefundFragment (order mode).
 */
public class RefundEditFragment extends BaseListFragment {

    public OrderCouponInfoEntity couponInfo;
    public CouponAdapter exchangeAdapter;

    public static RefundEditFragment newInstance(OrderCouponInfoEntity couponInfo, ArrayList<OrderCouponInfoEntity.ExchangeEntity> exchanges, int allowanceType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("OrderDetail", couponInfo);
        bundle.putSerializable("refundExchanges", exchanges);
        bundle.putInt("key_allowance_type", allowanceType);
        RefundEditFragment fragment = new RefundEditFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        if (exchangeAdapter == null) exchangeAdapter = new CouponAdapter();
        return exchangeAdapter;
    }

    @Override
    public void setupRecyclerView() {
        super.setupRecyclerView();
        exchangeAdapter.setData(couponInfo, items);
    }

    @Override
    public void onArgumentsReady() {
        couponInfo = (OrderCouponInfoEntity) getArguments().getSerializable("OrderDetail");
        items = (ArrayList<OrderCouponInfoEntity.ExchangeEntity>) getArguments().getSerializable("refundExchanges");
        index = getArguments().getInt("key_allowance_type");
        if (couponInfo != null) {
            binding.titleText.setText(couponInfo.getCouponName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        binding.confirmButton.setOnClickListener(v -> confirmRefund());
        return rootView;
    }

    /**
     * Same rule as the first step: the checked exchanges, or the picture exchanges when none is
     * checked. With neither, a notice is shown and the step stays.
     */
    public final void confirmRefund() {
        ArrayList<OrderCouponInfoEntity.ExchangeEntity> refundList = exchangeAdapter.getCheckedExchanges();
        if (refundList.isEmpty()) {
            refundList = exchangeAdapter.getPicExchanges();
        }
        if (refundList.isEmpty()) {
            Toast.makeText(requireContext(), R.string.toast_coupon_exchange_not_given, Toast.LENGTH_SHORT).show();
            return;
        }
        ((CouponRefundStepFragment) getParentFragment()).showFragment(OrderRefundFragment.newInstanceFromOrder(couponInfo, refundList, index));
    }
}
