/*
 * Declares cart item updates, all keyed by cart item id: changing an option, an option's quantity
 * or a product's quantity. It also declares writing one key-value setting, and each call reports
 * an untyped Object.
 */
package app.repository.contracts;

import com.syvaro.stayfun_dev.networks.IApiCallback;

public interface UserActionApi {
    void cancel();

    void updateOption(String cartItemId, String optionItemId, IApiCallback<Object> callback);

    void updateOptionQuantity(String cartItemId, String optionItemId, int quantity, IApiCallback<Object> callback);

    void updateQuantity(String cartItemId, String productId, int quantity, IApiCallback<Object> callback);

    void updateSetting(String key, String value, IApiCallback<Object> callback);
}
