/*
 * A Parcelable value for one notification's label, count, priority, visibility, background color
 * and icon. Instances come from the no-argument constructor, from createList, from withLabel and
 * withVisible through the nested Builder, or from a Parcel through CREATOR. The static setters
 * write fields of an instance passed to them, and Builder.build uses them to copy its values.
 * writeToParcel and the Parcel constructor form a pair that must agree field by field.
 */
package com.syvaro.ahbottomnavigation.notification;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AHNotification implements Parcelable {

    public int priority;
    public boolean visible;
    public String label;
    public int count;
    public int backgroundColor;
    public int icon;

    public AHNotification() {}

    /**
     * Fills a new mutable list with size default notifications: null label, zero count, priority,
     * color and icon, and not visible. A size of zero or less returns an empty list.
     */
    public static List<AHNotification> createList(int size) {

        List<AHNotification> list = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            list.add(new AHNotification());
        }

        return list;
    }

    /**
     * Create an AHNotification with a label on it.
     *
     * @param label the label of the AHNotification.
     * @return a AHNotification with a label on it.
     */
    public static AHNotification withLabel(String label) {
        return new AHNotification.Builder()
                .setLabel(label)
                .build();
    }

    /**
     * Create an AHNotification with the given visibility.
     *
     * @param visible the visibility of the AHNotification.
     * @return a AHNotification with the given visibility.
     */
    public static AHNotification withVisible(boolean visible) {
        return new AHNotification.Builder()
                .setVisible(visible)
                .build();
    }

    public int getPriority() {
        return priority;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getLabel() {
        return label;
    }

    public int getCount() {
        return count;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * True for both a null label and an empty one, so callers need no separate null check.
     */
    public boolean isLabelEmpty() {
        return TextUtils.isEmpty(label);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is label, count, priority, visible, backgroundColor, icon. The Parcel constructor
        // reads in exactly this order, so change both together.
        dest.writeString(this.label);
        dest.writeInt(this.count);
        dest.writeInt(this.priority);
        // The boolean travels as 1 or 0. The reader treats any positive int as true.
        dest.writeInt(this.visible ? 1 : 0);
        dest.writeInt(this.backgroundColor);
        dest.writeInt(this.icon);
    }

    public AHNotification(Parcel in) {
        this.label = in.readString();
        this.count = in.readInt();
        this.priority = in.readInt();
        this.visible = in.readInt() > 0;
        this.backgroundColor = in.readInt();
        this.icon = in.readInt();
    }

    /**
     * Android calls this to rebuild instances from a Parcel, and the field reads happen in the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<AHNotification> CREATOR = new Parcelable.Creator<AHNotification>() {
        @Override
        public AHNotification createFromParcel(Parcel source) {
            return new AHNotification(source);
        }

        @Override
        public AHNotification[] newArray(int size) {
            return new AHNotification[size];
        }
    };

    /**
     * These setters take their target explicitly, so a null notification throws
     * NullPointerException.
     */
    public static void setPriority (AHNotification notification, int priority) {
        notification.priority = priority;
    }

    public static void setVisible (AHNotification notification, boolean visible) {
        notification.visible = visible;
    }

    public static void setLabel (AHNotification notification, String label) {
        notification.label = label;
    }

    public static void setCount (AHNotification notification, int count) {
        notification.count = count;
    }

    /**
     * Collects values for a notification, but only label and visible have setters here.
     */
    public static class Builder {
        public String label;
        public int count;
        public int priority;
        public boolean visible;

        /**
         * Each call returns a new instance, so the builder can be reused. Only label, count,
         * priority and visible are copied, and backgroundColor and icon stay 0.
         */
        public AHNotification build() {
            AHNotification notification = new AHNotification();
            AHNotification.setLabel(notification, label);
            setCount(notification, count);
            setPriority(notification, priority);
            AHNotification.setVisible(notification, visible);
            return notification;
        }

        public AHNotification.Builder setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public AHNotification.Builder setLabel(String label) {
            this.label = label;
            return this;
        }
    }
}
