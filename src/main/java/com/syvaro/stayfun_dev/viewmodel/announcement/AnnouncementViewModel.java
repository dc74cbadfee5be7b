/*
 * Loads announcements in one call, splits the response into a public list and a personal-plus-gift
 * list, and turns each list into display billboards with formatted dates and month-header flags.
 * setAnnouncementService must be called before loadAnnouncements. loadAnnouncements reads category
 * and pageNumber at call time, so those fields must be set first. Both lists come from the same
 * response in onSuccess. This works because filterAnnouncements returns fresh lists and
 * buildBillboards empties only the list it is given. Screens watch the results, loading state and
 * errors through the observe methods.
 */
package com.syvaro.stayfun_dev.viewmodel.announcement;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.AnnouncementEntity;
import com.syvaro.stayfun_dev.entity.BillboardEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;

import java.util.ArrayList;
import java.util.List;

import app.repository.contracts.AnnouncementApi;

import app.logging.DateFormatter;

/**
 * List screen state. It extends plain ViewModel and keeps its own loading and error LiveData, so
 * it does not share BaseViewModel's channels. Loading is true while a request runs and false once
 * it has answered (the repository calls onComplete before the request and onStart after it).
 */
public class AnnouncementViewModel extends ViewModel {

    public MutableLiveData<Boolean> loadingData;
    public MutableLiveData<String> errorData;
    public MutableLiveData<List<BillboardEntity>> publicData;
    public MutableLiveData<List<BillboardEntity>> personalData;
    public AnnouncementApi announcementService;
    /**
     * Reads ISO-8601 UTC timestamps with milliseconds and writes a year/month/day string for each
     * billboard. buildBillboards also calls its isDifferentMonth to decide month headers.
     */
    public DateFormatter dayFormatter = new DateFormatter("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy/MM/dd", "UTC");
    /**
     * Reads the same input format, but its output pattern keeps only year and month, for section
     * header text.
     */
    public DateFormatter monthFormatter = new DateFormatter("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy\u5e74MM\u6708", "UTC");

    /**
     * category and pageNumber are passed unchanged to getAnnouncements; pageNumber starts as null
     * and stays null unless a caller sets it.
     */
    public String category = "";
    public Integer pageNumber = null;

    public AnnouncementViewModel() {

        loadingData = new MutableLiveData<>();
        errorData = new MutableLiveData<>();

        publicData = new MutableLiveData<>();
        personalData = new MutableLiveData<>();
    }


    /**
     * 觀察者
     */

    public void observeLoading(LifecycleOwner owner, Observer<Boolean> observer) {
        loadingData.observe(owner, observer);
    }

    public void observeError(LifecycleOwner owner, Observer<String> observer) {
        errorData.observe(owner, observer);
    }

    public void observePublicList(LifecycleOwner owner, Observer<List<BillboardEntity>> observer) {
        publicData.observe(owner, observer);
    }

    public void observePersonalList(LifecycleOwner owner, Observer<List<BillboardEntity>> observer) {
        personalData.observe(owner, observer);
    }

    /**
     * 發動Service
     */

    public void setAnnouncementService(AnnouncementApi service) {
        announcementService = service;
    }

    /**
     * API
     */

    public void loadAnnouncements() {

        announcementService.getAnnouncements(category, pageNumber, new IApiCallback<List<AnnouncementEntity>>() {
            @Override
            public void onStart() {
                getLoadingData().postValue(false);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (e instanceof ApiException) {
                    getErrorData().postValue(((ApiException) e).getDisplayMessage());
                } else {
                    getErrorData().postValue(StayFunApplication.getAppContext().getString(R.string.err_unknown));
                }
            }

            @Override
            public void onComplete() {
                getLoadingData().postValue(true);
            }

            @Override
            public void onSuccess(List<AnnouncementEntity> announcementEntities) {

                // A null response posts nothing, so both lists keep their previous value. A
                // response where a group is empty posts null for that group, because
                // buildBillboards returns null for an empty list.
                if (null != announcementEntities) {
                    getPublicData().postValue(
                            buildBillboards(
                                    filterAnnouncements(
                                            announcementEntities,
                                            true
                                    )
                            )
                    );

                    getPersonalData().postValue(
                            buildBillboards(
                                    filterAnnouncements(
                                            announcementEntities,
                                            false
                                    )
                            )
                    );

                }
            }
        });
    }

    /**
     * 內部運作
     *
     * @param pub      true則過濾出，公開公告。false則過濾外個人與禮品公告。
     */

    public final List<AnnouncementEntity> filterAnnouncements(List<AnnouncementEntity> entities, boolean pub) {

        // When pub is true, only entities with isPublicAnnouncement are kept. When pub is false,
        // entities that are personal or gift are kept. The two calls test different flags, so an
        // entity flagged both public and personal appears in both lists. An entity with none of
        // the three flags appears in neither.
        List<AnnouncementEntity> filteredEntities = new ArrayList<>();

        for (AnnouncementEntity entity : entities) {

            if (pub && entity.isPublicAnnouncement()) {

                filteredEntities.add(entity);

            } else {
                if ((!pub && entity.isPersonalAnnouncement()) ||
                        (!pub && entity.isGiftAnnouncement())) {
                    filteredEntities.add(entity);
                }
            }
        }
        return filteredEntities;
    }

    /**
     * Consumes its input: elements are removed from the front one by one, so the caller's list is
     * empty afterwards. For null or empty input it returns null, not an empty list.
     */
    public final List<BillboardEntity> buildBillboards(List<AnnouncementEntity> list) {

        if (null == list || list.isEmpty()) {
            return null;
        }

        List<BillboardEntity> billboards = new ArrayList<>();

        // i counts the billboards already added, so billboards.get(i - 1) is always the previous
        // billboard. i is 0 only on the first pass, which takes the isEmpty branch and never reads
        // index -1.
        int i = 0;
        while (!list.isEmpty()) {

            AnnouncementEntity source = list.remove(0);
            BillboardEntity billboard = new BillboardEntity(source);
            // The day string is set for every billboard, whatever the header decision.
            billboard.setFormatTime(dayFormatter.reformat(billboard.getAnnounceDate()));

            // The first billboard always shows a header. If it is pinned, the header is the fixed
            // announcement_last_3_6_month string; otherwise it is its own year and month.
            if (billboards.isEmpty()) {

                billboard.setShowMonth(true);

                if (billboard.isPinned()) {
                    billboard.setMonthString(StayFunApplication.getAppContext().getString(R.string.announcement_last_3_6_month));
                } else {
                    billboard.setMonthString(monthFormatter.reformat(billboard.getAnnounceDate()));
                }

                billboards.add(billboard);

            } else {


                // Header rules for later items, traced on pinned, pinned, unpinned in March,
                // unpinned in March, unpinned in February: item 2 follows a pinned item and is
                // pinned, so no header. Item 3 is the first unpinned item after a pinned one, so
                // it shows March. Item 4 shares March with item 3, so no header. Item 5 changes
                // month, so it shows February. A pinned item after an unpinned one falls through
                // to the month comparison.
                if (billboard.isPinned() == false && billboards.get(i - 1).isPinned() == true) {

                    billboard.setShowMonth(true);
                    billboard.setMonthString(monthFormatter.reformat(billboard.getAnnounceDate()));

                } else if (billboard.isPinned() == true && billboards.get(i - 1).isPinned() == true) {

                    billboard.setShowMonth(false);

                } else if (dayFormatter.isDifferentMonth(billboard.getAnnounceDate(), billboards.get(i - 1).getAnnounceDate())) {

                    billboard.setShowMonth(true);
                    billboard.setMonthString(monthFormatter.reformat(billboard.getAnnounceDate()));

                } else {

                    billboard.setShowMonth(false);

                }

                billboards.add(billboard);

            }

            // i is incremented only after the add, which keeps it equal to billboards.size() at
            // the top of each pass.
            i++;
        }

        return billboards;
    }

    /**
     * 功能方法 (getter)
     */

    private MutableLiveData<Boolean> getLoadingData() {
        // This class keeps its own channels rather than BaseViewModel's, so these private getters
        // are how the callbacks reach them.
        return loadingData;
    }

    private MutableLiveData<String> getErrorData() {
        return errorData;
    }

    private MutableLiveData<List<BillboardEntity>> getPublicData() {
        return publicData;
    }

    private MutableLiveData<List<BillboardEntity>> getPersonalData() {
        return personalData;
    }

}
