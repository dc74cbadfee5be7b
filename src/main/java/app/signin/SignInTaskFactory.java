package app.signin;

import android.app.Activity;

/**
 * Builds a SignInTaskImpl, passing the form serial, activity serial, modify status and listener
 * straight through.
 */
public class SignInTaskFactory {
    public static SignInTask create(Activity activity, String formSerialno, String activitySerialno, int modifyStatus, SignInTaskImpl.SignInListener listener) {
        return new SignInTaskImpl(activity, formSerialno, activitySerialno,modifyStatus, listener);
    }
}
