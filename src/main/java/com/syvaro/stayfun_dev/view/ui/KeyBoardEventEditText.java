/*
 * Edit text whose soft keyboard is opened and closed in code, with focusability toggled alongside
 * it. A tap calls showKeyboard, which makes the view focusable again and requests focus before
 * asking the input method to show. hideKeyboard and the keyboard back key both turn focusability
 * off, so the field cannot take focus again until the next tap or showKeyboard call.
 */
package com.syvaro.stayfun_dev.view.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Objects;

/**
 * 自訂義 edittext<br>
 * 可用程式控制開啟/關閉鍵盤與監聽keyboard back鈕被按下<br>
 */
public class KeyBoardEventEditText extends AppCompatEditText implements View.OnClickListener {
    public KeyBoardEventEditText(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public KeyBoardEventEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public KeyBoardEventEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    public void hideKeyboard() {
        // Turning focusability off first drops focus from this field; requireNonNull below throws
        // if no input method service is returned.
        setFocusable(false);
        setFocusableInTouchMode(false);
        InputMethodManager mInputMethodManager = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        Objects.requireNonNull(mInputMethodManager).hideSoftInputFromWindow(this.getWindowToken(), 0);
    }

    public void showKeyboard() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        Objects.requireNonNull(inputMethodManager).showSoftInput(this, 0);
    }

    public void showKeyboardDelayed(final Activity activity, long time) {
        // A Handler built this way uses the calling thread's looper, so that thread needs one;
        // runOnUiThread then moves the call onto the activity's UI thread, running it at once if
        // it is already there.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showKeyboard();
                    }
                });
            }
        }, time);
    }

    @Override
    public void onClick(View v) {
        this.showKeyboard();
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the release of the back key is handled; every other key and action goes to the
        // default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyPreIme(keyCode, event);
        }
        if (event.getAction() != KeyEvent.ACTION_UP) {
            return super.onKeyPreIme(keyCode, event);
        }
        // The super result is ignored; returning false lets the back event reach the input method,
        // which closes the keyboard, while the field stops being focusable.
        super.onKeyPreIme(keyCode, event);
        setFocusable(false);
        setFocusableInTouchMode(false);
        return false;
    }
}
