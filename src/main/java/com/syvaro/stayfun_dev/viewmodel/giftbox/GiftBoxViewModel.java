/*
 * Loads the announcement list through the injected AnnouncementApi and publishes it as two
 * LiveData lists: gifts not yet consumed and consumed gifts. loadAnnouncements starts the request.
 * On success the raw list is split with filterByConsumed, and each half goes through groupByMonth.
 * groupByMonth wraps each entry as a GiftAnnouncementEntity, sets its day string and flags the
 * entries that open a new month. The loading flag is posted false when the request starts and true
 * when it completes. setApi must be called before loadAnnouncements, and views subscribe through
 * the observe methods.
 */
package com.syvaro.stayfun_dev.viewmodel.giftbox;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.logging.DateFormatter;
import app.repository.contracts.AnnouncementApi;

import com.syvaro.stayfun_dev.entity.AnnouncementEntity;
import com.syvaro.stayfun_dev.entity.GiftAnnouncementEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GiftBoxViewModel extends ViewModel {
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public AnnouncementApi api;
    /**
     * Both formatters take the same first pattern and differ only in the second. dayFormatter
     * yields the per-entry year/month/day string and also does the month comparison in
     * groupByMonth.
     */
    public DateFormatter dayFormatter = new DateFormatter(
            "yyyy/MM/dd HH:mm:ss 'GMT'", "yyyy/MM/dd", Locale.getDefault());
    /**
     * Produces the month header string, which is set only on entries that start a month group.
     */
    public DateFormatter monthFormatter = new DateFormatter(
            "yyyy/MM/dd HH:mm:ss 'GMT'", "yyyy年MM月", Locale.getDefault());
    public MutableLiveData<List<GiftAnnouncementEntity>> unconsumedGifts = new MutableLiveData<>();
    public MutableLiveData<List<GiftAnnouncementEntity>> consumedGifts = new MutableLiveData<>();

    // Static accessors used from the API callback.
    public static MutableLiveData consumedGiftsOf(GiftBoxViewModel giftBoxViewModel) {
        return giftBoxViewModel.consumedGifts;

    }

    public static MutableLiveData loadingOf(GiftBoxViewModel giftBoxViewModel) {
        return giftBoxViewModel.loading;

    }

    public static MutableLiveData unconsumedGiftsOf(GiftBoxViewModel giftBoxViewModel) {
        return giftBoxViewModel.unconsumedGifts;

    }

    public static List callGroupByMonth(GiftBoxViewModel giftBoxViewModel, List list) {
        return giftBoxViewModel.groupByMonth(list);

    }

    public static List callFilterByConsumed(GiftBoxViewModel giftBoxViewModel, List list, boolean consume) {
        return giftBoxViewModel.filterByConsumed(list, consume);

    }

    /**
     * Converts the announcements (consuming the given list) and marks the entries
     * that start a new month.
     */
    public final List<GiftAnnouncementEntity> groupByMonth(List<AnnouncementEntity> gifts) {
        // Null or empty input returns null rather than an empty list. An observer of either gift
        // list therefore receives null when there is no gift of that kind.
        if (gifts != null) {
            if (!gifts.isEmpty()) {
                List<GiftAnnouncementEntity> formatted = new ArrayList<>();
                int i = 0;
                // Each pass removes the head with remove(0), so the caller's list is empty
                // afterwards. loadAnnouncements passes fresh lists from filterByConsumed, so the
                // list from the API is not emptied.
                while (!gifts.isEmpty()) {

                    GiftAnnouncementEntity entity = new GiftAnnouncementEntity(gifts.remove(0));
                    entity.setFormatTime(dayFormatter.reformat(entity.getAnnounceDate()));

                    // The first entry always gets a month header.
                    if (formatted.isEmpty()) {
                        entity.setShowMonth(true);
                        entity.setMonthString(monthFormatter.reformat(entity.getAnnounceDate()));
                        formatted.add(entity);

                    } else {

                        // i equals the number of entries already added, so get(i - 1) is the entry
                        // just before this one. A header is set whenever this entry's month
                        // differs from that neighbour's. Example: entries in months A, A, B, A get
                        // flags true, false, true, true, so a month that shows up again later gets
                        // a second header.
                        if (dayFormatter.isDifferentMonth(entity.getAnnounceDate(), formatted.get(i - 1).getAnnounceDate())) {
                            entity.setShowMonth(true);
                            entity.setMonthString(monthFormatter.reformat(entity.getAnnounceDate()));

                        } else {
                            entity.setShowMonth(false);

                        }
                        formatted.add(entity);
                    }
                    i++;
                }
                return formatted;
            }
        }
        return null;
    }

    public void observeLoading(LifecycleOwner owner, Observer<Boolean> observer) {
        loading.observe(owner, observer);

    }

    public void observeUnconsumedGifts(LifecycleOwner owner, Observer<List<GiftAnnouncementEntity>> observer) {
        unconsumedGifts.observe(owner, observer);
    }

    public void observeConsumedGifts(LifecycleOwner owner, Observer<List<GiftAnnouncementEntity>> observer) {
        consumedGifts.observe(owner, observer);
    }


    public void setApi(AnnouncementApi api) {
        this.api = api;
    }

    /**
     * Requires setApi first; with a null api this call throws.
     */
    public void loadAnnouncements() {
        api.getAnnouncementList(new IApiCallback<List<AnnouncementEntity>>() {


            @Override
            public void onStart() {
                // Observers of loading receive false at the start of the request and true when it
                // completes, in that order.
                loading.postValue(false);
            }


            @Override
            public void onComplete() {
                loading.postValue(true);
            }


            @Override
            public void onSuccess(List<AnnouncementEntity> obj) {
                // postValue may be called from any thread. A null result posts nothing, so both
                // lists keep their previous values.
                if (obj != null) {
                    unconsumedGifts.postValue(GiftBoxViewModel.callGroupByMonth(GiftBoxViewModel.this,
                                    GiftBoxViewModel.callFilterByConsumed(GiftBoxViewModel.this, obj, false)));
                    consumedGifts.postValue(GiftBoxViewModel.callGroupByMonth(GiftBoxViewModel.this,
                                    GiftBoxViewModel.callFilterByConsumed(GiftBoxViewModel.this, obj, true)));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


    /**
     * Keeps the entries whose consumed flag equals isConsumed, in their original order, in a new
     * list. The input list is left unchanged, and a null input throws in the loop.
     */
    public final List<AnnouncementEntity> filterByConsumed(List<AnnouncementEntity> gifts, boolean isConsumed) {
        List<AnnouncementEntity> filtered = new ArrayList<>();
        for (AnnouncementEntity entity : gifts) {
            if (entity.isConsumed() == isConsumed) {
                filtered.add(entity);
            }
        }
        return filtered;
    }
}
