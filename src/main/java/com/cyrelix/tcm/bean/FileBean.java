/*
 * Mutable record with only public fields, which are read and written directly with no accessors or
 * checks. Several fields hold further FileBean instances in lists, in a nested list of lists or in
 * an array, so one object can carry a whole tree of child records of the same type.
 */
package com.cyrelix.tcm.bean;

import java.util.ArrayList;

public class FileBean extends BaseData{
    public String id;
    /**
     * Starts as an empty string rather than null, so it can be read without a null check until
     * something assigns null.
     */
    public String content = "";
    public String location;
    public String from;
    public String to;
    public String pause_text;
    public String img;
    public String img_audio;
    public String character_name;
    public String character_content;
    public String character_bg;
    public String head_img;
    public String head_pos;
    public String next_img;
    public String next_content;
    public String next_audio;
    public String delay;
    public String duration;
    public String type;
    public String url = "";
    public String path;
    /**
     * Child records of the same type; null until assigned.
     */
    public ArrayList<FileBean> conversation;

    public String saying;
    public String pause_author;

    public int getGrass;
    public int totalGrass;
    /**
     * Explicitly zero, the same value an int field gets by default.
     */
    public int mid=0;

    public String title="";
    public String name="";
    public int    poi_detail_id;
    public String detail_img;
    public String detail_thumb = "";
    public String detail_audio;
    public String detail_name;
    public String detail_content;
    public String des= "";
    public int    detail_audio_type;
    public int    detail_floor;
    public long   detail_audio_long;

    public String chapter_name;
    public String chapter_subtitle;
    public String chapter_bg;
    public String chapter_ocg;
    public String chapter_bgm;
    public String chapter_video;
    public String chapter_number;
    public String chapter_title;
    public String chapter_UserIntegral;
    public String chapter_TotalScore;
    public String part_integral;
    /**
     * Two-level nesting: an outer list whose entries are themselves lists of records.
     */
    public ArrayList<ArrayList<FileBean>> picture_book;
    public ArrayList<FileBean> animator;
    public ArrayList<FileBean> chapter_content;
    public int    detail_id;
    public String currentVersion;
    public String home_bg;

    public String part_number;
    public String part_read;
    public String part_name;
    public String source;

    public String before;
    public ArrayList<FileBean> modern;
    public FileBean[] ids;
    public ArrayList<FileBean> parts;

    public String task_id;

    public String character_audio;

    public String pause_todetail;

}
