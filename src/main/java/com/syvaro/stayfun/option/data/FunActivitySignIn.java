/*
 * Pairs an activity's info with its list of sign-in forms, both exposed through getters only and
 * never set within this class.
 */
package com.syvaro.stayfun.option.data;

import java.util.ArrayList;

public class FunActivitySignIn {
    private FunActivityInfo funActivityInfo;
    private ArrayList<SignUpForm> signInFormList;

    public FunActivityInfo getFunActivityInfo() {
        return funActivityInfo;
    }

    public ArrayList<SignUpForm> getSignInFormList() {
        return signInFormList;
    }

}
