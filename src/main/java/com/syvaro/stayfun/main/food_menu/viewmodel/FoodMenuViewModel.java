/*
 * Holds the tag, title and page for an announcement list and turns repository responses into
 * LiveData that the activity observes. loadAnnouncements asks the repository for the current tag
 * and page. Success posts billboards prepared by buildBillboards, failure posts a display message,
 * and the start and complete callbacks post the loading flag. initRepository must run before
 * loadAnnouncements, because the repository field starts null. postValue is used throughout, so
 * the callbacks may arrive on any thread.
 */
package com.syvaro.stayfun.main.food_menu.viewmodel;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.logging.DateFormatter;
import app.repository.contracts.AnnouncementApi;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.AnnouncementEntity;
import com.syvaro.stayfun_dev.entity.BillboardEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;

import java.util.ArrayList;
import java.util.List;

import repository.AnnouncementRepository;

public class FoodMenuViewModel extends ViewModel {
    public AnnouncementApi repository;
    public String tag = "";
    public String title = "";
    /**
     * Nothing in this class changes the page, so every request asks for page 0.
     */
    public Integer page = 0;
    /**
     * Both formatters parse the same UTC ISO timestamp. This one yields the per-item date as
     * yyyy/MM/dd; the next yields the month header as year and month.
     */
    public DateFormatter dateFormatter = new DateFormatter("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy/MM/dd", "UTC");
    public DateFormatter monthFormatter = new DateFormatter("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy年MM月", "UTC");
    public MutableLiveData<List<BillboardEntity>> billboards = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();

    /**
     * Consumes its input: each announcement is removed from the front, so the caller's list is
     * empty afterwards. A null or empty list returns null rather than an empty list.
     */
    public final List<BillboardEntity> buildBillboards(List<AnnouncementEntity> entities) {
        if (entities == null || entities.isEmpty()) {
            return null;
        }
        List<BillboardEntity> billboardEntities = new ArrayList<>();
        // A month header is shown for the first item, after the pinned items and whenever the month changes
        for (int i = 0; !entities.isEmpty(); i++) {
            BillboardEntity billboard = new BillboardEntity(entities.remove(0));
            billboard.setFormatTime(dateFormatter.reformat(billboard.getAnnounceDate()));
            // One billboard is added per iteration, so i always equals the output size and index i
            // - 1 is the item added just before.
            if (billboardEntities.isEmpty()) {
                billboard.setShowMonth(true);
                if (billboard.isPinned()) {
                    String appPinned = StayFunApplication
                            .getAppContext().getString(R.string.billboard_pinned);
                    billboard.setMonthString(appPinned);
                } else {
                    billboard.setMonthString(monthFormatter.reformat(billboard
                            .getAnnounceDate()));
                }
                billboardEntities.add(billboard);
            } else {
                // Example with pinned, pinned, Jan 5, Jan 20, Feb 2: the first item gets the
                // pinned-label header and the second none. Jan 5 gets a month header because it
                // follows a pinned item, Jan 20 gets none, and Feb 2 gets one because the month
                // changed.
                if (!billboard.isPinned() && billboardEntities.get(i - 1).isPinned()) {
                    billboard.setShowMonth(true);
                    billboard.setMonthString(monthFormatter.reformat(billboard.getAnnounceDate()));
                } else if (billboard.isPinned() && billboardEntities.get(i - 1).isPinned()) {
                    billboard.setShowMonth(false);
                } else if (dateFormatter.isDifferentMonth(billboard.getAnnounceDate(),
                        billboardEntities.get(i - 1).getAnnounceDate())) {
                    billboard.setShowMonth(true);
                    billboard.setMonthString(monthFormatter.reformat(billboard.getAnnounceDate()));
                } else {
                    billboard.setShowMonth(false);
                }
                billboardEntities.add(billboard);
            }
        }
        return billboardEntities;
    }

    public void observeLoading(LifecycleOwner owner, Observer<Boolean> observer) {
        loading.observe(owner, observer);
    }

    public void observeBillboards(LifecycleOwner owner, Observer<List<BillboardEntity>> observer) {
        billboards.observe(owner, observer);
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public void initRepository(Context context) {
        repository = new AnnouncementRepository(context);
    }

    public void loadAnnouncements(String tag) {
        // Returns at once; the results reach the screen only through the LiveData fields the
        // callback posts to.
        repository.getAnnouncements(tag, page, new IApiCallback<List<AnnouncementEntity>>() {
            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                // An ApiException carries its own user-facing text; any other throwable falls back
                // to the generic try-again-later string from the application resources.
                if (throwable instanceof ApiException) {
                    errorMessage.postValue(((ApiException) throwable).getDisplayMessage());
                } else {
                    String appSystemErrorMessage = StayFunApplication.getAppContext()
                            .getString(R.string.error_try_again_later);
                    errorMessage.postValue(appSystemErrorMessage);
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
            public void onSuccess(List<AnnouncementEntity> announcements) {
                if (announcements != null) {
                    // A null response posts nothing, but an empty list posts null, because
                    // buildBillboards returns null for it.
                    billboards.postValue(buildBillboards(announcements));
                }
            }
        });
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
