/*
 * Declares profile edits: requesting mobile verification, uploading an avatar File that reports a
 * String, and two member-data updates that both take UpdateMemberData and report a
 * ProfileInfoEntity.
 */
package app.repository.contracts;

import com.syvaro.stayfun.option.data.UpdateMemberData;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;

import java.io.File;

public interface ProfileApi {
    void cancel();

    void requestVerification(String mobile, IApiCallback<Object> callback);

    void uploadAvatar(File avatar, IApiCallback<String> callback);

    void updateMemberDetail(UpdateMemberData memberData, IApiCallback<ProfileInfoEntity> callback);

    void updateMemberData(UpdateMemberData memberData, IApiCallback<ProfileInfoEntity> callback);
}
