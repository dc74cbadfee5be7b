// Stand-in for com.jude:rollviewpager (Jude95's RollViewPager, not served on Maven Central):
// page marks drawn from two drawable resources, scaled to a square of the given size in pixels.
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class IconHintView extends ShapeHintView {
    private final int focusResId;
    private final int normalResId;
    private final int size;

    public IconHintView(Context context, int focusResId, int normalResId, int size) {
        super(context);
        this.focusResId = focusResId;
        this.normalResId = normalResId;
        this.size = size;
    }

    @Override
    public Drawable makeFocusDrawable() {
        return makeDrawable(focusResId);
    }

    @Override
    public Drawable makeNormalDrawable() {
        return makeDrawable(normalResId);
    }

    private Drawable makeDrawable(int resId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        if (drawable == null || size <= 0) {
            return drawable;
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(canvas);
        return new BitmapDrawable(getResources(), bitmap);
    }
}
