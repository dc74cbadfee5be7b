/*
 * Declares announcement reads: the full list, a page for a given language, and detail lookups by
 * id for an announcement or a gift, each delivered through an IApiCallback, plus cancel.
 */
package app.repository.contracts;

import com.syvaro.stayfun.option.data.Announce;
import com.syvaro.stayfun_dev.entity.AnnouncementEntity;
import com.syvaro.stayfun_dev.entity.GiftDetailEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;

import java.util.List;

public interface AnnouncementApi {
    void getAnnouncementList(IApiCallback<List<AnnouncementEntity>> callback);

    void getAnnouncements(String language, Integer page, IApiCallback<List<AnnouncementEntity>> callback);

    void getGiftDetail(String giftId, IApiCallback<GiftDetailEntity> callback);

    void getAnnounceDetail(String announceId, IApiCallback<Announce> callback);

    void cancel();
}
