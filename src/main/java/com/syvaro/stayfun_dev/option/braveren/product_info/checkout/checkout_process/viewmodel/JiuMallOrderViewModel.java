package com.syvaro.stayfun_dev.option.braveren.product_info.checkout.checkout_process.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.JiuMallOrderCheckoutEntity;
import com.syvaro.stayfun_dev.entity.PointCalculateEntity;
import com.syvaro.stayfun_dev.entity.TransactionEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import com.syvaro.stayfun_dev.networks.exceptions.ApiWarningException;
import com.syvaro.stayfun_dev.viewmodel.base.BaseViewModel;

import java.util.List;

import app.repository.contracts.CheckoutApi;
import app.repository.contracts.PointApi;
import repository.MallOrderRepository;
import repository.PointRepository;

/** Manages the mall checkout data and supplies the enclosing activity with relevant updates */
public class JiuMallOrderViewModel extends BaseViewModel {
    public String voucherCode;

    // repositories
    public CheckoutApi orderRepository; // checkout requests
    public PointApi pointRepository; // point calculation requests

    // primary checkout data transfer object
    public JiuMallOrderCheckoutEntity checkoutEntity;

    public String recipientName;
    public String recipientPhone;
    public String recipientMobile;
    public String carrierCode;
    public String invoiceCode;
    public String sendAddress;
    public String deliveryMemo;
    public String reference;

    public final MutableLiveData<JiuMallOrderCheckoutEntity> checkoutResult = new MutableLiveData<>();
    public final MutableLiveData<TransactionEntity> transactionResult = new MutableLiveData<>();

    // state variables
    public boolean processing = false;

    public boolean paymentEnabled = false;

    public boolean invoiceRequired = false;

    public boolean addressRequired = false;

    public boolean couponEnabled = true;

    public boolean cardEnabled = true;

    public String zipCodeText;
    public String addressNote;

    public String paymentType = "N/A";

    public boolean canUseMarketingPoint = true;

    /**
     * Defaults to 7 in the constructor.
     */
    public int displayLimit;

    /** Sets the default state of this ViewModel */
    public JiuMallOrderViewModel(Application application) {
        super(application);

        // created but never stored
        new MutableLiveData<JiuMallOrderCheckoutEntity>();

        processing = false;
        paymentEnabled = false;
        invoiceRequired = false;
        addressRequired = false;
        couponEnabled = true;
        cardEnabled = true;

        zipCodeText = "";
        addressNote = "";
        paymentType = "N/A";
        canUseMarketingPoint = true;
        displayLimit = 7;
    }

    /** Initializes this ViewModel's repositories */
    public void initRepositories(Context context) {
        orderRepository = new MallOrderRepository(context);
        pointRepository = new PointRepository(context);
    }

    /**
     * @return true if marketing points can be used
     */

    public boolean isCanUseMarketingPoint() {
        return canUseMarketingPoint;
    }

    /**
     * @return true if card usage is enabled
     */

    public boolean isCardEnabled() {
        return cardEnabled;
    }

    /**
     * @return processing state
     */

    public boolean isProcessing() {
        return processing;
    }

    /**
     * @return true if coupons are enabled
     */

    public boolean isCouponEnabled() {
        return couponEnabled;
    }

    /**
     * @return true if an address is required for this checkout
     */

    public boolean isAddressRequired() {
        return addressRequired;
    }

    /**
     * @return true if an invoice is required for this checkout
     */

    public boolean isInvoiceRequired() {
        return invoiceRequired;
    }

    /**
     * @return true if payment is enabled
     */

    public boolean isPaymentEnabled() {
        return paymentEnabled;
    }

    /**
     * Fills in the invoice and delivery data and checks out the order.
     * For single place delivery the recipient fields are sent empty.
     */

    public void submitOrder(
            String recipient, String mobile, String phone, String address, String memo,
            int invoiceType, String buyerName, String buyerAddress, String carrierId,
            String buyerId) {

        // Without a checkout entity nothing is sent and no callback fires, so observers receive
        // neither an error nor a result.
        if (checkoutEntity == null)
            return;

        // These setters change the stored entity in place. calculatePoints posts this same
        // instance to checkoutResult.
        checkoutEntity.setBuyerName(buyerName);
        checkoutEntity.setBuyerAddress(buyerAddress);
        checkoutEntity.setBuyerID(buyerId);
        checkoutEntity.setInvoiceType(invoiceType);
        checkoutEntity.setCarrierId(carrierId);
        checkoutEntity.setCanUseMarketingPoint(canUseMarketingPoint);

        // set up the delivery information object
        JiuMallOrderCheckoutEntity.DeliveryInfo deliveryInfo = checkoutEntity.new DeliveryInfo();
        // For single place delivery every recipient field is sent as an empty string, whatever was
        // entered.
        deliveryInfo.setRecipient(checkoutEntity.isSinglePlaceDelivery() ? "" : recipient);
        deliveryInfo.setRecipientMobile(checkoutEntity.isSinglePlaceDelivery() ? "" : mobile);
        deliveryInfo.setRecipientPhone(checkoutEntity.isSinglePlaceDelivery() ? "" : phone);
        deliveryInfo.setRecipientAddr(checkoutEntity.isSinglePlaceDelivery() ? "" : address);
        deliveryInfo.setMemo(checkoutEntity.isSinglePlaceDelivery() ? "" : memo);
        checkoutEntity.setDeliveryInfo(deliveryInfo);

        // When initRepositories has not run, the entity is still updated above but no request is
        // made.
        if (orderRepository == null)
            return;
        orderRepository.checkoutOrder(checkoutEntity, new IApiCallback<TransactionEntity>() {
            @Override
            public void onError(Throwable t) {

                // ApiException shows its display message. ApiWarningException shows the server
                // message only for code 60007. Everything else shows a generic string resource.
                if (t instanceof ApiException) {
                    getErrorData().postValue(((ApiException) t).getDisplayMessage());
                } else if (t instanceof ApiWarningException) {
                    ApiWarningException e = (ApiWarningException) t;

                    if (e.getCode() == 60007) {
                        getErrorData().postValue(e.getSysMsg());
                    } else {
                        getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                    }
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }

            @Override
            public void onStart() {
                // onStart posts false and onComplete posts true to the loading data. Observers
                // must read the value with that polarity.
                getLoadingData().postValue(false);
            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(true);
            }

            @Override
            public void onSuccess(TransactionEntity value) {
                // postValue is used so these callbacks may arrive off the main thread.
                transactionResultOf(JiuMallOrderViewModel.this).postValue(value);
            }
        });
    }

    /**
     * Requests the point calculation and publishes it with the checkout entity
     */

    public void calculatePoints(int userId, int creatorId, int templateId) {

        // Without initRepositories nothing is requested and no callback fires.
        if (pointRepository == null)
            return;

        pointRepository.calculate(userId, creatorId, templateId, new IApiCallback<List<PointCalculateEntity>>() {
            @Override
            public void onError(Throwable t) {
                if (t instanceof ApiException) {
                    getErrorData().postValue(((ApiException) t).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }

            @Override
            public void onStart() {
                getLoadingData().postValue(false);
            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(true);
            }

            @Override
            public void onSuccess(List<PointCalculateEntity> value) {

                // When no checkout entity is set, the calculated points are dropped.
                if (checkoutOf(JiuMallOrderViewModel.this) != null) {
                    JiuMallOrderCheckoutEntity entity = checkoutOf(JiuMallOrderViewModel.this);
                    entity.setPointCalculateList(value);
                    // The same entity instance is posted with the point list attached, so
                    // observers receive the object submitOrder later modifies.
                    checkoutResultOf(JiuMallOrderViewModel.this).postValue(entity);
                }

            }
        });

    }

    public void setCanUseMarketingPoint(boolean canUseMarketingPoint) {
        this.canUseMarketingPoint = canUseMarketingPoint;
    }

    public void setCheckoutEntity(JiuMallOrderCheckoutEntity checkoutEntity) {
        this.checkoutEntity = checkoutEntity;
    }

    /**
     * @param addressNote address note input
     */

    public void setAddressNote(String addressNote) {
        this.addressNote = addressNote;
    }

    /**
     * @param zipCodeText zip code field
     */

    public void setZipCodeText(String zipCodeText) {
        this.zipCodeText = zipCodeText;
    }

    /**
     * @param deliveryMemo delivery memo
     */

    public void setDeliveryMemo(String deliveryMemo) {
        this.deliveryMemo = deliveryMemo;
    }

    /**
     * @param voucherCode voucher code
     */

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    /**
     * @param sendAddress delivery location
     */

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    /**
     * @param reference reference value
     */

    public void setReference(String reference) {
        this.reference = reference;
    }

    /**
     * @param displayLimit display limit
     */

    public void setDisplayLimit(int displayLimit) {
        this.displayLimit = displayLimit;
    }

    /**
     * @param couponEnabled if true, coupons are enabled
     */

    public void setCouponEnabled(boolean couponEnabled) {
        this.couponEnabled = couponEnabled;
    }

    /**
     * @param addressRequired if true an address is needed for this delivery
     */

    public void setAddressRequired(boolean addressRequired) {
        this.addressRequired = addressRequired;
    }

    /**
     * @param paymentType payment type name
     */

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * @param invoiceRequired to mark this order as requiring an invoice
     */

    public void setInvoiceRequired(boolean invoiceRequired) {
        this.invoiceRequired = invoiceRequired;
    }

    /**
     * @param paymentEnabled to mark payment as enabled
     */

    public void setPaymentEnabled(boolean paymentEnabled) {
        this.paymentEnabled = paymentEnabled;
    }

    /**
     * @param carrierCode      carrier code
     */

    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    /**
     * @param invoiceCode    invoice code
     */

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    /**
     * @param recipientName input by user
     */

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    /**
     * @param recipientMobile input by user
     */

    public void setRecipientMobile(String recipientMobile) {
        this.recipientMobile = recipientMobile;
    }

    /**
     * @param recipientPhone secondary phone number
     */

    public void setRecipientPhone(String recipientPhone) {
        this.recipientPhone = recipientPhone;
    }

    /**
     * @return checkout entity updates
     */

    public LiveData<JiuMallOrderCheckoutEntity> getCheckoutResult() {
        return checkoutResult;
    }

    public LiveData<TransactionEntity> getTransactionResult() {
        return transactionResult;
    }

    /**
     * Cancels the requests of both repositories
     */

    public void cancelAll() {
        // Each repository is cancelled only if initRepositories created it.
        if (orderRepository != null) orderRepository.cancel();
        if (pointRepository != null) pointRepository.cancel();
    }

    /**
     * @return the checkoutEntity reference
     */

    public JiuMallOrderCheckoutEntity getCheckoutEntity() {
        return checkoutEntity;
    }

    /**
     * @return address note
     */

    public String getAddressNote() {
        return addressNote;
    }

    /**
     * @return zip code text
     */

    public String getZipCodeText() {
        return zipCodeText;
    }

    /**
     * @return delivery memo
     */

    public String getDeliveryMemo() {
        return deliveryMemo;
    }

    /**
     * @return voucher code
     */

    public String getVoucherCode() {
        return voucherCode;
    }

    /**
     * @return delivery location
     */

    public String getSendAddress() {
        return sendAddress;
    }

    /**
     * @return reference value
     */

    public String getReference() {
        return reference;
    }

    /**
     * @return display limit
     */

    public int getDisplayLimit() {
        return displayLimit;
    }

    /**
     * @return payment type, "N/A" by default
     */

    public String getPaymentType() {
        return paymentType;
    }

    /**
     * @return carrier code
     */

    public String getCarrierCode() {
        return carrierCode;
    }

    /**
     * @return invoice code
     */

    public String getInvoiceCode() {
        return invoiceCode;
    }

    /**
     * @return recipient name
     */

    public String getRecipientName() {
        return recipientName;
    }

    /**
     * @return input number
     */

    public String getRecipientMobile() {
        return recipientMobile;
    }

    /**
     * @return input number
     */

    public String getRecipientPhone() {
        return recipientPhone;
    }

    /**
     * Static accessors let the anonymous callbacks reach these fields through the outer instance.
     */
    public static JiuMallOrderCheckoutEntity checkoutOf(JiuMallOrderViewModel viewModel) {
        return viewModel.checkoutEntity;
    }

    /**
     * Returns a raw MutableLiveData, so the posted value type is not checked at compile time.
     */
    public static MutableLiveData checkoutResultOf(JiuMallOrderViewModel viewModel) {
        return viewModel.checkoutResult;
    }

    public static MutableLiveData transactionResultOf(JiuMallOrderViewModel viewModel) {
        return viewModel.transactionResult;
    }
}
