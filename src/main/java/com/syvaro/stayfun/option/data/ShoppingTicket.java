/*
 * Holds a ticket string, which the constructor reads as the next string of a Parcel.
 */
package com.syvaro.stayfun.option.data;

import android.os.Parcel;

public class ShoppingTicket {
    private String ticket;

    public ShoppingTicket(Parcel in) {
        ticket = in.readString();
    }

    public String getTicket() {
        return ticket;
    }
}
