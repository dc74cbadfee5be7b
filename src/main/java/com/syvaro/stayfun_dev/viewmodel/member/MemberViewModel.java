/*
 * Supplies a member screen with its menu modules, profile, point balances and avatar upload
 * results, all through LiveData that views subscribe to with the observe methods. initApis must
 * run first, because every load, upload and refresh method calls one of the three injected APIs
 * without a null check. Results arrive on repository callbacks and are published with postValue,
 * so views only see them through their observers. loadPoints and uploadAvatar change the object
 * memberApi.getProfile() returns before reposting it, while refreshProfile reposts it unchanged.
 */
package com.syvaro.stayfun_dev.viewmodel.member;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.data.Group;
import com.syvaro.stayfun_dev.entity.ModuleEntity;
import com.syvaro.stayfun_dev.entity.PointEntity;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.callback.Callback;
import app.repository.contracts.AccountApi;
import app.repository.contracts.PointApi;
import app.repository.contracts.ProfileApi;

public class MemberViewModel extends ViewModel {

    /**
     * Set to true by uploadAvatar's onStart and to false by its onComplete; no other method in
     * this class posts to it.
     */
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<String> errorMessage = new MutableLiveData<>();
    private MutableLiveData<String> successMessage = new MutableLiveData<>();
    private MutableLiveData<ProfileInfoEntity> profile = new MutableLiveData<>();
    private MutableLiveData<List<ModuleEntity>> modules = new MutableLiveData<>();

    /**
     * Holds the profile group's point models after loadPoints has merged the server amounts into
     * them.
     */
    private MutableLiveData<ArrayList<Group.PointModel>> pointModels = new MutableLiveData<>();

    private AccountApi memberApi;
    private ProfileApi uploadApi;
    private PointApi pointApi;

    public void observeErrorMessage(LifecycleOwner lifecycleOwner, Observer<String> observer) {
        errorMessage.observe(lifecycleOwner, observer);
    }

    public void observeSuccessMessage(LifecycleOwner lifecycleOwner, Observer<String> observer) {
        successMessage.observe(lifecycleOwner, observer);
    }

    public void observeLoading(LifecycleOwner lifecycleOwner, Observer<Boolean> observer) {
        loading.observe(lifecycleOwner, observer);
    }

    public void observeModules(LifecycleOwner lifecycleOwner, Observer<List<ModuleEntity>> observer) {
        modules.observe(lifecycleOwner, observer);
    }
    public void observePointModels(LifecycleOwner lifecycleOwner, Observer<ArrayList<Group.PointModel>> observer) {
        pointModels.observe(lifecycleOwner, observer);
    }

    public void observeProfile(LifecycleOwner lifecycleOwner, Observer<ProfileInfoEntity> observer) {
        profile.observe(lifecycleOwner, observer);
    }

    /**
     * Builds the menu as a fixed frame with server data merged in. Example: a server list of [gift
     * module with 3 unread, vote module] gives seven entries: my orders, ticket box, favorites,
     * gift box with 3, my friends, the vote module, contact us.
     */
    private List<ModuleEntity> buildModuleList(List<ModuleEntity> moduleList) {
        List<ModuleEntity> list = new ArrayList<>();

        ModuleEntity giftModule = null;
        if(moduleList != null && !moduleList.isEmpty()) {
            for(ModuleEntity entity : moduleList) {
                // When several gift modules arrive, the last one found wins, and only its unread
                // count is used.
                if(entity.isGiftModule()) {
                    giftModule = entity;
                }
            }
        }

        list.add(new ModuleEntity("stayfun-my-order", StayFunApplication.getAppContext().getString(R.string.my_orders), 0));
        list.add(new ModuleEntity("stayfun-ticket-box", StayFunApplication.getAppContext().getString(R.string.ticket_box), 0));
        list.add(new ModuleEntity("stayfun-my-collection", StayFunApplication.getAppContext().getString(R.string.my_favorites), 0));
        // The gift box entry is always built locally. The server list contributes only its unread
        // badge count, which is 0 when no gift module came back.
        list.add(new ModuleEntity("931d835e-0592-4961-9ecc-fbf32076b130", StayFunApplication.getAppContext().getString(R.string.gift_box), giftModule == null ? 0 : giftModule.getUnreadCount()));
        list.add(new ModuleEntity("stayfun-my-friend-list", StayFunApplication.getAppContext().getString(R.string.my_friends), 0));

        // Server modules are kept only if flagged as vote or welfare, in server order. The two
        // checks are separate, so a module flagged as both is added twice.
        if(moduleList != null && !moduleList.isEmpty()) {
            for(ModuleEntity entity : moduleList) {
                if(entity.isVoteModule()) {
                    list.add(entity);
                }
                if(entity.isWelFareModule()) {
                    list.add(entity);
                }
            }
        }
        // Contact us always comes last, after any server modules.
        list.add(new ModuleEntity("stayfun-contact-us", StayFunApplication.getAppContext().getString(R.string.contact_us), 0));

        return list;
    }



    /**
     * Must be called before any load, upload or refresh method, because the API fields are null
     * until then.
     */
    public void initApis(AccountApi memberApi, PointApi pointApi, ProfileApi uploadApi) {
        this.memberApi = memberApi;
        this.pointApi = pointApi;
        this.uploadApi = uploadApi;
    }

    public void loadModules() {
        memberApi.getModules(new Callback<List<ModuleEntity>>() {
            @Override
            public void onResult(List<ModuleEntity> moduleEntities) {
                // A null or empty server list still yields the six fixed entries, since
                // buildModuleList handles both cases.
                modules.postValue(buildModuleList(moduleEntities));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void uploadAvatar(File f) {
        uploadApi.uploadAvatar(f, new IApiCallback<String>() {
            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                // An ApiException carries a message meant for display; any other failure shows the
                // generic try-again text.
                if (throwable instanceof ApiException) {
                    errorMessage.postValue(((ApiException) throwable).getDisplayMessage());
                }
                else {
                    errorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }

            // AccountRepositoryImpl.uploadAvatar calls onStart before the request and onComplete
            // after it, so the waiting dialog shows from the one to the other.
            @Override
            public void onStart() {
                loading.postValue(true);
            }

            @Override
            public void onComplete() {
                loading.postValue(false);
            }

            @Override
            public void onSuccess(String s) {
                // A null or empty path posts nothing, neither a profile nor a success message.
                if(s != null && !s.isEmpty()) {
                    // The profile returned by memberApi, if any, gets the new photo path and is
                    // reposted to profile observers.
                    ProfileInfoEntity newProfile = memberApi.getProfile();
                    if(newProfile != null) {
                        newProfile.setPhotopath(s);
                        profile.postValue(newProfile);
                    }
                    // Posted even when memberApi holds no profile to update.
                    successMessage.postValue(StayFunApplication.getAppContext().getString(R.string.profile_photo_updated));
                }
            }
        });
    }

    /**
     * Only onSuccess does anything. Start, error and complete are empty, so a failure leaves
     * observers with the previous list and no message.
     */
    public void loadPoints() {
        pointApi.getPoints(new IApiCallback<List<PointEntity>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<PointEntity> pointEntities) {
                ProfileInfoEntity newProfile = memberApi.getProfile();
                // Only models whose code matches a returned entity get new amounts; the others
                // keep their earlier values. Example: models with codes 1 and 2 and a single
                // entity with code 1 update only model 1.
                if(newProfile != null && newProfile.getGroup().getPointModels().size() > 0) {
                    for(Group.PointModel pointModel : newProfile.getGroup().getPointModels()) {
                        if(pointEntities.size()>0){
                            for(PointEntity entity : pointEntities) {
                                if(entity.getCode() == pointModel.getCode()) {
                                    pointModel.setPointcount(entity.getPointAmount());
                                    pointModel.setMarketingPointAmount(entity.getMarketingPointAmount());
                                }
                            }
                        }
                    }
                }
                if(newProfile != null) {
                    // Posts the profile's own list object, so observers receive it even when no
                    // codes matched.
                    pointModels.postValue(newProfile.getGroup().getPointModels());
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void refreshProfile() {
        setProfile(memberApi.getProfile());
    }

    /**
     * A null profile from memberApi is ignored, and observers keep the last posted value.
     */
    private void setProfile(ProfileInfoEntity profileInfoEntity) {
        if(profile != null && profileInfoEntity != null) {
            profile.postValue(profileInfoEntity);
        }
    }

}
