/*
 * A mutable message with mode, type and a RefreshLayout. Each setter overwrites one field and the
 * others keep their last value, so a reused instance carries earlier values forward.
 */
package com.syvavel.student.bean;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class RefreshBean {
    private String mode;
    private String type;
    private RefreshLayout refreshLayout;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public RefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public void setRefreshLayout(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }
}
