package com.valvanex.ccwan.domain;

/** A game in the recommended row, and the base of the game lists' rows. */
public class RecommendResult {
    private String id;
    private String gamename;

    public String getId() {
        return id;
    }

    public String getGamename() {
        return gamename;
    }
}
