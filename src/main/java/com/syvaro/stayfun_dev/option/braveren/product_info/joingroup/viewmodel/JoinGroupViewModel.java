/*
 * Backs a screen for joining a group purchase. It exposes LiveData that the UI observes (loading
 * flag, error text, the fetched mall entity, a not-joined payload and join success) and keeps the
 * user's selections in plain fields. fetchBraveRen loads the mall entity through the injected
 * service and posts it. buildCheckoutEntity and buildProducts later read that posted value to
 * build a checkout order with per-attribute items and totals, and joinGroup sends the join
 * request. setService has to run before fetchBraveRen, which calls the service without a null
 * check. Results are published with postValue, so the callbacks may run on any thread.
 */
package com.syvaro.stayfun_dev.option.braveren.product_info.joingroup.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.JiuBraveRenMallEntity;
import com.syvaro.stayfun_dev.entity.JiuMallOrderCheckoutEntity;
import com.syvaro.stayfun_dev.entity.JiuProductAttributeValueEntity;
import com.syvaro.stayfun_dev.entity.UnJoinGroupEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import com.syvaro.stayfun_dev.networks.exceptions.ApiWarningException;

import java.util.ArrayList;
import java.util.List;

import telvivan.BraveRenMallApi;

public class JoinGroupViewModel extends ViewModel {

    /**
     * Both requests post false here in onStart and true in onComplete.
     */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    /**
     * Set only by fetchBraveRen when a non-null entity arrives. buildCheckoutEntity, buildProducts
     * and canUseMarketingPoint read it through getValue, and postValue applies on the main thread
     * later, so a read made straight after a post can still see the previous value.
     */
    public final MutableLiveData<JiuBraveRenMallEntity> braveRen = new MutableLiveData<>();
    /**
     * Posted only for a warning with code 4038 in fetchBraveRen, and has no read-only getter.
     */
    public final MutableLiveData<UnJoinGroupEntity> unJoinGroup = new MutableLiveData<>();
    public final MutableLiveData<Boolean> joinSuccess = new MutableLiveData<>();

    /**
     * The selection fields below are plain public fields that only their own getters and setters
     * touch. They persist for the ViewModel's lifetime but are not observable.
     */
    public Boolean policyChecked = false;
    public int selectedIndex = -1;
    public String remark = "";
    public int quantity = 0;

    /**
     * fetchBraveRen dereferences this directly, while joinGroup returns silently when it is null.
     */
    public BraveRenMallApi service;

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<Boolean> getJoinSuccess() {
        return joinSuccess;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<JiuBraveRenMallEntity> getBraveRen() {
        return braveRen;
    }

    /**
     * Returns an empty checkout entity when no mall entity has been loaded yet. productCount runs
     * parallel to the entity's attribute value list, one count per attribute. buildProducts also
     * writes the total amount onto this same checkout object.
     */
    public JiuMallOrderCheckoutEntity buildCheckoutEntity(int[] productCount) {
        JiuMallOrderCheckoutEntity jiuMallOrderCheckoutEntity = new JiuMallOrderCheckoutEntity();

        if (this.braveRen.getValue() != null) {
            JiuBraveRenMallEntity jiuBraveRenMallEntity = this.braveRen.getValue();
            jiuMallOrderCheckoutEntity.setBraveRenId(jiuBraveRenMallEntity.getBraveRenId());
            jiuMallOrderCheckoutEntity.setProductType(jiuBraveRenMallEntity.getProductType());
            jiuMallOrderCheckoutEntity.setDeliveryType(jiuBraveRenMallEntity.getDeliveryType());
            jiuMallOrderCheckoutEntity.setImgUrl(jiuBraveRenMallEntity.getImageList() != null && !jiuBraveRenMallEntity.getImageList().isEmpty() ? jiuBraveRenMallEntity.getImageList().get(0) : "");
            jiuMallOrderCheckoutEntity.setGroupName(jiuBraveRenMallEntity.getName());
            jiuMallOrderCheckoutEntity.setProductName(jiuBraveRenMallEntity.getProductName());
            jiuMallOrderCheckoutEntity.setProductPrice(jiuBraveRenMallEntity.getProductPrice());
            jiuMallOrderCheckoutEntity.setProductItems(buildProducts(jiuMallOrderCheckoutEntity, productCount));
            jiuMallOrderCheckoutEntity.setReturnInstructions(jiuBraveRenMallEntity.getReturnInstructions());
            jiuMallOrderCheckoutEntity.setJoinClubPolicyUrl(jiuBraveRenMallEntity.getJoinClubPolicyUrl());
            jiuMallOrderCheckoutEntity.setCanUseMarketingPoint(jiuBraveRenMallEntity.isCanUseMarketingPoint());

            // 無規格套入
            int totalCount = 0;
            if (jiuBraveRenMallEntity.getProductAttributeValue().size() == 0) {
                totalCount = productCount[0];
            } else {
                for (int i = 0; i < jiuBraveRenMallEntity.getProductAttributeValue().size(); i++) {
                    if (productCount[i] > 0) totalCount += productCount[i];
                }
            }
            jiuMallOrderCheckoutEntity.setTotalItemSelectedCount(totalCount);
        }
        return jiuMallOrderCheckoutEntity;
    }

    /**
     * Each attribute with a positive count becomes one item, and the amount adds price times
     * count. For example, price 100 with counts {2, 0, 1} yields two items and a total of 300, set
     * on the given checkout entity. When the entity or productCount is null, it returns an empty
     * list and leaves the total unset.
     */
    public final List<JiuMallOrderCheckoutEntity.Product> buildProducts(JiuMallOrderCheckoutEntity jiuMallOrderCheckoutEntity, int[] productCount) {
        int totalAmount = 0;
        List<JiuMallOrderCheckoutEntity.Product> products = new ArrayList<>();
        if (this.braveRen.getValue() != null && productCount != null) {
            JiuBraveRenMallEntity jiuBraveRenMallEntity = this.braveRen.getValue();
            if (jiuBraveRenMallEntity.getProductAttributeValue() != null && !jiuBraveRenMallEntity.getProductAttributeValue().isEmpty() && productCount.length != 0) {
                for (int i = 0; i < jiuBraveRenMallEntity.getProductAttributeValue().size(); i++) {
                    if (productCount[i] > 0) {
                        // Product is an inner class, so it has to be created through the enclosing
                        // checkout instance.
                        JiuMallOrderCheckoutEntity.Product product = jiuMallOrderCheckoutEntity.new Product();
                        product.setAttributeValueId(jiuBraveRenMallEntity.getProductAttributeValue().get(i).getProductAttributeValueId());
                        product.setAttributeValueName(jiuBraveRenMallEntity.getProductAttributeValue().get(i).getProductAttributeValueName());
                        product.setQuantity(productCount[i]);
                        totalAmount += jiuBraveRenMallEntity.getProductPrice() * productCount[i];
                        products.add(product);
                    }
                }
            } else {
                // 無特定屬性 => 直接塞規格進去
                if (productCount.length >= 1) {
                    JiuMallOrderCheckoutEntity.Product product = jiuMallOrderCheckoutEntity.new Product();
                    product.setQuantity(productCount[0]);
                    product.setAttributeValueName("單一規格");
                    totalAmount += jiuBraveRenMallEntity.getProductPrice() * productCount[0];
                    products.add(product);
                }
            }
            jiuMallOrderCheckoutEntity.setTotalAmount(totalAmount);
        }
        return products;
    }

    public String getRemark() {
        return remark;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getQuantity() {
        return quantity;
    }

    public boolean isPolicyChecked() {
        return policyChecked;
    }

    public void setService(BraveRenMallApi service) {
        this.service = service;
    }

    /**
     * Defaults to true until an entity has been loaded.
     */
    public boolean canUseMarketingPoint() {
        if (this.braveRen.getValue() != null) {
            return this.braveRen.getValue().isCanUseMarketingPoint();
        } else {
            return true;
        }

    }

    /* networks */
    public void fetchBraveRen(String braveRenId, int memberId) {
        // The service takes memberId before braveRenId, the reverse of this method's parameter
        // order.
        service.loadBraveRenMall(
                memberId,
                braveRenId,
                new IApiCallback<JiuBraveRenMallEntity>() {
                    @Override
                    public void onError(Throwable throwable) {
                        if (throwable instanceof ApiWarningException) {
                            ApiWarningException warningException = (ApiWarningException) throwable;
                            // For code 4038 the warning payload is parsed as UnJoinGroupEntity and
                            // posted instead of an error message.
                            if (warningException.getCode() == 4038) {
                                UnJoinGroupEntity entity = warningException.getData(UnJoinGroupEntity.class);
                                unJoinGroup.postValue(entity);
                            } else {
                                errorMessage.postValue(warningException.getSysMsg());
                                // Any other warning shows its message and still passes its
                                // payload, parsed as the mall entity, to onSuccess. onSuccess
                                // posts it only if it is non-null, so the screen can display the
                                // warning alongside the content.
                                onSuccess(warningException.getData(JiuBraveRenMallEntity.class));
                            }
                        } else if (throwable instanceof ApiException) {
                            errorMessage.postValue(((ApiException) throwable).getDisplayMessage());
                        } else {
                            // defaults
                            errorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.string_api_error_default));
                        }
                    }

                    @Override
                    public void onStart() {
                        loading.postValue(false);
                    }

                    @Override
                    public void onComplete() {
                        loading.postValue(true);
                    }

                    @Override
                    public void onSuccess(JiuBraveRenMallEntity jiuBraveRenMallEntity) {
                        if (jiuBraveRenMallEntity != null) {
                            braveRen.postValue(jiuBraveRenMallEntity);
                        }
                    }
                }
        );
    }

    /**
     * Unlike fetchBraveRen, warnings get no special handling here. The response body is ignored,
     * and success only posts true to joinSuccess.
     */
    public void joinGroup(String braveRenId) {
        if (service == null) return;
        service.loadBraveRenInfo(
                braveRenId,
                new IApiCallback<Object>() {
                    @Override
                    public void onError(Throwable throwable) {
                        if (throwable instanceof ApiException){
                            errorMessage.postValue(((ApiException) throwable).getDisplayMessage());
                        } else {
                            // defaults
                            errorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.string_api_error_default));
                        }
                    }

                    @Override
                    public void onStart() {
                        loading.postValue(false);
                    }

                    @Override
                    public void onComplete() {
                        loading.postValue(true);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        joinSuccess.postValue(true);
                    }
                }
        );
    }

    /* setters */
    public void setRemark(String remark) {
        // The setters store values without range checks, so selectedIndex and quantity are not
        // validated against the attribute list.
        this.remark = remark;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setPolicyChecked(boolean policyChecked) {
        this.policyChecked = policyChecked;
    }
}
