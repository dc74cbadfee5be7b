/*
 * Declares the contract for a form view object: two factory methods build View instances under a
 * parent ViewGroup, and the lifecycle callbacks each receive an OnValueChangedListener named
 * onFinished. The interface holds no state and fixes no call order, so implementations decide
 * when, or whether, each listener fires.
 */
package app.invoice.form;

import android.view.View;
import android.view.ViewGroup;

import app.sorting.OnValueChangedListener;

/**
 * Renders a form view and receives lifecycle hooks, each passed a OnValueChangedListener named onFinished.
 */
public interface ViewRenderer {
    View createView(ViewGroup parent, boolean attached);
    void onAttached(OnValueChangedListener onFinished);
    void onShow(OnValueChangedListener onFinished);
    void onHide(OnValueChangedListener onFinished);
    void onSelect(OnValueChangedListener onFinished);
    void onExpand(OnValueChangedListener onFinished);
    void onCollapse(OnValueChangedListener onFinished);
    void onEnter(OnValueChangedListener onFinished);
    void onExit(OnValueChangedListener onFinished);
    void onPress(OnValueChangedListener onFinished);
    void onRelease(OnValueChangedListener onFinished);
    void onFocus(OnValueChangedListener onFinished);
    void onBlur(OnValueChangedListener onFinished);
    void onDismiss(OnValueChangedListener onFinished);
    void onDetached(OnValueChangedListener onFinished);
    /**
     * Every booking field arrives as a String, so any parsing or checking of counts and dates is
     * left to the implementation.
     */
    View createDetailedView(
            final ViewGroup parent, boolean constructWithChildren,
            String adultsCount,
            String childrenCount,
            String startDate,
            String endDate,
            String sleepType,
            String roomType,
            String roomsCount,
            String serviceType
    );
}
