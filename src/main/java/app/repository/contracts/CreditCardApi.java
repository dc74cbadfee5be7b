/*
 * Declares listing, adding and deleting saved credit cards; every call, including add and delete,
 * reports a List of CreditCardInfo through its callback.
 */
package app.repository.contracts;

import com.syvaro.stayfun.option.data.CreditCardInfo;
import com.syvaro.stayfun_dev.networks.IApiCallback;

import java.util.List;

public interface CreditCardApi {
    void cancel();

    void getCreditCards(IApiCallback<List<CreditCardInfo>> callback);

    void addCreditCard(String cardInfo, IApiCallback<List<CreditCardInfo>> callback);

    void deleteCreditCard(String cardId, IApiCallback<List<CreditCardInfo>> callback);
}
