/*
 * Holds three headcounts for an activity's sign-ups (total, signed in and signed out), exposed
 * read-only; the no-argument constructor leaves all three at zero.
 */
package com.syvaro.stayfun.option.data;

public class FunActivitySignUpPersonCount {

    private int peopleTotalCount;
    private int signinPeopleCount;
    private int signoutPeopleCount;

    public FunActivitySignUpPersonCount() {
    }

    public int getPeopleTotalCount() {
        return peopleTotalCount;
    }

    public int getSigninPeopleCount() {
        return signinPeopleCount;
    }

    public int getSignoutPeopleCount() {
        return signoutPeopleCount;
    }
}
