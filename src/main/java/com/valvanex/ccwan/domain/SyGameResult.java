package com.valvanex.ccwan.domain;

import java.util.List;

/** A page of hot games. */
public class SyGameResult {
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    /** A game: id (or else gid) and name. */
    public static class ListsBean extends RecommendResult {
        private String gid;

        public String getGid() {
            return gid;
        }
    }
}
