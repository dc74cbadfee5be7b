/*
 * A prompt overlay that shows a blurred screenshot of the hosting activity behind an ad panel and
 * reports confirm and close taps to a listener. onFinishInflate must run first because it binds
 * every child view and attaches the shared click handler. showResult captures the background,
 * reveals resultView, and when that animation ends it posts showRunnable to zoom the content panel
 * in and enable its buttons. A close tap runs the reverse: hideContent fades the panel out, then
 * posts hideRunnable to shrink and hide resultView and release the cached screenshots.
 */
package com.syvaro.stayfun.option.layout.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvaro.stayfun.option.base.BaseActivity;

import image.ImageLoader;
import screenshot.ScreenshotCache;

public class StayFunPrompt extends RelativeLayout {
    /**
     * Callbacks for the two buttons; onCancel fires only after the close view starts the hide
     * sequence.
     */
    public interface PromptClickListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * May stay null, in which case taps still animate but nothing is notified.
     */
    public PromptClickListener listener;
    public View contentView;
    public View resultView;
    public View closeView;
    public ImageView backgroundImage;
    public ImageView adImage;
    public TextView adText;
    public Button confirmButton;
    /**
     * Kept for loading animations and later cast to BaseActivity to capture the screen, so the
     * prompt must be inflated with an activity context of that type.
     */
    public Context promptContext;
    /**
     * One handler serves both buttons by comparing the clicked view; taps on any other view it is
     * attached to do nothing.
     */
    public OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == confirmButton) {
                if (listener != null) {
                    listener.onConfirm();
                }
            } else if (v == closeView) {
                // Clicks are turned off before notifying, so repeated taps during the hide
                // animation cannot restart it; they are turned back on only when showRunnable's
                // zoom-in finishes.
                hideContent();
                setEnableClick(false);
                if (listener != null) {
                    listener.onCancel();
                }
            }
        }
    };

    /**
     * Toggles both buttons together so the prompt never accepts one action while rejecting the
     * other.
     */
    private void setEnableClick(boolean is) {
        confirmButton.setClickable(is);
        closeView.setClickable(is);
    }

    /**
     * Second stage of showResult: makes the content panel visible and zooms it in, enabling the
     * buttons once the animation ends.
     */
    public Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            contentView.setVisibility(VISIBLE);

            Animation animation = AnimationUtils.loadAnimation(promptContext,
                    R.anim.anim_dialog_zoom_in);
            // fillAfter holds the last frame until clearAnimation in onAnimationEnd restores the
            // view's plain state.
            animation.setFillAfter(true);
            contentView.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setEnableClick(true);
                    contentView.clearAnimation();
                }
            });
        }
    };
    /**
     * Second stage of hideContent: shrinks the result layer, then hides it and frees the
     * screenshots it displayed.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            Animation zoomlySmall = AnimationUtils.loadAnimation(promptContext,
                    R.anim.anim_dialog_zoom_out);
            zoomlySmall.setFillAfter(true);
            resultView.startAnimation(zoomlySmall);
            zoomlySmall.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    resultView.setVisibility(GONE);
                    resultView.clearAnimation();
                    // Recycling here means refreshBackground must run again before the background
                    // is shown next time.
                    ScreenshotCache.recycleScreenshots();
                }
            });
        }
    };

    public StayFunPrompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        promptContext = context;
    }

    /**
     * Looks up children by id, so the inflated layout has to contain all of these ids or the later
     * setters fail.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        contentView = findViewById(R.id.prompt_layout);
        closeView = findViewById(R.id.prompt_close);
        closeView.setOnClickListener(clickListener);
        resultView = findViewById(R.id.prompt_result_layout);
        backgroundImage = findViewById(R.id.blur_screenshot);
        adImage = findViewById(R.id.prompt_ad_image);
        confirmButton = findViewById(R.id.prompt_ad_confirm);
        confirmButton.setOnClickListener(clickListener);
        adText = findViewById(R.id.prompt_ad_text);
    }

    /**
     * Hands the URL and target view to ImageLoader; the image appears whenever that loader
     * finishes.
     */
    public void setAdImage(String url) {
        ImageLoader.loadUrl(adImage, url);
    }

    public void setAdText(String text) {
        adText.setText(text);
    }

    public void setConfirmButtonText(String text) {
        confirmButton.setText(text);
    }

    public void setOnPromptClickListener(PromptClickListener listener) {
        this.listener = listener;
    }

    /**
     * The 200ms delay between the content fade-out and hideRunnable staggers the two layers so
     * they do not vanish together.
     */
    public void hideContent() {
        Animation animation = AnimationUtils.loadAnimation(promptContext,
                R.anim.anim_dialog_out);
        animation.setFillAfter(true);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                new android.os.Handler().postDelayed(hideRunnable, 200);
                contentView.clearAnimation();
                contentView.setVisibility(GONE);
            }
        });

        contentView.startAnimation(animation);
    }

    /**
     * Content is hidden here and revealed only later by showRunnable, so the background settles
     * before the panel appears.
     */
    public void showResult() {
        refreshBackground();
        resultView.setVisibility(VISIBLE);
        contentView.setVisibility(GONE);
        Animation zoomlySmall = AnimationUtils.loadAnimation(promptContext,
                R.anim.anim_dialog_zoom_in_small);
        zoomlySmall.setFillAfter(true);
        zoomlySmall.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                resultView.clearAnimation();
                new android.os.Handler().postDelayed(showRunnable, 200);
            }
        });
        resultView.startAnimation(zoomlySmall);
    }

    // Captures the hosting activity and shows it blurred behind the prompt
    public final void refreshBackground() {
        // The cast throws ClassCastException if the prompt was created with a context that is not
        // a BaseActivity.
        ScreenshotCache.captureActivity((BaseActivity) promptContext);
        Bitmap blurred = ScreenshotCache.getBlurredScreenshot(backgroundImage);
        backgroundImage.setImageBitmap(blurred);
    }
}
