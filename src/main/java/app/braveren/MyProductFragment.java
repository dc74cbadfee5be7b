/*
 * Lets the user type a code to join a group, lists the user's own groups vertically, and shows
 * discount products in a horizontal strip that loads more pages on scroll. onActivityCreated
 * builds both lists and wires the button, then registers four view-model observers. requestData
 * asks the view model for discount products and the user's groups. A successful join opens the
 * join-buying screen with the typed code. Confirming an early close on a group row calls
 * closeGroup, and a successful close result reloads the group list.
 */
package app.braveren;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.fragment.BaseFragment;
import app.databinding.JiuTuanLeMyProductFragmentBinding;
import app.dialog.DialogCallback;
import app.groupbuy.MyGroupListAdapter;
import app.groupbuy.ProductListAdapter;
import app.listener.SelectionListener;
import app.logging.Logger;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.JiuTuanMyProductDiscountEntity;
import com.syvaro.stayfun_dev.entity.JiuTuanMyProductEntity;
import com.syvaro.stayfun_dev.option.braveren.index.viewmodel.JiuTuanIndexViewModel;
import com.syvaro.stayfun_dev.option.braveren.product_info.joingroup.view.join_group_main_page.JiuMallGroupJoinBuyingActivity;

import java.util.List;

import app.scroll.LinearEndlessScrollListener;

public class MyProductFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Set only by the two-argument constructor and read only through getGroupId.
     */
    public String groupId = "";
    public JiuTuanLeMyProductFragmentBinding binding;
    public JiuTuanIndexViewModel viewModel;
    /**
     * Holds the user's groups from observeMyProducts and shows them in binding.list. Row
     * selections open the close-group dialog.
     */
    public MyGroupListAdapter discountAdapter;
    /**
     * Holds the discount products from observeDiscounts, shown in the horizontal binding.chips
     * strip.
     */
    public ProductListAdapter productAdapter;
    /**
     * Load-more listener of binding.chips, reset after each discount list arrives.
     */
    public LinearEndlessScrollListener scrollListener;


    /**
     * Used when the system re-creates the fragment; onActivityCreated then takes the view model
     * from the parent fragment.
     */
    public MyProductFragment() {
    }

    public MyProductFragment(String groupId, JiuTuanIndexViewModel viewModel) {
        this.groupId = groupId;
        this.viewModel = viewModel;
    }

    public String getGroupId() {
        return groupId;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.jiu_tuan_le_my_product_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (viewModel == null)
            viewModel = ViewModelProviders.of(requireParentFragment()).get(JiuTuanIndexViewModel.class);
        // setupLists runs before observeAll because the observers use discountAdapter,
        // productAdapter and scrollListener.
        setupLists();
        observeAll();
    }

    @Override
    public void onClick(View view) {

        // Only a click on the view with this id checks the typed code; clicks on other views do
        // nothing.
        if (view.getId() == 2131296475) {
            final String inputCode = getInputCode();
            checkCode(inputCode);
        }
    }

    /**
     * Returns an empty string when the view is gone or the field has no text, so callers never
     * receive null.
     */
    public String getInputCode() {

        if (binding == null) {
            return "";
        }
        return binding.input.getText() != null ? binding.input.getText().toString() : "";
    }
    public void setInputText(String text){
        binding.input.setText(text);
    }

    public final void setupLists() {
        setupRecyclers();
        bindClick();
    }

    public final void observeAll(){
        observeJoinResult();
        observeMyProducts();
        observeDiscounts();
        observeRefresh();
    }


    public void requestData(){
        Logger.logDebug(MyProductFragment.class.getSimpleName()+"ApiRequest");

        this.viewModel.refreshDiscountProducts();
        this.viewModel.loadMyProducts();
    }

    public final void bindClick(){
        binding.button.setOnClickListener(this);
    }

    /**
     * An empty or null code marks the field as selected and shows the invalid-code message without
     * contacting the view model. A non-empty code clears the message and the selection, then asks
     * to join.
     */
    public final void checkCode(final String code) {
        Logger.logDebug("Check_Enter_Code"+code);
        if(!TextUtils.isEmpty(code)){
            binding.title.setText("");
            binding.setSelected(false);
            viewModel.joinGroup(code);
        }else{
            binding.setSelected(true);
            binding.title.setText(getContext().getString(R.string.group_code_invalid));
        }
    }


    /**
     * The code is read from the field before the field is cleared, so the opened screen receives
     * the code that was joined; clearing first would pass an empty code. A false result changes
     * nothing.
     */
    public final void observeJoinResult(){
        viewModel.observeJoinResult(getViewLifecycleOwner(), new Observer<Boolean>() {

            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    final String inputCode = getInputCode();
                    startActivity(JiuMallGroupJoinBuyingActivity.intentForCode(getContext(),inputCode));
                    setInputText("");
                    binding.setSelected(false);
                }
            }
        });
    }



    /**
     * Editing is enabled only when the user has at least one group.
     */
    public final void observeMyProducts() {
        viewModel.observeMyProduct(getViewLifecycleOwner(), new Observer<JiuTuanMyProductEntity>() {

            @Override
            public void onChanged(JiuTuanMyProductEntity data) {
                Logger.logDebug("GetMyProductListResultData:" +data.toString());
                discountAdapter.setItems(data.getResults());
                if(data.getResults().size() > 0){
                    binding.setEditable(true);
                }else {
                    binding.setEditable(false);
                }
            }
        });
    }

    public final void setupRecyclers() {

        // The vertical list gets the user's groups; the horizontal chips strip gets discount
        // products plus a load-more listener whose threshold is the view model's page size.
        final SelectionListener itemSelectionListener = createDiscountListener();
        discountAdapter = new MyGroupListAdapter(this, itemSelectionListener);



        LinearLayoutManager discountManager = new LinearLayoutManager(binding.getRoot().getContext(),LinearLayoutManager.VERTICAL,false);
        binding.list.setLayoutManager(discountManager);
        binding.list.setAdapter(discountAdapter);


        productAdapter = new ProductListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(binding.getRoot().getContext(),LinearLayoutManager.HORIZONTAL,false);
        binding.chips.setLayoutManager(layoutManager);

        binding.chips.setAdapter(productAdapter);

        scrollListener = createScrollListener(layoutManager, viewModel.getPageSize());
        binding.chips.addOnScrollListener(scrollListener);
    }


    /**
     * Each row selection asks for confirmation, with a message chosen by isForever. Only
     * confirming calls closeGroup with the row position; dismissing does nothing.
     */
    public final SelectionListener createDiscountListener() {
        return new SelectionListener(){
            @Override
            public void onSelectionChanged(boolean isForever, int position) {

                final String tipMsg = isForever ?
                        "確認「立即結團」後，該團將提前結束，電子票券在5~10分鐘後就可立馬使用~"
                        :"確認「立即結團」後，該團將提前結束，商品將盡快送到您手上~";

                showDialog("立即結團",tipMsg,
                        getString(R.string.button_ok),
                        getString(R.string.button_cancel),new DialogCallback() {

                    @Override
                    public void onDismiss() {
                    }
                    @Override
                    public void onConfirm() {
                        viewModel.closeGroup(position);
                    }
                });

            }
        };
    }



    /**
     * The loading flag is true for a non-empty list and false for an empty one. Resetting the
     * scroll listener after new data lets it request the next page again.
     */
    public final void observeDiscounts() {
        viewModel.observeDiscountProducts(getViewLifecycleOwner(), new Observer<List<JiuTuanMyProductDiscountEntity.Results>>() {

            @Override
            public void onChanged(List<JiuTuanMyProductDiscountEntity.Results> data) {
                Logger.logDebug("GetProductDiscountListSize" +data.size());
                if(data.size() > 0){
                    binding.setLoading(true);
                }else {
                    binding.setLoading(false);
                }
                productAdapter.setProducts(data);
                if(scrollListener != null)
                    scrollListener.reset();
            }
        });
    }

    /**
     * On reaching the threshold, the strip requests the next page of discount products only while
     * the view model reports one.
     */
    public final LinearEndlessScrollListener createScrollListener(final LinearLayoutManager layoutManager,int listSize) {
        LinearEndlessScrollListener filterListener = new LinearEndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore() {
                if (viewModel.hasNextPage()) {
                    Logger.logDebug("Get_Load_More_Discount");
                    viewModel.loadMoreDiscountProducts();
                }
                else {
                    Logger.logDebug("Last_Discount_Data");
                }
            }
        };
        filterListener.setThreshold(listSize);
        return filterListener;
    }

    /**
     * A successful close reloads the group list, which reaches discountAdapter through
     * observeMyProducts.
     */
    public final void observeRefresh() {
        viewModel.observeCloseResult(getViewLifecycleOwner(), new Observer<Boolean>() {

            @Override
            public void onChanged(Boolean aBoolean) {
                if(aBoolean)
                    viewModel.loadMyProducts();
            }
        });
    }

    /**
     * Only request code 1 with result code 2 is handled. When its invitation_result extra is true,
     * a custom toast layout is shown briefly across the bottom.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == 2) {
                final boolean result = data.getExtras().getBoolean("invitation_result");
                if (result) {
                    View layout = getLayoutInflater().inflate(R.layout.layout_toast_style, null);
                    Toast toast = new Toast(getContext());
                    toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(layout);
                    toast.show();
                }
            }
        }
    }

}
