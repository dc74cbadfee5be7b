/*
 * Contract for banner presenters: control pager rolling, inflate banner views and clear cached
 * state.
 */
package app.banner;

import android.view.View;

import com.syvaro.stayfun_dev.entity.PublicBannerEntity;

import java.util.List;

public interface BannerView {

    void startRolling();

    void pauseRolling();

    View createView();

    void clearCache();

    View createBannerView(List<PublicBannerEntity> banners);
}
