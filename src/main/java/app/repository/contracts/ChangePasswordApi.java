/*
 * Declares a password change sent as one SettingChangePasswordEntity with an untyped Object
 * result, plus cancel.
 */
package app.repository.contracts;

import com.syvaro.stayfun_dev.entity.SettingChangePasswordEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;

public interface ChangePasswordApi {
    void cancel();

    void changePassword(SettingChangePasswordEntity changePasswordEntity, IApiCallback<Object> callback);
}
