/*
 * Declares the account operations: signing in from a key/value request body, loading account and
 * function permissions, loading and saving the module list, and checking a domain. Results come
 * through a callback, and the two module calls use the app's own Callback type instead of
 * IApiCallback. getProfile is the only method that returns its value directly.
 */
package app.repository.contracts;

import com.syvaro.stayfun_dev.entity.AccountPermissionEntity;
import com.syvaro.stayfun_dev.entity.FunctionPermissionEntity;
import com.syvaro.stayfun_dev.entity.ModuleEntity;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;
import com.syvaro.stayfun_dev.entity.SignInEntity;
import com.syvaro.stayfun_dev.entity.ValidDomainEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;

import app.callback.Callback;

import java.util.HashMap;
import java.util.List;

public interface AccountApi {
    void cancel();

    ProfileInfoEntity getProfile();

    void signIn(HashMap<String, Object> body, IApiCallback<SignInEntity> callback);

    void getAccountPermissions(IApiCallback<AccountPermissionEntity> callback);

    void getFunctionPermissions(IApiCallback<FunctionPermissionEntity> callback);

    void getModules(Callback<List<ModuleEntity>> callback);

    void saveModules(List<ModuleEntity> modules, Callback<?> callback);

    void getValidDomain(String domain, IApiCallback<ValidDomainEntity> callback);
}
