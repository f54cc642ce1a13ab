package com.cyrelix.tcm.interfaces;

/**
 * 功能： 刘海回调接口
 */
public interface NotchCallback {
    /**
     * 判断是否为刘海屏
     */
    void isNotch(boolean isNotch);
}
