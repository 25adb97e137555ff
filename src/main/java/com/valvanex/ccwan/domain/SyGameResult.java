package com.valvanex.ccwan.domain;

import java.util.List;

/** A page of hot games. */
public class SyGameResult {
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {
        private String id;
        private String gid;
        private String gamename;

        public String getId() {
            return id;
        }

        public String getGid() {
            return gid;
        }

        public String getGamename() {
            return gamename;
        }
    }
}
