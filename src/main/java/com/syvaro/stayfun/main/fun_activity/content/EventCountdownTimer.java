/*
 * Counts down an event time limit and writes the remaining time into the host activity's toolbar
 * right text view once per tick. When time runs out it shows "00:00" and a timeout message dialog,
 * whose listener later reads the host, serial number and employee id kept here.
 */
package com.syvaro.stayfun.main.fun_activity.content;

import android.os.CountDownTimer;
import android.widget.TextView;

import app.util.DialogUtils;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.apidata.ApiUrl;

import java.util.Date;

public class EventCountdownTimer extends CountDownTimer {

    final FunActivityEventFragmentActivity activity;
    /**
     * Holds the serial number, and secondValue the employee id; TimeoutDialogListener reads both
     * directly to submit the sign-up.
     */
    final String firstValue;
    final String secondValue;

    public EventCountdownTimer(FunActivityEventFragmentActivity activity, long millisInFuture, long countDownInterval, String serialNo, String employeeId) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.firstValue = serialNo;
        this.secondValue = employeeId;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        TextView rightTextView = activity.getRightTextView();
        if (rightTextView != null) {
            // The remaining milliseconds are wrapped in a Date so ApiUrl.formatDuration can turn
            // them into the text shown.
            String formatDuration = ApiUrl.formatDuration(new Date(millisUntilFinished));
            activity.getRightTextView().setText(formatDuration);
        }
    }

    @Override
    public void onFinish() {
        TextView rightTextView = activity.getRightTextView();
        rightTextView.setText("00:00");
        DialogUtils.showMessageResWithCallback(activity,
                R.string.time_out_message,
                R.string.yes,
                new TimeoutDialogListener(this));
    }
}
