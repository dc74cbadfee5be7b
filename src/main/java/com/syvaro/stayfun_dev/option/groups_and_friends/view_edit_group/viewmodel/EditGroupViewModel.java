/*
 * Wraps a GroupEditRepository so a screen can load one group's details and rename a group, turning
 * each repository callback into a LiveData post: loading flags, a display error message, the
 * fetched group, or a save flag. initRepository has to run before loadGroup or saveGroup, because
 * both go straight to the repository field, which starts out null. Screens subscribe through the
 * observe methods, and cancelRequests passes cancellation on to the repository when one exists.
 * groupName and groupId are plain holders that no request in this class reads.
 */
package com.syvaro.stayfun_dev.option.groups_and_friends.view_edit_group.viewmodel;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.GroupInfoListEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;

import grouprepository.GroupEditRepository;

public class EditGroupViewModel extends ViewModel {
    /**
     * 主要提供獲取群組資訊、修改群組名稱功能。
     */

    public GroupEditRepository repository;

    /**
     * onStart posts false and onComplete posts true, so observers should read true as finished
     * rather than as busy.
     */
    public MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public MutableLiveData<Boolean> saveSuccess = new MutableLiveData<>();
    public MutableLiveData<GroupInfoListEntity> groupInfo = new MutableLiveData<>();

    /**
     * Every callback uses postValue, so results may arrive on any thread and are delivered on the
     * main thread; several posts made before delivery collapse into the last one.
     */
    public final void requestGroupInfo(final String groupID){
        repository.fetchGroupInfo(groupID, new IApiCallback<GroupInfoListEntity>() {
            @Override
            public void onError(Throwable e) {
                // Only an ApiException carries a message meant for the user; any other failure
                // shows the shared default_error_message string, read through the application
                // context so no Activity is held.
                if (e instanceof ApiException){
                    errorMessage.postValue(((ApiException) e).getDisplayMessage());
                }else{
                    errorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.default_error_message));
                }
            }

            @Override
            public void onStart() {
                loadingState.postValue(false);
            }

            @Override
            public void onComplete() {
                loadingState.postValue(true);
            }

            @Override
            public void onSuccess(GroupInfoListEntity result) {
                groupInfo.postValue(result);
            }
        });
    }

    public final void updateGroup(int groupID, String groupName){
        repository.updateGroup(groupID, groupName, new IApiCallback<Object>() {
            @Override
            public void onError(Throwable e) {
                if (e instanceof ApiException){
                    errorMessage.postValue(((ApiException) e).getDisplayMessage());
                }else{
                    errorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.default_error_message));
                }
            }

            @Override
            public void onStart() {
                loadingState.postValue(false);
            }

            @Override
            public void onComplete() {
                loadingState.postValue(true);
            }

            @Override
            public void onSuccess(Object result) {
                // The response body is ignored; only the fact that the update succeeded is
                // published.
                saveSuccess.postValue(true);
            }
        });
    }

    public void loadGroup(String groupID){
        requestGroupInfo(groupID);
    }

    public void saveGroup(int groupID, String groupName){
        updateGroup(groupID, groupName);
    }

    public void cancelRequests(){
        // The null check lets a screen call cancelRequests even if initRepository never ran.
        if (repository != null){
            repository.cancelRequests();
        }
    }

    //--Getter--
    public String groupName;
    public String groupId;

    public String getGroupName() {
        return groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    //--Setter--
    public void initRepository(Context context){
        repository = new GroupEditRepository(context);
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    //--Observable--
    public void observeLoading(LifecycleOwner lifecycleOwner, Observer<Boolean> observer){
        loadingState.observe(lifecycleOwner, observer);
    }

    public void observeErrorMessage(LifecycleOwner lifecycleOwner, Observer<String> observer){
        errorMessage.observe(lifecycleOwner, observer);
    }

    public void observeSaveSuccess(LifecycleOwner lifecycleOwner, Observer<Boolean> observer){
        saveSuccess.observe(lifecycleOwner, observer);
    }

    public void observeGroupInfo(LifecycleOwner lifecycleOwner, Observer<GroupInfoListEntity> observer){
        groupInfo.observe(lifecycleOwner, observer);
    }
}
