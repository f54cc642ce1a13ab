/*
 * Carries a list of results together with an integer status and an error message, which are set
 * and read through plain accessors with no checks or defaults.
 */
package com.cyrelix.tcm.bean;

import java.io.Serializable;
import java.util.List;

public class BaseListData<T> implements Serializable {
    /**
     * Null until setData runs.
     */
    private List<T> data;
    private String errorMsg;
    private int status;

    public List<T> getData() {
        return data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getStatus() {
        return status;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
