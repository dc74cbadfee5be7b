/*
 * Declares loading public banners for an int position through an IApiCallback, plus cancel.
 */
package app.repository.contracts;

import com.syvaro.stayfun_dev.entity.PublicBannerEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;

import java.util.List;

public interface PublicBannerApi {
    void getPublicBanners(int position, IApiCallback<List<PublicBannerEntity>> callback);

    void cancel();
}
