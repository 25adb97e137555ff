/*
 * Builds each game-store request as a GET of baseUrl plus a path, with name–value pairs as query
 * parameters, and passes the URL to OkHttpClientManager, where the callback's type argument
 * decides how the JSON reply is parsed. One shared instance serves all callers. baseUrl is read on
 * every call, so changing it affects only requests made afterwards.
 */
package com.valvanex.ccwan.network;

import com.valvanex.ccwan.domain.AllGameResult;
import com.valvanex.ccwan.domain.MarqueeResult;
import com.valvanex.ccwan.domain.RecommendResult;
import com.valvanex.ccwan.domain.SlideResult;
import com.valvanex.ccwan.domain.SyGameResult;
import com.valvanex.ccwan.network.OkHttpClientManager.ResultCallback;

import java.util.List;

/** The game-store server's requests: GET baseUrl + path, the values as query parameters. */
public class NetWork {
    /** The server's base address; the start and the tests point it at their own server. */
    public static String baseUrl = "http://localhost:8080/";
    /**
     * Created when the class loads; NetWork has no instance fields, so the instance only groups
     * the request methods.
     */
    private static final NetWork instance = new NetWork();

    public static NetWork getInstance() {
        return instance;
    }

    public void requestSlideUrl(String edition, ResultCallback<List<SlideResult>> callback) {
        get("slide", callback, "edition", edition);
    }

    /**
     * A null edition, phoneType, agentId or imei is sent as the bare parameter name with no value.
     */
    public void requestRecommendUrl(String edition, String phoneType, String agentId, String imei, int page,
                                    ResultCallback<List<RecommendResult>> callback) {
        get("recommend", callback, "edition", edition, "phonetype", phoneType, "agentid", agentId, "imei", imei, "page", page);
    }

    public void requestSyNewGameUrl(String edition, String phoneType, String agentId, String imei, int page,
                                    ResultCallback<AllGameResult> callback) {
        get("newgame", callback, "edition", edition, "phonetype", phoneType, "agentid", agentId, "imei", imei, "page", page);
    }

    public void requestSyHotGameUrl(String edition, String phoneType, String agentId, String imei, int page,
                                    ResultCallback<SyGameResult> callback) {
        get("hotgame", callback, "edition", edition, "phonetype", phoneType, "agentid", agentId, "imei", imei, "page", page);
    }

    /**
     * fanli takes no parameters, so the URL is just baseUrl followed by fanli.
     */
    public void requestFanli(ResultCallback<MarqueeResult> callback) {
        get("fanli", callback);
    }

    /** params: names and values in turn. */
    private static <T> void get(String path, ResultCallback<T> callback, Object... params) {
        okhttp3.HttpUrl.Builder url = okhttp3.HttpUrl.get(baseUrl).newBuilder(path);
        // Steps by two, so params must alternate String names and their values: an odd count
        // throws ArrayIndexOutOfBoundsException, and a name that is not a String throws
        // ClassCastException.
        for (int i = 0; i < params.length; i += 2) {
            // Values go through toString, so the int page 2 becomes page=2; addQueryParameter
            // percent-encodes names and values.
            url.addQueryParameter((String) params[i], params[i + 1] == null ? null : params[i + 1].toString());
        }
        // Returns at once; the reply comes later, on the main thread, through callback.
        OkHttpClientManager.getAsyn(url.toString(), callback);
    }
}
