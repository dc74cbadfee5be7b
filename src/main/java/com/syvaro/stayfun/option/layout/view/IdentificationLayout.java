/*
 * Shows an identification panel over a result panel that sits on a blurred capture of the hosting
 * activity, and drives both with chained view animations. onFinishInflate binds the child views
 * and attaches the shared clickListener, so every other method depends on inflation having
 * finished. showResult blurs the background, animates the result panel in, and then posts
 * showRunnable, which animates the panel in and re-enables clicks. dismiss reverses this: the
 * panel animates out, then hideRunnable animates the result panel out and recycles the cached
 * screenshots. Taps on confirmButton go to listener.onConfirm; taps on dismissView start dismiss,
 * disable clicks and call listener.onCancel.
 */
package com.syvaro.stayfun.option.layout.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.base.BaseActivity;

import app.util.ImageLoader;
import screenshot.ScreenshotCache;

public class IdentificationLayout extends RelativeLayout {

    /**
     * Assigned in onFinishInflate and null before it, so callers such as showResult or
     * setCompanyText must not run earlier.
     */
    public View panelView, resultView, dismissView;

    public TextView nameText, companyText, userIdText;

    public ImageView photoView, backgroundImage;

    public Button confirmButton;

    /**
     * May stay null; clickListener checks it before each callback.
     */
    public OnIdentityClickListener listener;

    /**
     * blurBackground casts this to BaseActivity, so the layout must be inflated with such an
     * activity as its context.
     */
    public Context context;


    public interface OnIdentityClickListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Children are not available here; they are looked up once inflation ends, in onFinishInflate.
     */
    public IdentificationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    /**
     * Confirm and dismiss are toggled together. Clicks are turned off when dismiss starts and
     * turned back on only when the panel show animation ends, so taps during a transition never
     * reach clickListener.
     */
    private void setEnableClick(boolean isEnable) {
        confirmButton.setClickable(isEnable);
        dismissView.setClickable(isEnable);
    }

    private void setImage(String url) {
        ImageLoader.loadUrl(context, url).loadInto(photoView);
    }

    /**
     * 隐藏
     */
    public void dismiss() {
        // Fill-after keeps the panel on its last hidden frame until the end callback clears the
        // animation and sets it GONE.
        final Animation hideAnim = AnimationUtils.loadAnimation(context, R.anim.identification_hide);
        hideAnim.setFillAfter(true);
        hideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // With a 0 ms delay, hideRunnable still runs on a later turn of the message loop,
                // after this callback has returned.
                new Handler().postDelayed(hideRunnable, 0);
                panelView.clearAnimation();
                panelView.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        panelView.startAnimation(hideAnim);
    }

    @SuppressLint("SetTextI18n")
    public void showIdentity(String name, boolean available, String identityImage) {
        // The name is wrapped in brackets and followed by a localized suffix; for example, "X"
        // becomes "【X】" plus the cam_Identified text.
        nameText.setText("【" + name + "】" + StayFunApplication.getAppContext().getString(R.string.cam_Identified));
        if (available) {
            setImage(identityImage);
        } else {
            photoView.setImageResource(R.drawable.ic_note_icon);
        }
    }

    public void showResult() {
        // The activity is captured before resultView is made visible. The panel is hidden here so
        // that showRunnable can animate it in later.
        blurBackground();
        resultView.setVisibility(VISIBLE);
        panelView.setVisibility(GONE);
        final Animation showAnim = AnimationUtils.loadAnimation(context, R.anim.identification_result_show);
        showAnim.setFillAfter(true);
        showAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                resultView.clearAnimation();
                // The panel animation starts only after the result animation has finished.
                new Handler().postDelayed(showRunnable, 0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        resultView.startAnimation(showAnim);
    }


    /**
     * 显示悬浮框动画
     */
    public Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            panelView.setVisibility(View.VISIBLE);
            final Animation showAnim = AnimationUtils.loadAnimation(context, R.anim.identification_panel_show);
            showAnim.setFillAfter(true);
            panelView.startAnimation(showAnim);
            showAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // After a dismiss, this is the only place that makes the buttons clickable
                    // again, so they stay inert until another showResult sequence completes.
                    setEnableClick(true);
                    panelView.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    };

    /**
     * 结果面板关闭动画
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            final Animation hideAnim = AnimationUtils.loadAnimation(context, R.anim.identification_result_hide);
            hideAnim.setFillAfter(true);
            resultView.startAnimation(hideAnim);
            hideAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    resultView.setVisibility(GONE);
                    resultView.clearAnimation();
                    // The screenshots are released only after the result panel has been hidden.
                    ScreenshotCache.recycleScreenshots();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }
    };


    public final void blurBackground() {
        // Works in two steps: capture the activity into ScreenshotCache, then set the blurred
        // bitmap it returns for backgroundImage.
        ScreenshotCache.captureActivity((BaseActivity) context);
        backgroundImage.setImageBitmap(ScreenshotCache.getBlurredScreenshot(backgroundImage));

    }

    /**
     * 按键监听
     */
    public OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == confirmButton) {
                // Confirm neither dismisses nor disables clicks; that is left to the listener.
                if (listener != null) {
                    listener.onConfirm();
                }
            } else if (v == dismissView) {
                dismiss();
                setEnableClick(false);
                if (listener != null) {
                    listener.onCancel();
                }
            }
        }
    };

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // findViewById returns null for an id missing from the inflated XML, and the
        // setOnClickListener calls below would then throw.
        panelView = findViewById(R.id.user_identification_panel);
        dismissView = findViewById(R.id.dismiss_view);
        dismissView.setOnClickListener(clickListener);


        resultView = this.findViewById(R.id.user_identification_result_panel);
        companyText = findViewById(R.id.company_name);
        userIdText = findViewById(R.id.user_id);
        backgroundImage = findViewById(R.id.identifi_result_background);


        confirmButton = findViewById(R.id.identification_confirm);
        confirmButton.setOnClickListener(clickListener);


        photoView = findViewById(R.id.identification_image);
        nameText = findViewById(R.id.identification_title_text);
    }

    public void setCompanyText(String text) {
        companyText.setText(text);
    }

    public void setOnIdentityClickListener(OnIdentityClickListener listener) {
        this.listener = listener;
    }

    public void setUserID(String userid) {
        // userid is passed as the format argument of the cam_id string resource.
        userIdText.setText(getContext().getResources().getString(R.string.cam_id, userid));
    }
}
