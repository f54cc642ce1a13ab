/*
 * Interface for a callback that receives the clicked view and its position.
 */
package com.cyrelix.tcm.interfaces

import android.view.View

interface ViewClickListener {

    fun click(v: View, position: Int)
}
