package app.event;

/**
 * Each status has display text, a big and a small image resource id, and a status code. PROCESSING
 * and NONE have no images (0).
 */
public enum EventStatus {
    PROCESSING("進行中", 0, 0, "Processing"),
    CLOSED("已截止", 2131623975, 2131623976, "Closed"),
    CANCEL("已取消", 2131623973, 2131623974, "Cancel"),
    NOT_YET("尚未開始", 2131623979, 2131623980, "WaitingToStart"),
    FULL("已滿團", 2131623977, 2131623978, "UpperLimit"),
    NONE("", 0, 0, "");

    private String statusStr;
    private int bigImageResourceId;
    private int smallImageResourceId;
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
