/*
 * Callbacks for the soft keyboard showing and hiding, each receiving a height.
 */
package com.cyrelix.tcm.utils

interface OnSoftKeyBoardChangeListener {
    fun keyBoardShow(height: Int)
    fun keyBoardHide(height: Int)
}
