/*
 * Answers a click on the timeout dialog by submitting the sign-up with the values held in the
 * expired timer, then resetting its host activity.
 */
package com.syvaro.stayfun.main.fun_activity.content;

import android.content.DialogInterface;

import app.util.DialogUtils;

public class TimeoutDialogListener implements DialogUtils.ClickListener {

    private final EventCountdownTimer timer;

    public TimeoutDialogListener(EventCountdownTimer eventCountdownTimer) {
        this.timer = eventCountdownTimer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        timer.activity.submitSignUp(timer.firstValue, timer.secondValue);
        timer.activity.resetState();
    }
}
