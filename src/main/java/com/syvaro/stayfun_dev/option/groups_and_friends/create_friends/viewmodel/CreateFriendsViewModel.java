/*
 * Keeps the state for the add-friend search screen. searchContacts asks the presenter to search by
 * query and publishes the matches through contactsLiveData. sendContactRequest asks it to create a
 * contact and then signals actionSuccess. searchQuery holds the latest typed text so the screen
 * can read it back when its debounce timer fires. Both requests report failures through
 * errorMessage, but only the contact request posts loadingLiveData. initApi must run before either
 * request, and cancelRequest disposes the presenter.
 */
package com.syvaro.stayfun_dev.option.groups_and_friends.create_friends.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.ContactSearchEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;

import contact.ContactPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Create Friends ViewModel for managing contact search and request operations.
 * Handles searching contacts and sending contact requests.
 */
public class CreateFriendsViewModel extends ViewModel {

    /**
     * Null until initApi; searchContacts and sendContactRequest use it without a null check.
     */
    public ContactPresenter contactApi;

    // LiveData for state management
    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    /**
     * Every search posts the same contacts list instance, so a list an observer already holds is
     * refilled by the next search.
     */
    public MutableLiveData<List<ContactSearchEntity>> contactsLiveData = new MutableLiveData<>();
    /**
     * Only ever set to true; the screen reacts by rerunning the current search.
     */
    public MutableLiveData<Boolean> actionSuccess = new MutableLiveData<>();

    // Contacts list data
    public List<ContactSearchEntity> contacts = new ArrayList<>();
    /**
     * Raw text from the last setSearchQuery call. It is null before any typing, and getSearchQuery
     * maps that to an empty string.
     */
    public String searchQuery;

    /**
     * Initializes the contact API presenter with the given context.
     * @param context the context the presenter is created with
     */
    public void initApi(Context context) {
        contactApi = new ContactPresenter(context);
    }

    public void observeErrorMessage(LifecycleOwner lifecycleOwner, Observer<String> observer) {
        errorMessage.observe(lifecycleOwner, observer);
    }

    public void observeContacts(LifecycleOwner lifecycleOwner, Observer<List<ContactSearchEntity>> observer) {
        contactsLiveData.observe(lifecycleOwner, observer);
    }

    public void observeActionSuccess(LifecycleOwner lifecycleOwner, Observer<Boolean> observer) {
        actionSuccess.observe(lifecycleOwner, observer);
    }

    public void observeLoading(LifecycleOwner lifecycleOwner, Observer<Boolean> observer) {
        loadingLiveData.observe(lifecycleOwner, observer);
    }

    /**
     * Searches contacts with the given query.
     * @param query The search query string
     */
    public final void searchContacts(String query) {
        IApiCallback<List<ContactSearchEntity>> iApiCallback = new IApiCallback<List<ContactSearchEntity>>() {
            @Override
            public void onError(Throwable throwable) {
                // Uses the same error mapping as the contact request: an ApiException supplies its
                // display message, and any other failure gets the generic retry string.
                if (throwable instanceof ApiException) {
                    errorMessage.postValue(((ApiException) throwable).getDisplayMessage());
                } else {
                    errorMessage.postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }

            // Searches post no loading signal; the screen relies on its own inline spinner
            // instead.
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(List<ContactSearchEntity> entities) {
                // Clearing before filling means a null or empty reply publishes an empty list,
                // which the screen shows as the empty text.
                contacts.clear();
                if (entities != null && entities.size() > 0) {
                    contacts.addAll(entities);
                }
                contactsLiveData.postValue(contacts);
            }
        };
        // query is passed through as given. search receives it from getSearchQuery, so on that
        // path it is never null.
        contactApi.searchContacts(query, iApiCallback);
    }

    /**
     * Adds a contact with the given user ID.
     * @param userId The user ID to add as contact
     */
    public void addContact(String userId) {
        sendContactRequest(userId);
    }

    public final void sendContactRequest(String userId) {
        IApiCallback<Object> iApiCallback = new IApiCallback<Object>() {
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
                // Carries no payload; the screen uses it to search again with the stored query.
                actionSuccess.postValue(true);
            }
        };
        // userId is forwarded without any check in this class.
        contactApi.createContact(userId, iApiCallback);
    }

    public void setSearchQuery(String query) {
        this.searchQuery = query;
    }

    public String getSearchQuery() {
        // Null and empty both yield an empty string, so callers never receive null.
        return !TextUtils.isEmpty(searchQuery) ? searchQuery : "";
    }

    /**
     * Releases the presenter if it was created.
     */
    public void cancelRequest() {
        // Tolerates a call before initApi, because the null check skips dispose.
        if (contactApi != null) {
            contactApi.dispose();
        }
    }

    /**
     * Performs a search with the given query.
     * @param query The search query
     */
    public void search(String query) {
        // This is the public entry the screen calls. It behaves exactly like searchContacts, so it
        // also needs initApi to have run.
        searchContacts(query);
    }
}
