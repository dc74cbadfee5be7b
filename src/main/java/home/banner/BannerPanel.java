/*
 * Declares the banner panel calls: pause and resume rolling, build views, reset, and bind big
 * banners.
 */
package home.banner;

import android.view.View;

import com.syvaro.stayfun_dev.entity.PublicBannerEntity;

import java.util.List;

public interface BannerPanel {
    void stopRolling();

    void resumeRolling();

    View createView();

    void clear();

    View getBigBannerView(List<PublicBannerEntity> banners);
}
