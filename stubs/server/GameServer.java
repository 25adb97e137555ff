/*
 * Stand-in for the app's game-store server, which can't be had here: answers NetWork's five
 * requests from the CSV files beside it, and serves the banner images (placeholder PNGs).
 * From the project's root: java stubs/server/GameServer.java [port, 8080 by default]
 */
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.*;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Runs a local HTTP server whose one handler answers every path. The five JSON endpoints are
 * rebuilt from CSV files read afresh on each request, other paths ending in .png are served from
 * DIR, and the rest get 404. JSON is written with single quotes, which become double quotes just
 * before sending. Slide image URLs take the request's Host header, so they point back at this
 * server.
 */
public class GameServer {
    static final Path DIR = Path.of("stubs/server");

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The trailing & lets the page value end at an & even when it is the last parameter,
            // so "page=2" becomes "page=2&" and gives 2; with no query the string is "null&", so
            // the page is 1.
            String query = exchange.getRequestURI().getQuery() + "&";
            int at = query.indexOf("page=");
            int page = at < 0 ? 1 : Integer.parseInt(query.substring(at + 5, query.indexOf('&', at)));
            // games.csv lists the newest first; hot games are the most played first.
            List<String[]> games = rows("games.csv"), hot = new ArrayList<>(games), fanli = rows("fanli.csv");
            // Negating the third column sorts it in descending order, and List.sort is stable, so
            // ties keep their games.csv order.
            hot.sort(Comparator.comparing((String[] g) -> -Integer.parseInt(g[2])));
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            String json = switch (path) {
                case "/slide" -> list(rows("slides.csv"), s -> "'slide_pic':'" + base + s[0] + "','gid':'" + s[1] + "'");
                case "/recommend" -> page(hot, page);
                case "/newgame" -> "{'lists':" + page(games, page) + "}";
                case "/hotgame" -> "{'lists':" + page(hot, page) + "}";
                case "/fanli" -> "{'a':" + (fanli.isEmpty() ? 0 : 1) + ",'c':"
                        + list(fanli, f -> "'username':'" + f[0] + "','gamename':'" + f[1] + "','money':'" + f[2] + "'") + "}";
                default -> null;
            };
            Path png = DIR.resolve(path.substring(1));
            byte[] body = json != null ? json.replace('\'', '"').getBytes("UTF-8")
                    : path.endsWith(".png") && Files.exists(png) ? Files.readAllBytes(png) : null;
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        System.out.println("Game-store stand-in on http://127.0.0.1:" + port + "/");
    }

    static List<String[]> rows(String name) throws java.io.IOException {
        return Files.readAllLines(DIR.resolve(name)).stream().map(l -> l.split(",")).collect(Collectors.toList());
    }

    /** Page n (from 1) of eight games: empty past the end. */
    static String page(List<String[]> games, int n) {
        // With 20 games, page 2 is rows 8 to 15 and page 3 is rows 16 to 19, while page 4 starts
        // at 20 and is empty; a page of 0 or less is treated as the first.
        int from = Math.min(games.size(), Math.max(0, n - 1) * 8);
        return list(games.subList(from, Math.min(games.size(), from + 8)),
                g -> "'id':'" + g[0] + "','gid':'" + g[0] + "','gamename':'" + g[1] + "'");
    }

    static String list(List<String[]> rows, Function<String[], String> fields) {
        // An empty list gives [].
        return rows.stream().map(r -> "{" + fields.apply(r) + "}").collect(Collectors.joining(",", "[", "]"));
    }
}
