/*
 * Backs a screen flow for a group-buy product: it loads mall and product details, builds and
 * submits a request to create a club, pages through joinable groups, loads areas and towns, and
 * assembles an order checkout from chosen quantities. Network work goes through three repository
 * interfaces that initRepositories creates, and each request takes an IApiCallback whose handlers
 * post results, a shared loadingState flag and errorMessage text into LiveData fields for
 * observers. Club creation runs in order: loadProductDetail fills productDetailData,
 * prepareClubRequest checks account permissions and builds the request from one attribute
 * position, and updateClubRequest adds form fields and hands it to submitClubRequest. Plain public
 * fields hold screen state such as the search keyword, selections and user contact details read
 * from local storage.
 */
package com.syvaro.stayfun_dev.option.braveren.product_info.creatgroup.viewmodel;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.AccountPermissionEntity;
import com.syvaro.stayfun_dev.entity.AreaEntity;
import com.syvaro.stayfun_dev.entity.JiuCreateClubRequestEntity;
import com.syvaro.stayfun_dev.entity.JiuBraveRenMallEntity;
import com.syvaro.stayfun_dev.entity.JiuBraveRenProductDetailEntity;
import com.syvaro.stayfun_dev.entity.JiuGroupCanJoinListEntity;
import com.syvaro.stayfun_dev.entity.JiuMallOrderCheckoutEntity;
import com.syvaro.stayfun_dev.entity.JiuProductAttributeValueEntity;
import com.syvaro.stayfun_dev.entity.TownEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import com.syvaro.stayfun_dev.networks.exceptions.ApiWarningException;

import app.share.ShareHelper;

import app.club.braveren.ClubBraveRenPresenter;

import app.api.group.BraveRenApi;

import app.repository.contracts.AccountApi;
import app.repository.contracts.AreaApi;

import repository.AuthRepository;
import repository.AreaPresenter;

import utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends ViewModel, so one instance outlives configuration changes of its owner; it exposes both
 * LiveData streams to observe and public fields that the screen reads and writes directly.
 */
public class CreateJiuTuanViewModel extends ViewModel {

    /**
     * Every callback here posts false in onStart and true in onComplete, so true means the most
     * recent request has finished rather than that one is running; the value is null until the
     * first post, and all requests share this single flag, so the last post wins.
     */
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    /**
     * Receives the display message of an ApiException, or a generic string resource for any other
     * throwable.
     */
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public final MutableLiveData<JiuBraveRenMallEntity> mallData = new MutableLiveData<>();
    public final MutableLiveData<JiuBraveRenProductDetailEntity> productDetailData = new MutableLiveData<>();
    public final MutableLiveData<JiuGroupCanJoinListEntity> joinListData = new MutableLiveData<>();
    /**
     * Holds the string that createClub returns on success.
     */
    public final MutableLiveData<String> createdClubId = new MutableLiveData<>();
    /**
     * Built by prepareClubRequest, then changed in place by updateClubRequest just before it is
     * submitted.
     */
    public final MutableLiveData<JiuCreateClubRequestEntity> createClubRequest = new MutableLiveData<>();
    public final MutableLiveData<List<AreaEntity>> areaData = new MutableLiveData<>();
    public final MutableLiveData<List<TownEntity>> townData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> submitSuccess = new MutableLiveData<>();
    /**
     * Written only by prepareClubRequest; loadManagerPermission stores its result in the isManager
     * field instead.
     */
    public final MutableLiveData<Boolean> managerPermission = new MutableLiveData<>();
    /**
     * Collects the results of every page that loadJoinList receives; only clearJoinList empties
     * it, so results from earlier pages stay here across searches until it is cleared.
     */
    public final ArrayList<JiuGroupCanJoinListEntity.Result> joinList = new ArrayList<>();
    /**
     * Each post sends the same joinList instance, so observers always see the whole accumulated
     * list and not just the newest page.
     */
    public final MutableLiveData<List<JiuGroupCanJoinListEntity.Result>> joinResults = new MutableLiveData<>();

    public int selectedProductPosition = 0;
    /**
     * Holds -1 until setBraveRenId is called.
     */
    public int braveRenId = -1;
    /**
     * isSecondJoinType tests this value against 2; loadManagerPermission passes it on to the
     * join-list request.
     */
    public int joinType = 0;
    public String searchKeyword = "";
    public String townName = "";
    public boolean hasSelectedProduct = false;
    /**
     * Starts at 1, but loadJoinList does not read it; callers pass the page number explicitly.
     */
    public int pageNumber = 1;

    /**
     * Stays -1 until setSelectedAreaId is called.
     */
    public int selectedAreaId = -1;
    public String selectedTownId = "";

    /**
     * These three stay null until initRepositories runs, and most load methods check for that and
     * return early.
     */
    public BraveRenApi braveRenApi;
    public AccountApi accountApi;
    public AreaApi areaApi;

    /**
     * Set only through setMallEntity and kept apart from mallData; buildCheckoutEntity and
     * buildProducts read mallData, not this field.
     */
    public JiuBraveRenMallEntity mallEntity;
    public boolean isEnabled = true;

    /**
     * Index i is meant to line up with index i of the mall entity's productAttributeValue list,
     * the layout buildCheckoutEntity expects for its quantities argument.
     */
    public int[] selectedQuantities;

    public String userName;
    public String userPhone;
    public String contactPerson = "";
    public String userAddress;
    public String userOtherPhone;
    public String userMemo;
    public boolean isAgreed = false;
    public boolean isCacheLoaded = false;

    public boolean isManager = false;

    public CreateJiuTuanViewModel() {
        // instance created but never stored
        new MutableLiveData<>();
    }

    /**
     * Must run before any load: loadProductDetail, loadJoinList, prepareClubRequest,
     * submitClubRequest, loadAreas, loadTowns and submitBraveRenOrder return without doing
     * anything while their repository is null.
     */
    public void initRepositories(Context context) {
        this.braveRenApi = new ClubBraveRenPresenter(context);
        this.accountApi = new AuthRepository(context);
        this.areaApi = new AreaPresenter(context);
    }

    public LiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<JiuBraveRenMallEntity> getMallData() {
        return mallData;
    }

    /**
     * Returns the stored array itself, so any change the caller makes to it shows up here as well.
     */
    public int[] getSelectedQuantities() {
        return selectedQuantities;
    }

    public void setSelectedQuantities(int[] selectedQuantities) {
        this.selectedQuantities = selectedQuantities;
    }

    public LiveData<JiuBraveRenProductDetailEntity> getProductDetail() {
        return productDetailData;
    }

    public LiveData<JiuGroupCanJoinListEntity> getJoinListData() {
        return joinListData;
    }

    public LiveData<String> getCreatedClubId() {
        return createdClubId;
    }

    public boolean isEnabledFlag() {
        return isEnabled;
    }

    public void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public boolean hasSelectedProductFlag() {
        return hasSelectedProduct;
    }

    public void setHasSelectedProduct(boolean hasSelectedProduct) {
        this.hasSelectedProduct = hasSelectedProduct;
    }

    public void setBraveRenId(int braveRenId) {
        this.braveRenId = braveRenId;
    }

    public int getBraveRenId() {
        return braveRenId;
    }

    public void setMallEntity(JiuBraveRenMallEntity mallEntity) {
        this.mallEntity = mallEntity;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public int getJoinType() {
        return joinType;
    }

    /**
     * True only when joinType is exactly 2.
     */
    public boolean isSecondJoinType() {
        int type = this.joinType;
        new ShareHelper();
        return type == 2;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getTownName() {
        return townName;
    }

    public void setSelectedProductPosition(int selectedProductPosition) {
        this.selectedProductPosition = selectedProductPosition;
    }

    public int getSelectedProductPosition() {
        return selectedProductPosition;
    }

    public JiuBraveRenMallEntity getMallEntity() {
        return mallEntity;
    }

    /**
     * Passes braveRenId and cacheKey on to getBraveRenMall; a successful entity is posted only
     * when it is non-null, so a success never clears mallData.
     */
    public void loadMallDetail(String cacheKey, int braveRenId) {
        braveRenApi.getBraveRenMall(braveRenId, cacheKey, new IApiCallback<JiuBraveRenMallEntity>() {
            @Override
            public void onStart() {
                loadingState.postValue(false);
            }

            @Override
            public void onSuccess(JiuBraveRenMallEntity entity) {
                if (entity != null) {
                    mallData.postValue(entity);
                }
            }

            @Override
            public void onError(Throwable error) {
                // A warning with code 4038 posts neither a message nor data; any other warning
                // posts its system message and then routes its payload through onSuccess, where a
                // null payload is dropped.
                if (error instanceof ApiWarningException) {
                    ApiWarningException exception = ((ApiWarningException) error);
                    int code = exception.getCode();
                    // warnings other than 4038 still carry mall data
                    if (code != 4038) {
                        errorMessage.postValue(exception.getSysMsg());
                        onSuccess(exception.getData(JiuBraveRenMallEntity.class));
                    }
                } else if (error instanceof ApiException) {
                    errorMessage.postValue(((ApiException) error).getDisplayMessage());
                } else {
                    errorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }

            @Override
            public void onComplete() {
                loadingState.postValue(true);
            }
        });
    }

    /**
     * Passes num1, num2 and cacheKey straight to getBraveRenProductDetail; unlike loadMallDetail,
     * it posts the entity even when it is null.
     */
    public void loadProductDetail(int num1, int num2, String cacheKey) {
        if (braveRenApi == null) {
            return;
        }
        braveRenApi.getBraveRenProductDetail(num1, num2, cacheKey, new IApiCallback<JiuBraveRenProductDetailEntity>() {
            @Override
            public void onStart() {
                loadingState.postValue(false);
            }

            @Override
            public void onSuccess(JiuBraveRenProductDetailEntity entity) {
                // postValue delivers on the main thread later, so prepareClubRequest sees this
                // detail only once that delivery has happened.
                productDetailData.postValue(entity);
            }

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
                if (error instanceof ApiException) {
                    errorMessage.postValue(((ApiException) error).getDisplayMessage());
                } else {
                    errorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }

            @Override
            public void onComplete() {
                loadingState.postValue(true);
            }
        });
    }

    /**
     * Appends each returned page to joinList instead of replacing it; call clearJoinList first
     * when starting a new search or switching joinType.
     */
    public void loadJoinList(int braveRenId, int joinType, String searchKeyword, int pageNumber, int pageSize) {
        if (braveRenApi == null) {
            return;
        }
        braveRenApi.getGroupCanJoinList(braveRenId, joinType, searchKeyword, pageNumber, pageSize, new IApiCallback<JiuGroupCanJoinListEntity>() {
            @Override
            public void onStart() {
                loadingState.postValue(false);
            }

            @Override
            public void onSuccess(JiuGroupCanJoinListEntity data) {
                // The page's results are appended first, then the shared list and the full page
                // entity are posted separately, so an observer of joinListData can read paging
                // data that joinResults does not carry.
                joinList.addAll(data.getResults());
                joinResults.postValue(joinList);
                joinListData.postValue(data);
            }

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
                if (error instanceof ApiException) {
                    errorMessage.postValue(((ApiException) error).getDisplayMessage());
                } else {
                    errorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }

            @Override
            public void onComplete() {
                loadingState.postValue(true);
            }
        });
    }

    /**
     * Requires productDetailData to already hold a value, and position must be a valid index into
     * its getProductJoinClubAttribute list; account permissions are fetched first, and the request
     * is built only in their success handler.
     */
    public void prepareClubRequest(final int position) {
        JiuBraveRenProductDetailEntity productDetail = getProductDetail().getValue();
        if (productDetail == null) {
            return;
        }
        if (braveRenApi == null) {
            return;
        }
        accountApi.getAccountPermissions(new IApiCallback<AccountPermissionEntity>() {
            @Override
            public void onStart() {
                loadingState.postValue(false);
            }

            @Override
            public void onSuccess(AccountPermissionEntity permissionEntity) {
                managerPermission.setValue(permissionEntity.haveSFManagerPermission());
                // An invalid position or any other exception while building is caught and printed,
                // so createClubRequest keeps its old value and errorMessage gets nothing.
                try {
                    JiuCreateClubRequestEntity request = new JiuCreateClubRequestEntity();
                    request.setCouponAttributeValueId(productDetail.getProductJoinClubAttribute().get(position).getCouponAttributeValueId());
                    request.setProductType(productDetail.getProductType());
                    // The attribute value id is turned into a String with String.valueOf, while
                    // the coupon attribute value id is passed through as it is.
                    request.setProductAttributeValueId(String.valueOf(productDetail.getProductJoinClubAttribute().get(position).getProductAttributeValueId()));
                    request.setDeliveryType(productDetail.getDeliveryType());
                    request.setCacheKey(productDetail.getCacheKey());
                    createClubRequest.postValue(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable error) {
                if (error instanceof ApiException) {
                    errorMessage.postValue(((ApiException) error).getDisplayMessage());
                } else {
                    errorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }

            @Override
            public void onComplete() {
                loadingState.postValue(true);
            }
        });
    }

    /**
     * Does nothing until prepareClubRequest has posted a request. Parameters map by position:
     * itemName goes to braveRenName, searchPerson to joinType, contactPersonPhoneAlt to the mobile
     * number and contactPersonPhone to the local phone.
     */
    public void updateClubRequest(String itemName, String itemDescription, String startActivityTime, String endActivityTime,
                                  String otherDescription, String searchPerson, String contactPerson, String contactPersonPhoneAlt,
                                  String contactPersonPhone, String address, String deliveryDescription) {
        JiuCreateClubRequestEntity request = createClubRequest.getValue();
        if (request == null) {
            return;
        }
        request.setBraveRenName(itemName);
        request.setIntroduction(itemDescription);
        request.setStartDateTime(startActivityTime);
        request.setFinishDateTime(endActivityTime);
        request.setJoinType(searchPerson);
        request.setRemark(otherDescription);
        request.getDeliveryInfo().setRecipient(contactPerson);
        request.getDeliveryInfo().setMobilePhoneNumber(contactPersonPhoneAlt);
        request.getDeliveryInfo().setLocalPhone(contactPersonPhone);
        request.getDeliveryInfo().setAddress(address);
        request.getDeliveryInfo().setMemo(deliveryDescription);

        // Submits the same object that createClubRequest holds, so its observers see the changed
        // fields too.
        submitClubRequest(request);
    }

    /**
     * On success, the string returned by createClub goes to createdClubId for the screen to act
     * on.
     */
    public final void submitClubRequest(JiuCreateClubRequestEntity request) {
        if (braveRenApi == null) {
            return;
        }
        braveRenApi.createClub(request, new IApiCallback<String>() {
            @Override
            public void onStart() {
                loadingState.postValue(false);
            }

            @Override
            public void onSuccess(String data) {
                createdClubId.postValue(data);
            }

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
                if (error instanceof ApiException) {
                    errorMessage.postValue(((ApiException) error).getDisplayMessage());
                } else {
                    errorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }

            @Override
            public void onComplete() {
                loadingState.postValue(true);
            }
        });
    }

    /**
     * Skipped while loadingState reads true, so any request in flight blocks it. Because the flag
     * is set through postValue, it can still read false just after another request's onComplete
     * (which the repositories call as a request starts).
     */
    public void loadAreas() {
        if (areaApi == null) {
            return;
        }
        // The request goes ahead only when loadingState has never been set or currently reads
        // false; once any request's onComplete has posted true, calls are skipped until some
        // onStart posts false again.
        if (loadingState.getValue() == null || !loadingState.getValue()) {
            areaApi.getAreasByCountry(new IApiCallback<List<AreaEntity>>() {
                @Override
                public void onStart() {
                    loadingState.postValue(false);
                }

                @Override
                public void onSuccess(List<AreaEntity> areaEntities) {
                    // A null list is dropped, so areaData keeps its earlier value.
                    if (areaEntities != null) {
                        areaData.postValue(areaEntities);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (error instanceof ApiException) {
                        errorMessage.postValue(((ApiException) error).getDisplayMessage());
                    } else {
                        errorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                    }
                }

                @Override
                public void onComplete() {
                    loadingState.postValue(true);
                }
            });
        }
    }

    public LiveData<List<AreaEntity>> getAreas() {
        return areaData;
    }

    public void loadTowns(String areaId) {
        if (areaApi == null) {
            return;
        }
        // Uses the same loadingState gate as loadAreas.
        if (loadingState.getValue() == null || !loadingState.getValue()) {
            areaApi.getTowns(areaId, new IApiCallback<List<TownEntity>>() {
                @Override
                public void onStart() {
                    loadingState.postValue(false);
                }

                @Override
                public void onSuccess(List<TownEntity> townEntities) {
                    // Unlike loadAreas, a null list is posted as it is.
                    townData.postValue(townEntities);
                }

                @Override
                public void onError(Throwable error) {
                    if (error instanceof ApiException) {
                        errorMessage.postValue(((ApiException) error).getDisplayMessage());
                    } else {
                        errorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                    }
                }

                @Override
                public void onComplete() {
                    loadingState.postValue(true);
                }
            });
        }
    }

    public LiveData<List<TownEntity>> getTowns() {
        return townData;
    }

    public int getSelectedAreaId() {
        return selectedAreaId;
    }

    public void setSelectedAreaId(int selectedAreaId) {
        this.selectedAreaId = selectedAreaId;
    }

    public String getSelectedTownId() {
        return selectedTownId;
    }

    public void setSelectedTownId(String selectedTownId) {
        this.selectedTownId = selectedTownId;
    }

    public LiveData<Boolean> getSubmitSuccess() {
        return submitSuccess;
    }

    /**
     * Reads the value stored under key through KeyboardUtils with the application context, passing
     * null as the default.
     */
    public final String getCachedString(String key) {
        return KeyboardUtils.getValue(key, null, StayFunApplication.getAppContext());
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserOtherPhone(String userOtherPhone) {
        this.userOtherPhone = userOtherPhone;
    }

    public String getUserOtherPhone() {
        return userOtherPhone;
    }

    public void setUserMemo(String userMemo) {
        this.userMemo = userMemo;
    }

    public String getUserMemo() {
        return userMemo;
    }

    public void setAgreed(Boolean isAgreed) {
        this.isAgreed = isAgreed;
    }

    public Boolean getAgreed() {
        return isAgreed;
    }

    public boolean isCacheLoadedFlag() {
        return isCacheLoaded;
    }

    public void setCacheLoaded(boolean isCacheLoaded) {
        this.isCacheLoaded = isCacheLoaded;
    }

    public boolean isManagerFlag() {
        return isManager;
    }

    public void setManager(boolean isManager) {
        this.isManager = isManager;
    }

    /**
     * Fills five user fields from the values cached under their matching keys; contactPerson is
     * not loaded and keeps its current value.
     */
    public void loadUserInfo() {
        setUserName(getCachedString("userName"));
        setUserPhone(getCachedString("userPhone"));
        setUserAddress(getCachedString("userAddress"));
        setUserOtherPhone(getCachedString("userOtherPhone"));
        setUserMemo(getCachedString("userMemo"));
    }

    /**
     * Only empties the list; joinResults is not posted and pageNumber is not reset.
     */
    public void clearJoinList() {
        joinList.clear();
    }

    public ArrayList<JiuGroupCanJoinListEntity.Result> getJoinList() {
        return joinList == null ? new ArrayList<JiuGroupCanJoinListEntity.Result>() : joinList;
    }

    /**
     * Registers through LiveData.observe, so the observer is tied to the owner's lifecycle and is
     * removed when the owner is destroyed.
     */
    public void observeJoinList(LifecycleOwner owner, Observer<List<JiuGroupCanJoinListEntity.Result>> observer) {
        joinResults.observe(owner, observer);
    }

    /**
     * Checks permissions first, then loads join-list page 1 with size 20, using the current id,
     * type and keyword. It does not clear joinList or change pageNumber. onStart is empty: on
     * error, loading is turned off there; on success, it stays on until the join-list request
     * completes.
     */
    public void loadManagerPermission() {
        accountApi.getAccountPermissions(new IApiCallback<AccountPermissionEntity>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(AccountPermissionEntity permissionEntity) {
                // The permission goes into the isManager field, not the managerPermission
                // LiveData, and the join list is requested as page 1 with size 20.
                setManager(permissionEntity.haveSFManagerPermission());
                loadJoinList(braveRenId, joinType, searchKeyword, 1, 20);
            }

            @Override
            public void onError(Throwable error) {
                if (error instanceof ApiException) {
                    errorMessage.postValue(((ApiException) error).getDisplayMessage());
                } else {
                    errorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
                loadingState.postValue(false);
            }

            @Override
            public void onComplete() {
                loadingState.postValue(true);
            }
        });
    }

    /**
     * Can be called before initRepositories, because each null repository is simply skipped.
     */
    public void cancelAllRequests() {
        if (accountApi != null) {
            accountApi.cancel();
        }
        if (braveRenApi != null) {
            braveRenApi.cancelAll();
        }
        if (areaApi != null) {
            areaApi.cancel();
        }
    }

    /**
     * Returns an empty entity when mallData has no value. Example: price 100, three attribute
     * values and quantities [2, 0, 1] give products for indexes 0 and 2, a totalAmount of 300 and
     * a total count of 3.
     */
    public JiuMallOrderCheckoutEntity buildCheckoutEntity(int[] quantities) {
        JiuMallOrderCheckoutEntity orderCheckout = new JiuMallOrderCheckoutEntity();
        if (mallData.getValue() != null) {
            JiuBraveRenMallEntity mallEntity = mallData.getValue();
            orderCheckout.setBraveRenId(mallEntity.getBraveRenId());
            orderCheckout.setProductType(mallEntity.getProductType());
            orderCheckout.setDeliveryType(mallEntity.getDeliveryType());
            orderCheckout.setImgUrl(mallEntity.getImageList() != null && !mallEntity.getImageList().isEmpty() ? mallEntity.getImageList().get(0) : "");
            orderCheckout.setGroupName(mallEntity.getName());
            orderCheckout.setProductName(mallEntity.getProductName());
            orderCheckout.setProductPrice(mallEntity.getProductPrice());
            // buildProducts also sets totalAmount on orderCheckout as a side effect, so the same
            // entity must be passed in.
            orderCheckout.setProductItems(buildProducts(orderCheckout, quantities));
            orderCheckout.setReturnInstructions(mallEntity.getReturnInstructions());
            orderCheckout.setJoinClubPolicyUrl(mallEntity.getJoinClubPolicyUrl());
            orderCheckout.setCanUseMarketingPoint(mallEntity.isCanUseMarketingPoint());
            int totalQuantity = 0;
            // With no attribute values, quantities[0] is the whole count, the same single entry
            // that buildProducts uses.
            if (mallEntity.getProductAttributeValue().size() == 0) {
                totalQuantity = quantities[0];
            } else {
                for (int i = 0; i < mallEntity.getProductAttributeValue().size(); i++) {
                    // Zero and negative quantities are left out of the count, matching the
                    // products that buildProducts adds.
                    if (quantities[i] > 0) {
                        totalQuantity += quantities[i];
                    }
                }
            }
            orderCheckout.setTotalItemSelectedCount(totalQuantity);
        }
        return orderCheckout;
    }

    /**
     * Returns an empty list, and leaves totalAmount unset, when mallData has no value or
     * quantities is null; otherwise totalAmount is set, 0 when nothing is selected.
     */
    public final List<JiuMallOrderCheckoutEntity.Product> buildProducts(JiuMallOrderCheckoutEntity orderCheckout, int[] quantities) {
        List<JiuMallOrderCheckoutEntity.Product> productItems = new ArrayList<>();
        if (mallData.getValue() == null || quantities == null) {
            return productItems;
        }
        JiuBraveRenMallEntity mallEntity = mallData.getValue();
        int totalAmount = 0;
        // The single-spec branch runs when there are no attribute values or quantities is empty;
        // with an empty array it adds no product and totalAmount stays 0.
        if (mallEntity.getProductAttributeValue() == null || mallEntity.getProductAttributeValue().isEmpty() || quantities.length == 0) {
            // Example: price 150 with quantities [4] gives one product of quantity 4 under the
            // fixed label and no attribute value id, and totalAmount 600.
            if (quantities.length >= 1) {
                JiuMallOrderCheckoutEntity.Product product = orderCheckout.new Product();
                product.setQuantity(quantities[0]);
                product.setAttributeValueName("單一規格");
                totalAmount += mallEntity.getProductPrice() * quantities[0];
                productItems.add(product);
            }
        } else {
            // Loops over the attribute values, not over quantities, and adds a product only for a
            // positive count, using that value's id and name.
            for (int i = 0; i < mallEntity.getProductAttributeValue().size(); i++) {
                if (quantities[i] > 0) {
                    JiuMallOrderCheckoutEntity.Product product = orderCheckout.new Product();
                    product.setAttributeValueId(mallEntity.getProductAttributeValue().get(i).getProductAttributeValueId());
                    product.setAttributeValueName(mallEntity.getProductAttributeValue().get(i).getProductAttributeValueName());
                    product.setQuantity(quantities[i]);
                    totalAmount += mallEntity.getProductPrice() * quantities[i];
                    productItems.add(product);
                }
            }
        }
        orderCheckout.setTotalAmount(totalAmount);
        return productItems;
    }

    /**
     * Sends id to queryBraveRen; success posts true whatever the payload, while an error posts its
     * message and then false to submitSuccess.
     */
    public void submitBraveRenOrder(int id) {
        if (braveRenApi == null) {
            return;
        }
        braveRenApi.queryBraveRen(id, new IApiCallback<Object>() {
            @Override
            public void onStart() {
                loadingState.postValue(false);
            }

            @Override
            public void onSuccess(Object data) {
                submitSuccess.postValue(true);
            }

            @Override
            public void onError(Throwable error) {
                if (error instanceof ApiException) {
                    errorMessage.postValue(((ApiException) error).getDisplayMessage());
                } else {
                    errorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
                submitSuccess.postValue(false);
            }

            @Override
            public void onComplete() {
                loadingState.postValue(true);
            }
        });
    }
}
