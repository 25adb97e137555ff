package com.valvanex.ccwan.domain;

import java.util.List;

/** A page of new games. */
public class AllGameResult {
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    /** A game: id and name. */
    public static class ListsBean extends RecommendResult {
    }
}
