/*
 * Records one sign-in log entry for an activity, with raw and formatted sign-in and sign-out
 * times. Whether a person has signed in or out is judged solely from the formatted time strings.
 * The two modify-status getters turn that state into the code for the next action: sign in or
 * cancel it, and sign out or cancel it.
 */
package com.syvaro.stayfun.option.data;

import android.text.TextUtils;

public class FunActivitySignInStatus {
    /**
     * Action codes 0 to 3. Each modify-status getter picks the cancel code when its state is
     * already set and the plain code otherwise.
     */
    private static final int MODIFY_STATUS_SIGN_IN = 0;
    private static final int MODIFY_STATUS_CANCEL_SIGN_IN = 1;
    private static final int MODIFY_STATUS_SIGN_OUT = 2;
    private static final int MODIFY_STATUS_CANCEL_SIGN_OUT = 3;

    private boolean isCreateStatus;
    private String funActivitySerialno;
    private String signLogSerialno;
    private String signinFormSerialno;
    private String signinTime;
    private String signoutTime;
    private String signinTimeString;
    private String signoutTimeString;

    public FunActivitySignInStatus() {
    }

    public String getFunActivitySerialno() {
        return funActivitySerialno;
    }

    /**
     * For example, a signinTimeString of "09:30" gives 1 (cancel sign-in), while a null or empty
     * string gives 0 (sign in).
     */
    public int getSignInModifyStatus(){
        return isSignIn() ?  MODIFY_STATUS_CANCEL_SIGN_IN : MODIFY_STATUS_SIGN_IN;
    }

    public String getSignLogSerialno() {
        return signLogSerialno;
    }

    /**
     * Follows the same pattern for sign-out: a non-empty signoutTimeString gives 3, otherwise 2.
     */
    public int getSignOutModifyStatus(){
        return isSignOut() ? MODIFY_STATUS_CANCEL_SIGN_OUT : MODIFY_STATUS_SIGN_OUT;
    }

    public String getSigninFormSerialno() {
        return signinFormSerialno;
    }

    public String getSigninTimeString() {
        return signinTimeString;
    }

    public String getSignoutTimeString() {
        return signoutTimeString;
    }

    public boolean isCreateStatus() {
        return isCreateStatus;
    }

    /**
     * Checks the display string, not signinTime. TextUtils.isEmpty treats null and "" alike, so
     * either counts as not signed in.
     */
    public boolean isSignIn(){
        return !TextUtils.isEmpty(signinTimeString);
    }

    public boolean isSignOut(){
        return !TextUtils.isEmpty(signoutTimeString);
    }

    @Override
    public String toString() {
        return "FunActivitySignInStatus{" +
                "signLogSerialno='" + signLogSerialno + '\'' +
                ", signinFormSerialno='" + signinFormSerialno + '\'' +
                ", funActivitySerialno='" + funActivitySerialno + '\'' +
                ", signinTime='" + signinTime + '\'' +
                ", signoutTime='" + signoutTime + '\'' +
                ", signinTimeString='" + signinTimeString + '\'' +
                ", signoutTimeString='" + signoutTimeString + '\'' +
                ", isCreateStatus=" + isCreateStatus +
                '}';
    }
}
