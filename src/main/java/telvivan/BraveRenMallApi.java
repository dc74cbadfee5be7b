/*
 * Contract for loading a mall page by index and category, and info from a URL, through callbacks.
 */
package telvivan;

import com.syvaro.stayfun_dev.entity.JiuBraveRenMallEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;

public interface BraveRenMallApi {

    public void loadBraveRenMall(int PageIndex, String Category, IApiCallback<JiuBraveRenMallEntity> callback);
    public void loadBraveRenInfo(String InfoUrl,IApiCallback<Object> callback);

}
