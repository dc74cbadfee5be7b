/*
 * Maps each event status to a display label, big and small image resources, and a status string.
 * PROCESSING and NONE pass 0 for both images, and NONE has empty strings for both text values.
 * Only the label and the status string have getters here.
 */
package app.event;

import com.syvaro.stayfun.R;

public enum EventStatus {
    PROCESSING("進行中", 0, 0, "Processing"),
    CLOSED("已截止", R.mipmap.img_event_closed_big, R.mipmap.img_event_closed_small, "Closed"),
    CANCEL("已取消", R.mipmap.img_event_cancelled_big, R.mipmap.img_event_cancelled_small, "Cancel"),
    NOT_YET("尚未開始", R.mipmap.img_event_not_started_big, R.mipmap.img_event_not_started_small, "WaitingToStart"),
    FULL("已滿團", R.mipmap.img_event_full_big, R.mipmap.img_event_full_small, "UpperLimit"),
    NONE("", 0, 0, "");

    private String statusStr;
    private int bigImageResourceId;
    private int smallImageResourceId;
    /**
     * Differs from the constant name for NOT_YET ("WaitingToStart") and FULL ("UpperLimit"), so
     * matching on status text cannot use name().
     */
    private String status;

    EventStatus(String statusStr, int bigImageResourceId, int smallImageResourceId, String status) {
        this.statusStr = statusStr;
        this.bigImageResourceId = bigImageResourceId;
        this.smallImageResourceId = smallImageResourceId;
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusStr() {
        return statusStr;
    }
}
