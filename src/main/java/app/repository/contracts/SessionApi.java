/*
 * Declares login with a username and password that reports a SignInEntity, logout that reports an
 * untyped Object, and cancel.
 */
package app.repository.contracts;

import com.syvaro.stayfun_dev.entity.SignInEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;

public interface SessionApi {
    void cancel();

    void login(String username, String password, IApiCallback<SignInEntity> callback);

    void logout(IApiCallback<Object> callback);
}
