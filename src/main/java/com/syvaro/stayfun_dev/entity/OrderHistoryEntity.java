/*
 * Holds one history entry of an order (id, numeric status, description, and update time in raw and
 * preformatted form). OrderCouponInfoEntity.getExchangeHistory returns a list of these, and being
 * Serializable, it can travel inside that serialized entity.
 */
package com.syvaro.stayfun_dev.entity;

import java.io.Serializable;

public class OrderHistoryEntity implements Serializable {
    private String id;

    private int status;

    private String description;

    /**
     * No getter returns this raw value; callers read updateTimeString instead.
     */
    private String updateTime;

    private String updateTimeString;

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdateTimeString() {
        return updateTimeString;
    }

    @Override
    public String toString() {
        return "OrderHistoryEntity{" +
                "id='" + id + '\'' +
                ", status=" + status +
                ", description='" + description + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", updateTimeString='" + updateTimeString + '\'' +
                '}';
    }
}
