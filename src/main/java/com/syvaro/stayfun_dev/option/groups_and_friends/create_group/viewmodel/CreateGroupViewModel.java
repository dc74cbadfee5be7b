/*
 * Holds the state of a contact-selection screen for groups: the full contact list, the chosen
 * subset, and the group's name, description and serial number, plus LiveData that reports loading,
 * errors and request results. The screen fills and reads the lists through setters and getters,
 * and two rebuilt lists (serial numbers and unselected contacts) are derived from them on demand.
 * initApiClient must run before addMembers or createGroup, because both call through apiClient.
 * Each request posts its outcome to its own LiveData and posts any error text to errorMessage,
 * which the screen watches through the observe helpers with its lifecycle owner.
 */
package com.syvaro.stayfun_dev.option.groups_and_friends.create_group.viewmodel;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.club.contact.ContactGroupPresenter;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun_dev.R;
import com.syvaro.stayfun_dev.entity.ContactSearchEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;

import java.util.ArrayList;

public class CreateGroupViewModel extends ViewModel {
    /**
     * Stays null until initApiClient runs, and the remote methods use it directly, so they must
     * not be called before that.
     */
    public ContactGroupPresenter apiClient;

    public boolean isAllContactsSelected() {
        return allContactsSelected;
    }

    public boolean isSelectionMade() {
        return selectionMade;
    }

    public void setGroupSerialNumber(String serialNumber){
        groupSerialNumber = serialNumber;
    }

    public String getGroupSerialNumber() {
        return groupSerialNumber;
    }

    /**
     * These are updated with postValue from request callbacks, so they can be set from any thread
     * while observers still receive values on the main thread.
     */
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public MutableLiveData<Boolean> membersAdded = new MutableLiveData<>();
    public MutableLiveData<Boolean> groupCreated = new MutableLiveData<>();

    public ArrayList<ContactSearchEntity> getContacts() {
        return contacts;
    }

    /**
     * Rebuilds the one shared selectedSerialNumbers list from selectedContacts on every call,
     * keeping their order. Two selected contacts with serials "A" and "B" give ["A", "B"], and a
     * list returned earlier is emptied and refilled by the next call.
     */
    public ArrayList<String> getSelectedSerialNumbers() {
        selectedSerialNumbers.clear();
        if(selectedContacts.size() > 0){
            for (int i = 0; i < selectedContacts.size(); i++) {
                selectedSerialNumbers.add(selectedContacts.get(i).getSerialNo());
            }
        }
        return selectedSerialNumbers;
    }

    public boolean allContactsSelected = false;
    public boolean selectionMade = false;
    public ArrayList<ContactSearchEntity> contacts = new ArrayList<>();
    public ArrayList<ContactSearchEntity> selectedContacts = new ArrayList<>();
    public ArrayList<ContactSearchEntity> unselectedContacts = new ArrayList<>();
    public ArrayList<String> selectedSerialNumbers = new ArrayList<>();
    public String groupName;
    public String groupDescription;
    public String groupSerialNumber;

    /**
     * Copies into the existing list rather than swapping the reference, so a list obtained earlier
     * from getContacts sees the new entries.
     */
    public void setContacts(ArrayList<ContactSearchEntity> contacts) {
        this.contacts.clear();
        this.contacts.addAll(contacts);
    }

    /**
     * position must be a valid index into contacts, otherwise ArrayList throws
     * IndexOutOfBoundsException.
     */
    public void setContactSelected(int position, boolean isSelected) {
        contacts.get(position).setSelected(isSelected);
    }

    public void setAllContactsSelected(boolean allSelected){
        this.allContactsSelected = allSelected;
    }

    public void setSelectionMade(boolean selectionMade){
        this.selectionMade = selectionMade;
    }

    public void setGroupDescription(String description){
        this.groupDescription = description;
    }

    public void setSelectedContacts(ArrayList<ContactSearchEntity> selectedContacts){
        this.selectedContacts.clear();
        this.selectedContacts.addAll(selectedContacts);
    }

    public void setGroupName(String groupName){
        this.groupName = groupName;
    }

    // Marks every contact whose e-mail matches one in the given list as selected
    public void markSelectedContacts(ArrayList<ContactSearchEntity> contactsToMark){
        // Never clears a flag, and for each entry to mark it selects only the first contact with
        // an equal e-mail, then breaks. Marking [x@a] against contacts [x@a, x@a] selects index 0
        // only. A contact whose getEmail returns null throws on equals.
        if (contactsToMark.size() > 0){
            for (int i = 0; i < contactsToMark.size(); i++) {
                if(contacts.size() > 0){
                    for (int j = 0; j < contacts.size(); j++) {
                        if(contacts.get(j).getEmail().equals(contactsToMark.get(i).getEmail())){
                            contacts.get(j).setSelected(true);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the shared unselectedContacts list from each contact's isSelected flag; the entries
     * are the same objects held in contacts.
     */
    public ArrayList<ContactSearchEntity> getUnselectedContacts(){
        unselectedContacts.clear();
        if(contacts.size() > 0){
            for (int i = 0; i < contacts.size(); i++) {
                if(!contacts.get(i).isSelected()){
                    unselectedContacts.add(contacts.get(i));
                }
            }
        }
        return unselectedContacts;
    }

    /**
     * Appends without checking for duplicates, so adding the same list twice doubles its entries;
     * setSelectedContacts replaces the list instead.
     */
    public void addAllSelectedContacts(ArrayList<ContactSearchEntity> selectedContacts){
        this.selectedContacts.addAll(selectedContacts);
    }

    public void addSelectedContact(ContactSearchEntity contact){
        this.selectedContacts.add(contact);
    }

    public ArrayList<ContactSearchEntity> getSelectedContacts(){
        return this.selectedContacts;
    }

    public String getGroupDescription() {
        return groupDescription;
    }
    public String getGroupName() {
        return groupName;
    }

    public void observeErrorMessage(LifecycleOwner lifecycle, Observer<String> observer) {
        errorMessage.observe(lifecycle, observer);
    }

    public void observeMembersAdded(LifecycleOwner lifecycle, Observer<Boolean> observer) {
        membersAdded.observe(lifecycle, observer);
    }

    public void observeGroupCreated(LifecycleOwner lifecycle, Observer<Boolean> observer) {
        groupCreated.observe(lifecycle, observer);
    }

    public void observeLoading(LifecycleOwner lifecycle, Observer<Boolean> observer){
        loading.observe(lifecycle, observer);
    }

    public void clearSelectedContacts(){
        this.selectedContacts.clear();
    }

    public void initApiClient(Context context){
        this.apiClient = new ContactGroupPresenter(context);
    }

    public void addMembers(String groupSerialNumber, ArrayList<String> serialNumbers){
        addMembersRemote(groupSerialNumber, serialNumbers);
    }

    public final void addMembersRemote(String groupSerialNumber, ArrayList<String> serialNumbers){
        // onSuccess posts membersAdded true. onError posts false plus a message, which is the
        // ApiException's display text when available and otherwise the network-failure string from
        // resources.
        apiClient.createGroup(groupSerialNumber, serialNumbers, new IApiCallback<Object>() {
            @Override
            public void onError(Throwable e) {
                membersAdded.postValue(Boolean.FALSE);
                if(e instanceof ApiException){
                    errorMessage.postValue(((ApiException)e).getDisplayMessage());
                } else{
                    errorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.failed_check_network));
                }
            }

            @Override
            public void onStart() {
                loading.postValue(Boolean.FALSE);
            }

            @Override
            public void onComplete() {
                loading.postValue(Boolean.TRUE);
            }

            @Override
            public void onSuccess(Object result) {
                membersAdded.postValue(Boolean.TRUE);
            }
        });
    }

    /**
     * Does nothing when initApiClient was never called.
     */
    public void cancelRequests() {
        if(apiClient != null)
            apiClient.dispose();
    }

    public void createGroup(String groupSerialNumber, String groupName, ArrayList<String> serialNumbers){
        createGroupRemote(groupSerialNumber, groupName, serialNumbers);
    }

    public final void createGroupRemote(String groupSerialNumber, String groupName, ArrayList<String> serialNumbers){
        // Uses the same callback pattern as addMembersRemote, but reports its outcome through
        // groupCreated.
        apiClient.editGroup(groupSerialNumber, groupName, serialNumbers, new IApiCallback<Object>() {
            @Override
            public void onError(Throwable e) {
                groupCreated.postValue(Boolean.FALSE);
                if(e instanceof ApiException){
                    errorMessage.postValue(((ApiException)e).getDisplayMessage());
                } else{
                    errorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.failed_check_network));
                }
            }

            @Override
            public void onStart() {
                loading.postValue(Boolean.FALSE);
            }

            @Override
            public void onComplete() {
                loading.postValue(Boolean.TRUE);
            }

            @Override
            public void onSuccess(Object result) {
                groupCreated.postValue(Boolean.TRUE);
            }
        });
    }
}
