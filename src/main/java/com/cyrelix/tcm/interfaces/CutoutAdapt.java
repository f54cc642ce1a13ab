package com.cyrelix.tcm.interfaces;

/**
 * 功能：刘海屏适配接口
 */
public interface CutoutAdapt {
}
