/*
 * Holds the state for the friend invitation screen: the fetched groups, the selected users and
 * contacts, and the group URL and product name to send. init(context) must run first, since every
 * network method goes through the InviteApi it creates. Results reach the screen through four
 * LiveData fields that the callbacks write with postValue, so a callback may run on any thread
 * while observers still get values on the main thread. The screen changes selection through the
 * add/remove and updateSelection calls; submitInvitation turns the two selection lists into
 * serial-number lists and sends them.
 */
package com.syvaro.stayfun_dev.option.braveren.product_info.checkout.succeed.viewmodel;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.ContactSearchEntity;
import com.syvaro.stayfun_dev.entity.GroupFriendListEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;

import api.InviteApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SucceedViewModel extends ViewModel {

    /**
     * The network callbacks post false on start and true on complete.
     */
    public MutableLiveData<Boolean> loadingState;
    public MutableLiveData<String> errorMessage;
    public MutableLiveData<List<GroupFriendListEntity>> groupFriendsState;
    public MutableLiveData<Boolean> inviteResult;

    /**
     * The same list instance is posted to groupFriendsState and returned by getGroupFriends, so
     * all of them see updates made in place.
     */
    public ArrayList<GroupFriendListEntity> groupFriendList;
    /**
     * Users and contacts are kept apart because the invite request takes them as two separate
     * serial-number lists.
     */
    public ArrayList<ContactSearchEntity> selectedUsers;
    public ArrayList<ContactSearchEntity> selectedContacts;

    public String groupUrl;
    public String productName;

    public InviteApi apiClient;

    /**
     * Both strings start empty, so submitting before the setters run sends empty strings.
     */
    public SucceedViewModel() {
        successStateInit();

        groupFriendList = new ArrayList<>();
        selectedUsers = new ArrayList<>();
        selectedContacts = new ArrayList<>();

        groupUrl = "";
        productName = "";
    }

    // Initialization

    public void init(Context context) {
        // Until this runs apiClient is null; only cancelRequests checks for that.
        apiClient = new InviteApi(context);
    }

    private void successStateInit() {
        loadingState = new MutableLiveData<>();
        errorMessage = new MutableLiveData<>();
        groupFriendsState = new MutableLiveData<>();
        inviteResult = new MutableLiveData<>();
    }

    // Observers

    public void observeLoading(LifecycleOwner owner, Observer<Boolean> observer) {
        loadingState.observe(owner, observer);
    }

    public void observeError(LifecycleOwner owner, Observer<String> observer) {
        errorMessage.observe(owner, observer);
    }

    public void observeGroupFriends(LifecycleOwner owner, Observer<List<GroupFriendListEntity>> observer) {
        groupFriendsState.observe(owner, observer);
    }

    public void observeInviteResult(LifecycleOwner owner, Observer<Boolean> observer) {
        inviteResult.observe(owner, observer);
    }

    // Selection management

    public void addSelectedUser(ContactSearchEntity user) {
        // Appends without a duplicate check, so the same user added twice is listed and sent
        // twice.
        selectedUsers.add(user);
    }

    public void addSelectedContact(ContactSearchEntity contact) {
        selectedContacts.add(contact);
    }

    /**
     * Matches on serial number using Objects.equals, so null serials compare equal, and removes
     * only the first match.
     */
    public void removeSelectedUser(ContactSearchEntity user) {
        if (selectedUsers.size() > 0) {
            for (int i = 0; i < selectedUsers.size(); i++) {
                if (Objects.equals(user.getSerialNo(), selectedUsers.get(i).getSerialNo())) {
                    selectedUsers.remove(i);
                    return;
                }
            }
        }
    }

    public void removeSelectedContact(ContactSearchEntity contact) {
        if (selectedContacts.size() > 0) {
            for (int i = 0; i < selectedContacts.size(); i++) {
                if (Objects.equals(contact.getSerialNo(), selectedContacts.get(i).getSerialNo())) {
                    selectedContacts.remove(i);
                    return;
                }
            }
        }
    }

    /**
     * Mirrors the item's selected flag into the group list: contacts, with no email and no photo
     * URL, are looked for in type 1 groups and users in type 0 groups. The item needs a non-null
     * serial number because equals is called on it.
     */
    public void updateSelection(ContactSearchEntity item) {
        if (item.getEmail() == null && item.getPhotoUrl() == null) {
            // It is a contact
            if (groupFriendList.size() > 0) {
                for (int i = 0; i < groupFriendList.size(); i++) {
                    if (groupFriendList.get(i).getType() == 1 && groupFriendList.get(i).getEntity().size() > 0) {
                        for (int j = 0; j < groupFriendList.get(i).getEntity().size(); j++) {
                            if (item.getSerialNo().equals(groupFriendList.get(i).getEntity().get(j).getSerialNo())) {
                                groupFriendList.get(i).getEntity().get(j).setSelected(item.isSelected());
                                // Stops at the first match in a group, but later groups of the
                                // same type are still searched and updated.
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            // It is a user
            if (groupFriendList.size() > 0) {
                for (int i = 0; i < groupFriendList.size(); i++) {
                    if (groupFriendList.get(i).getType() == 0 && groupFriendList.get(i).getEntity().size() > 0) {
                        for (int j = 0; j < groupFriendList.get(i).getEntity().size(); j++) {
                            if (item.getSerialNo().equals(groupFriendList.get(i).getEntity().get(j).getSerialNo())) {
                                groupFriendList.get(i).getEntity().get(j).setSelected(item.isSelected());
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    // State queries

    public boolean hasSelectedFriend() {
        // Searches every group whatever its type. For example, groups holding 0 and 3 entries with
        // only the third one selected give true.
        boolean hasSelected = false;
        int groupSize = groupFriendList.size();
        if (groupSize > 0) {
            for (int i = 0; i < groupFriendList.size(); i++) {
                if (groupFriendList.get(i).getEntity().size() > 0) {
                    for (int j = 0; j < groupFriendList.get(i).getEntity().size(); j++) {
                        if (groupFriendList.get(i).getEntity().get(j).isSelected()) {
                            hasSelected = true;
                            // Leaves only the inner loop; the outer loop goes on, but hasSelected
                            // stays true.
                            break;
                        }
                    }
                }
            }
        }
        return hasSelected;
    }

    /**
     * Keeps the source order; an empty source gives an empty list.
     */
    public ArrayList<String> extractSerialNos(ArrayList<ContactSearchEntity> source) {
        ArrayList<String> serialNos = new ArrayList<>();
        if (source.size() > 0) {
            for (int i = 0; i < source.size(); i++) {
                serialNos.add(source.get(i).getSerialNo());
            }
        }
        return serialNos;
    }

    public ArrayList<GroupFriendListEntity> getGroupFriends() {
        return groupFriendList;
    }

    // Actions

    public void cancelRequests() {
        if (apiClient != null) apiClient.cancelRequests();
    }

    public void refresh() {
        loadGroupFriends();
    }

    /**
     * Contact serials are passed first and user serials second, matching the order of
     * sendGroupInvitation's parameters.
     */
    public void submitInvitation() {
        ArrayList<String> contactSerials = extractSerialNos(selectedContacts);
        ArrayList<String> userSerials = extractSerialNos(selectedUsers);
        sendInvitation(contactSerials, userSerials, groupUrl, productName);
    }

    // Network requests

    public final void loadGroupFriends() {
        apiClient.fetchGroupFriendList(new IApiCallback<List<GroupFriendListEntity>>() {
            @Override
            public void onError(Throwable e) {
                if (e instanceof ApiException) {
                    // ApiException supplies its own display message; any other error posts the
                    // generic try-again string from the application context.
                    errorMessage.postValue(((ApiException) e).getDisplayMessage());
                } else {
                    errorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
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
            public void onSuccess(List<GroupFriendListEntity> result) {
                // The list is cleared first, so a null or empty result leaves it empty and posts
                // nothing; the screen keeps the groups it last showed.
                groupFriendList.clear();
                if (result != null && result.size() > 0) {
                    groupFriendList.addAll(result);
                    groupFriendsState.postValue(groupFriendList);
                }
            }
        });
    }

    public final void sendInvitation(ArrayList<String> contactSerialNos,
                                     ArrayList<String> userSerialNos,
                                     String groupUrl,
                                     String productName) {
        apiClient.sendGroupInvitation(contactSerialNos, userSerialNos, groupUrl, productName, new IApiCallback<Object>() {
            @Override
            public void onError(Throwable e) {
                // False is posted before the error message, so the screen stays open and the alert
                // still appears.
                inviteResult.postValue(false);
                if (e instanceof ApiException) {
                    errorMessage.postValue(((ApiException) e).getDisplayMessage());
                } else {
                    errorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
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
                // The result object is ignored; any success posts true, which finishes the screen
                // with the invitation result.
                inviteResult.postValue(true);
            }
        });
    }

    // Setters

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setGroupUrl(String groupUrl) {
        this.groupUrl = groupUrl;
    }
}
