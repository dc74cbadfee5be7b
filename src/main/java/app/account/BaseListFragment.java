/*
 * Base for list screens shown as children of a CouponRefundStepFragment, which every parent cast
 * here requires. onCreateView inflates the product_list layout and wires its back button to the
 * parent's popChildFragment. onActivityCreated then runs checkArguments, the onLoaded hook and
 * setupRecyclerView in that order, so subclasses can read arguments and load items before
 * createAdapter is asked for the adapter. onResume asks the parent to refresh its step icons, and
 * getStep reports SECOND_STEP unless a subclass overrides it.
 */
package app.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun_dev.R;
import com.syvaro.stayfun_dev.entity.OrderCouponInfoEntity;

import java.util.ArrayList;

import app.databinding.ProductListBinding;
import decoration.ItemSpacingDecoration;
import couponrefund.CouponRefundStepFragment;

public abstract class BaseListFragment extends BaseFragment {
    public ArrayList<OrderCouponInfoEntity.ExchangeEntity> items;
    public int index;
    public ProductListBinding binding;

    /**
     * Calls onArgumentsReady only when arguments were set, so subclasses never see a null bundle
     * there.
     */
    public final void checkArguments() {
        if (getArguments() == null) return;
        onArgumentsReady();
    }

    public void onArgumentsReady() {
    }

    public void onLoaded() {
    }

    /**
     * Must run after onCreateView has set binding; the adapter comes from the subclass's
     * createAdapter.
     */
    public void setupRecyclerView() {
        binding.recyclerView.setAdapter(createAdapter());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(new ItemSpacingDecoration());
        //RecyclerView提高效能
        binding.recyclerView.setHasFixedSize(true);
    }

    public abstract RecyclerView.Adapter createAdapter();

    public CouponRefundStepFragment.StepIcon getStep() {
        return CouponRefundStepFragment.StepIcon.SECOND_STEP;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        checkArguments();
        onLoaded();
        setupRecyclerView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.product_list, container, false);
        binding.backButton.setOnClickListener(createNavClickListener());
        return binding.getRoot();
    }

    public final View.OnClickListener createNavClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CouponRefundStepFragment) getParentFragment()).popChildFragment();
            }
        };
    }

    @Override
    public void onResume() {
        // Each time this child returns to the front, the parent recomputes its step icons, so the
        // parent must be a CouponRefundStepFragment or this cast fails.
        super.onResume();
        ((CouponRefundStepFragment) getParentFragment()).updateStepIconsFromChild();

    }
}
