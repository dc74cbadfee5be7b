/*
 * Declares record deletion and update by id and one string argument, each reporting an untyped
 * Object result.
 */
package app.repository.contracts;

import com.syvaro.stayfun_dev.networks.IApiCallback;

public interface GenericStringApi {
    void deleteRecord(String id, String recordQuery, IApiCallback<Object> callback);

    void updateRecord(String id, String recordUpdate, IApiCallback<Object> callback);
}
