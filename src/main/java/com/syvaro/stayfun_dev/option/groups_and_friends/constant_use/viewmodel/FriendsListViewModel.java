/*
 * Holds the friends-list screen state. loadFriends asks the presenter for the group friend list
 * and publishes it through friendsLiveData, and performAction asks it to delete one contact and
 * then signals actionSuccess. Both requests share errorMessage and loadingLiveData, and their
 * callbacks write with postValue, so they may run on any thread while observers receive values on
 * the main thread. initApi must run before either request, because both use friendsApi without a
 * null check; cancelRequest releases the presenter afterwards.
 */
package com.syvaro.stayfun_dev.option.groups_and_friends.constant_use.viewmodel;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.GroupFriendListEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;

import app.contact.ContactPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Friends List ViewModel holding the friends list state.
 * Loads the friends list and forwards contact actions to the presenter.
 */
public class FriendsListViewModel extends ViewModel {

    /**
     * Set by initApi and null until then; only cancelRequest checks for null.
     */
    public ContactPresenter friendsApi;

    // LiveData for state management
    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    /**
     * Every success posts the same friends list instance, so an observer that keeps it sees it
     * cleared and refilled by the next load.
     */
    public MutableLiveData<List<GroupFriendListEntity>> friendsLiveData = new MutableLiveData<>();
    /**
     * Only ever set to true, after a successful delete; LiveData hands that latest value again to
     * any observer that subscribes later.
     */
    public MutableLiveData<Boolean> actionSuccess = new MutableLiveData<>();

    // Friends list data
    public List<GroupFriendListEntity> friends = new ArrayList<>();

    /**
     * Initializes the friends API presenter with the given context.
     * @param context the context the presenter is created with
     */
    public void initApi(Context context) {
        friendsApi = new ContactPresenter(context);
    }

    public void observeErrorMessage(LifecycleOwner lifecycleOwner, Observer<String> observer) {
        errorMessage.observe(lifecycleOwner, observer);
    }

    public void observeFriends(LifecycleOwner lifecycleOwner, Observer<List<GroupFriendListEntity>> observer) {
        friendsLiveData.observe(lifecycleOwner, observer);
    }

    public void observeActionSuccess(LifecycleOwner lifecycleOwner, Observer<Boolean> observer) {
        actionSuccess.observe(lifecycleOwner, observer);
    }

    public void observeLoading(LifecycleOwner lifecycleOwner, Observer<Boolean> observer) {
        loadingLiveData.observe(lifecycleOwner, observer);
    }

    /**
     * Loads the friends list from the API.
     */
    public final void loadFriends() {
        // A new callback is built for each load; its hooks are the only code that updates the
        // LiveData fields for that request.
        IApiCallback<List<GroupFriendListEntity>> callback = new IApiCallback<List<GroupFriendListEntity>>() {
            @Override
            public void onError(Throwable throwable) {
                // An ApiException carries a message ready for display; any other failure falls
                // back to the generic retry string resource.
                if (throwable instanceof ApiException) {
                    errorMessage.postValue(((ApiException) throwable).getDisplayMessage());
                } else {
                    errorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }

            @Override
            public void onStart() {
                loadingLiveData.postValue(false);
            }

            @Override
            public void onComplete() {
                loadingLiveData.postValue(true);
            }

            @Override
            public void onSuccess(List<GroupFriendListEntity> entities) {
                // Clearing first means a null or empty reply empties the list rather than keeping
                // stale friends; a reply of 0 entries posts an empty list.
                friends.clear();
                if (entities != null && entities.size() > 0) {
                    friends.addAll(entities);
                }
                friendsLiveData.postValue(friends);
            }
        };
        // Throws NullPointerException if initApi has not run yet.
        friendsApi.loadGroupFriendList(callback);
    }

    /**
     * Runs the presenter's contact action for the given entry.
     */
    public void requestAction(int position, String friendId) {
        performAction(position, friendId);
    }

    public final void performAction(int position, String friendId) {
        IApiCallback<Object> callback = new IApiCallback<Object>() {
            @Override
            public void onError(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    errorMessage.postValue(((ApiException) throwable).getDisplayMessage());
                } else {
                    errorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }

            @Override
            public void onStart() {
                loadingLiveData.postValue(false);
            }

            @Override
            public void onComplete() {
                loadingLiveData.postValue(true);
            }

            @Override
            public void onSuccess(Object o) {
                // Carries no payload, and friends is not changed here; refresh reloads it from the
                // presenter.
                actionSuccess.postValue(true);
            }
        };
        // The action is a deletion. position and friendId are forwarded unchanged, with no range
        // or null check in this class.
        friendsApi.deleteContact(position, friendId, callback);
    }

    /**
     * Releases the presenter if it was created.
     */
    public void cancelRequest() {
        // Tolerates a call before initApi, because the null check skips release.
        if (friendsApi != null) {
            friendsApi.release();
        }
    }

    /**
     * Refreshes the friends list.
     */
    public void refresh() {
        // Reissues the full load, and onSuccess replaces the list wholesale rather than merging.
        loadFriends();
    }
}
