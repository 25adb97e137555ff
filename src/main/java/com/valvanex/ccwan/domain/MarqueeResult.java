/*
 * Holds the parsed rebate-marquee reply: a flag a and a list c of rows, each giving a user, a game
 * and an amount as strings, read straight from the JSON.
 */
package com.valvanex.ccwan.domain;

import java.util.List;

/** The rebate marquee: a is 1 when c holds rows. */
public class MarqueeResult {
    private int a;
    private List<CBean> c;

    public int getA() {
        return a;
    }

    public List<CBean> getC() {
        return c;
    }

    public static class CBean {
        private String username;
        private String gamename;
        private String money;

        public String getUsername() {
            return username;
        }

        public String getGamename() {
            return gamename;
        }

        public String getMoney() {
            return money;
        }
    }
}
