/*
 * Declares reading the mall and one mall item by id, with the item reported as an untyped Object.
 */
package app.repository.contracts;

import com.syvaro.stayfun_dev.entity.MallEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;

public interface MallApi {
    void getMall(IApiCallback<MallEntity> callback);

    void getMallItem(String id, IApiCallback<Object> callback);
}
