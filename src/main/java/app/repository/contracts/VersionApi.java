/*
 * Declares fetching version info through an IApiCallback, plus cancel.
 */
package app.repository.contracts;

import com.syvaro.stayfun_dev.entity.VersionEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;

public interface VersionApi {
    void getVersion(IApiCallback<VersionEntity> callback);

    void cancel();
}
