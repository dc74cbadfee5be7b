/*
 * Contract for loading an insurance page for an order number through a callback, and for
 * cancelling requests.
 */
package insurance;

import com.syvaro.stayfun_dev.entity.InsurancePageEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;

public interface InsurancePageApi {
    public void loadInsurancePage(final String OrderNumber,final IApiCallback<InsurancePageEntity> callBack);
    public void cancelRequests();
}
