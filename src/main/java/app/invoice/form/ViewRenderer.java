package app.invoice.form;

import android.view.View;
import android.view.ViewGroup;

import app.sorting.ValueCallback2;

/**
 * Renders a form view and receives lifecycle hooks, each passed a ValueCallback2 named onFinished.
 */
public interface ViewRenderer {
    View createView(ViewGroup parent, boolean attached);
    void onAttached(ValueCallback2 onFinished);
    void onShow(ValueCallback2 onFinished);
    void onHide(ValueCallback2 onFinished);
    void onSelect(ValueCallback2 onFinished);
    void onExpand(ValueCallback2 onFinished);
    void onCollapse(ValueCallback2 onFinished);
    void onEnter(ValueCallback2 onFinished);
    void onExit(ValueCallback2 onFinished);
    void onPress(ValueCallback2 onFinished);
    void onRelease(ValueCallback2 onFinished);
    void onFocus(ValueCallback2 onFinished);
    void onBlur(ValueCallback2 onFinished);
    void onDismiss(ValueCallback2 onFinished);
    void onDetached(ValueCallback2 onFinished);
    /**
     * Builds a view from booking details, all passed as strings, with constructWithChildren
     * choosing whether child views are built.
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
