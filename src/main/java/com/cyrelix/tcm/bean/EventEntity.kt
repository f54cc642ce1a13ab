/*
 * Event payload: an integer tag with an optional attached object.
 */
package com.cyrelix.tcm.bean

class EventEntity(var tag: Int, var obj1: Any? = null)
