package com.valvanex.ccwan.network;

import com.valvanex.ccwan.domain.AllGameResult;
import com.valvanex.ccwan.domain.MarqueeResult;
import com.valvanex.ccwan.domain.RecommendResult;
import com.valvanex.ccwan.domain.SlideResult;
import com.valvanex.ccwan.domain.SyGameResult;

import java.util.List;

import okhttp3.HttpUrl;

/** The game-store server's requests. */
public class NetWork {
    /** The server's base address; the start and the tests point it at their own server. */
    public static String baseUrl = "http://localhost:8080/";
    private static final NetWork instance = new NetWork();

    public static NetWork getInstance() {
        return instance;
    }

    public void requestSlideUrl(String edition, OkHttpClientManager.ResultCallback<List<SlideResult>> callback) {
        OkHttpClientManager.getAsyn(url("slide").addQueryParameter("edition", edition).toString(), callback);
    }

    public void requestRecommendUrl(String edition, String phoneType, String agentId, String imei, int page,
                                    OkHttpClientManager.ResultCallback<List<RecommendResult>> callback) {
        OkHttpClientManager.getAsyn(gameList("recommend", edition, phoneType, agentId, imei, page), callback);
    }

    public void requestSyNewGameUrl(String edition, String phoneType, String agentId, String imei, int page,
                                    OkHttpClientManager.ResultCallback<AllGameResult> callback) {
        OkHttpClientManager.getAsyn(gameList("newgame", edition, phoneType, agentId, imei, page), callback);
    }

    public void requestSyHotGameUrl(String edition, String phoneType, String agentId, String imei, int page,
                                    OkHttpClientManager.ResultCallback<SyGameResult> callback) {
        OkHttpClientManager.getAsyn(gameList("hotgame", edition, phoneType, agentId, imei, page), callback);
    }

    public void requestFanli(OkHttpClientManager.ResultCallback<MarqueeResult> callback) {
        OkHttpClientManager.getAsyn(url("fanli").toString(), callback);
    }

    private static String gameList(String path, String edition, String phoneType, String agentId, String imei, int page) {
        return url(path).addQueryParameter("edition", edition).addQueryParameter("phonetype", phoneType)
                .addQueryParameter("agentid", agentId).addQueryParameter("imei", imei)
                .addQueryParameter("page", String.valueOf(page)).toString();
    }

    private static HttpUrl.Builder url(String path) {
        return HttpUrl.get(baseUrl).newBuilder(path);
    }
}
