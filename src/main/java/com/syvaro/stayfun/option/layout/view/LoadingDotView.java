/*
 * Lays out a row of dotCount DotView children and cycles one highlighted "active" dot through them
 * on a Handler. The three-argument constructor reads styled attributes, then initDots adds the
 * dots and posts tickRunnable. Each tick advances curIndex with wrap-around, recolors every dot,
 * and reschedules itself after animationDuration ms while autoAnimation is true. Detaching from
 * the window removes the pending tick. DotView draws a larger circle whenever its color equals
 * activeColor.
 */
package com.syvaro.stayfun.option.layout.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.syvaro.stayfun.R;

import java.util.ArrayList;

public class LoadingDotView extends LinearLayoutCompat {

    /**
     * Filled from XML attributes in the three-argument constructor, with defaults of 3 dots, 4 px
     * for each size and 300 ms per step. The one-argument constructor leaves every value at 0, so
     * initDots adds no dots.
     */
    public int dotCount = 0, //点的个数
            dotPadding = 0,
            dotRadius = 0,
            dotColor = 0,
            activeColor = 0,
            animationDuration = 0,
            dotStroke = 0;




    /**
     * Created in initDots, which every constructor calls before setCurIndex can be used.
     */
    public Handler handler = null;
    public ArrayList<DotView> dots = new ArrayList<>();
    public int curIndex = 0;
    public boolean autoAnimation = true;
    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // The index is incremented before coloring. With 3 dots the first tick highlights dot
            // 1, then dot 2, then 3 equals size and wraps to 0.
            curIndex++;
            if (curIndex == dots.size()) {
                curIndex = 0;

            }
            for (int i = 0; i < dots.size(); ++i) {
                if (i == curIndex) {
                    dots.get(i).setColor(activeColor);
                } else {
                    dots.get(i).setColor(dotColor);
                }
            }
            // Clearing autoAnimation stops the loop after the current tick. Setting it back to
            // true does not restart the loop; setCurIndex does.
            if (autoAnimation) {
                // Posting at the current uptime plus the duration is the same as a delay of
                // animationDuration ms.
                handler.postAtTime(tickRunnable, SystemClock.uptimeMillis() + animationDuration);
            }

        }
    };

    public LoadingDotView(Context context) {
        super(context);
        initDots(context);
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            // Removes the pending tick so it stops rescheduling once the view is detached; nothing
            // restarts it on reattach.
            handler.removeCallbacks(tickRunnable);
        }
    }

    public void setAutoAnimation(boolean autoAnimation) {
        this.autoAnimation = autoAnimation;
    }

    public void setCurIndex(int index) {
        // The tick increments before coloring, so the highlighted dot is index + 1. For example,
        // setCurIndex(2) with 3 dots wraps around to dot 0.
        curIndex = index;
        handler.removeCallbacks(tickRunnable);
        handler.post(tickRunnable);

    }

    public LoadingDotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public LoadingDotView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LoadingDotView, defStyle, 0);
        dotCount = array.getInteger(R.styleable.LoadingDotView_dotCount, 3);
        dotPadding = array.getDimensionPixelSize(R.styleable.LoadingDotView_dotInterval, 4);
        dotRadius = array.getDimensionPixelSize(R.styleable.LoadingDotView_dotRadius, 4);
        dotColor = array.getColor(R.styleable.LoadingDotView_dotColor, getResources().getColor(R.color.sub_bg));
        activeColor = array.getColor(R.styleable.LoadingDotView_activeDotColor, getResources().getColor(R.color.base_red));
        animationDuration = array.getInteger(R.styleable.LoadingDotView_animationDuration, 300);
        dotStroke = array.getDimensionPixelSize(R.styleable.LoadingDotView_dotStroke, 4);
        // The attributes are read before recycle, and initDots comes after so that the dots use
        // the values just read.
        array.recycle();
        initDots(context);
    }


    public final void initDots(Context context) {
        for (int i = 0; i < dotCount; ++i) {
            DotView dotView = new DotView(context);
            // Right padding puts the gap after each dot, and onMeasure counts that gap in the
            // dot's width.
            dotView.setPadding(0, 0, dotPadding, 0);
            dots.add(dotView);
            addView(dotView);
        }
        // The Handler is bound to the looper of the thread that builds the view, and the first
        // tick runs as soon as that loop processes it.
        handler = new Handler();
        handler.post(tickRunnable);
    }


    public class DotView extends View {
        public Paint paint = new Paint();
        public int color = 0;

        public DotView(Context context) {
            super(context);
            // Each dot starts in dotColor until the first tick recolors it.
            color = dotColor;
        }

        public void setColor(int color) {
            this.color = color;
            postInvalidate();
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            // Without an exact spec, both sizes use the largest circle's diameter plus padding.
            // With radius 4, stroke 4 and right padding 4, the width is (4+8)*2+4 = 28 and the
            // height is 24.
            setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize :
                    getPaddingLeft() + (dotRadius + dotStroke * 2) * 2 + getPaddingRight(), heightMode == MeasureSpec.EXACTLY ? heightSize :
                    getPaddingTop() + (dotRadius + dotStroke * 2) * 2 + getPaddingBottom());
        }

        @Override
        public void onDraw(Canvas canvas) {
            paint.setAntiAlias(true);
            paint.setColor(color);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(3);

            // Both circles share the same centre; the active radius is dotRadius + dotStroke (8)
            // against dotRadius (4). If dotColor equals activeColor, every dot draws large.
            if (color == activeColor) {
                canvas.drawCircle(dotRadius + dotStroke, dotRadius + dotStroke, dotRadius + dotStroke, paint);
            } else {
                canvas.drawCircle(dotRadius + dotStroke, dotRadius + dotStroke, dotRadius, paint);
            }

        }
    }
}
