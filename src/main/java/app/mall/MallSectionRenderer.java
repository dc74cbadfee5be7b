/*
 * Declares the view-side contract for the mall screen: loading indicators, one method per section
 * type that turns its entity into a View, the root view, and a reset through clear. Banner, hot
 * store and announcement sections arrive wrapped in MallData, while tab, ranking and theme shop
 * entities are passed directly.
 */
package app.mall;

import android.view.View;

import com.syvaro.stayfun_dev.entity.MallAnnouncementEntity;
import com.syvaro.stayfun_dev.entity.MallAnnouncementTagEntity;
import com.syvaro.stayfun_dev.entity.MallBannerEntity;
import com.syvaro.stayfun_dev.entity.MallEntity;
import com.syvaro.stayfun_dev.entity.MallHotStoreEntity;
import com.syvaro.stayfun_dev.entity.MallRankingEntity;
import com.syvaro.stayfun_dev.entity.MallTabEntity;
import com.syvaro.stayfun_dev.entity.MallThemeShopEntity;

public interface MallSectionRenderer {
    void showLoading();
    void hideLoading();
    View bindBanner(MallEntity.MallData<MallBannerEntity> banner);
    View bindHotStore(MallEntity.MallData<MallHotStoreEntity> homeHotStore);
    View bindAnnouncement(MallEntity.MallData<MallAnnouncementEntity> announcement);
    View bindAnnouncementTags(MallEntity.MallData<MallAnnouncementTagEntity> announcement);
    View bindTab(MallTabEntity tab);
    View bindRanking(MallRankingEntity ranking);
    View bindThemeShop(MallThemeShopEntity theme);
    View bindSecondBanner(MallEntity.MallData<MallBannerEntity> secondBanner);
    View getView();
    void clear();
}
