package com.valvanex.ccwan.domain;

/** A banner slide: its image and the id of the game it opens ("0" or null: none). */
public class SlideResult {
    private String slide_pic;
    private String gid;

    public String getSlide_pic() {
        return slide_pic;
    }

    public String getGid() {
        return gid;
    }
}
