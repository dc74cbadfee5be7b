/*
 * A Spinner that tells its OnItemSelectedListener about every setSelection call, including one
 * that picks the item already selected. Each setSelection overload checks whether the position is
 * unchanged, hands off to the platform Spinner, and then calls the listener itself when the
 * position was unchanged.
 */
package com.syvaro.stayfun_dev.view.ui.spinner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * 重複選擇同一項目時，也會通知 OnItemSelectedListener 的 Spinner
 */
@SuppressLint("AppCompatCustomView")
public class SFSpinner extends Spinner {

    public SFSpinner(Context context) {
        super(context);
    }

    public SFSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SFSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean performClick() {
        return super.performClick();
        // 這裡進行下拉選項的展開
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 這裡進行下拉選項的收起，你可以在這裡選擇是否收起
    }

    public void setDropDownMenuShown(boolean setShown) {

    }

    @Override
    public void setSelection(int position) {
        // The current position must be read before super.setSelection; once super runs, the two
        // values always match. For example, with item 3 selected, setSelection(3) gives true here,
        // and the listener is then called by hand below.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position);
        // When the position changes, only the platform's own callback fires, so the listener hears
        // of each change exactly once.
        if (sameSelected && getOnItemSelectedListener() != null) {
            // 相同項目被点击時，直接调用 onItemSelected()
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }

    @Override
    public void setSelection(int position, boolean animate) {
        // Same as the one-argument overload: the equality test comes before super, and animate
        // only goes to the platform call.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (sameSelected && getOnItemSelectedListener() != null) {
            // 相同項目被点击時，直接调用 onItemSelected()
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }

}
