/*
 * Holds the single string field that the call-charging request returns, with a getter and setter.
 */
package com.netease.nim.avchatkit.net;

public class CallChargingBean {
    private String millisInFuture;

    public CallChargingBean() {
    }

    public String getMillisInFuture() {
        return millisInFuture;
    }

    public void setMillisInFuture(String millisInFuture) {
        this.millisInFuture = millisInFuture;
    }
}
