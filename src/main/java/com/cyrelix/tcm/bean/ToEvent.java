/*
 * Message object that pairs a string tag with one or two payloads of any type; two shared tag
 * strings are provided as static fields.
 */
package com.cyrelix.tcm.bean;

public class ToEvent {

    public static String BLUREVENT = "blurevent";
    public static String EXTNSIONEVENT = "extensionevent";
    public String tag;
    public Object object;
    /**
     * Null when the two-argument constructor is used.
     */
    public Object object1;

    public ToEvent(String tag, Object object) {
        this.tag = tag;
        this.object = object;
    }

    public ToEvent(String tag, Object object, Object object1) {
        this.tag = tag;
        this.object = object;
        this.object1 = object1;
    }


}
