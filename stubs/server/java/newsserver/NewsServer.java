package newsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.fileupload.FileItemIterator;
import org.apache.commons.fileupload.FileItemStream;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.RequestContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's PHP news server, which can't be had here: it answers the scripts that the
 * app calls under /api/ from the data file stubs/server/news.json, serves pictures under
 * /admin/upload/ (the shipped ones and those submitted), and keeps submitted news awaiting
 * approval. It listens on this machine at the port that the strings Domain_name and
 * Domain_name_api name.
 */
public class NewsServer {

    public static final int PORT = 8080;
    static final int PAGE_SIZE = 10;
    private static final File HOME = new File("stubs/server");

    /** Submitted news awaiting approval: never listed. */
    public final List<JSONObject> pending = Collections.synchronizedList(new ArrayList<>());
    private final JSONObject data;
    private final File uploads;
    private final HttpServer http;

    private NewsServer() throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(new File(HOME, "news.json").toPath()), StandardCharsets.UTF_8));
        uploads = Files.createTempDirectory("uploads").toFile();
        http = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        http.createContext("/", this::handle);
    }

    public static NewsServer start() throws IOException, JSONException {
        NewsServer server = new NewsServer();
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** A saved picture, shipped or submitted, by its file name. */
    public File picture(String name) {
        File submitted = new File(uploads, new File(name).getName());
        return submitted.exists() ? submitted : new File(HOME, "admin/upload/" + new File(name).getName());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            if (path.startsWith("/admin/upload/") && picture(path).isFile()) {
                body = Files.readAllBytes(picture(path).toPath());
                type = "image/png";
            } else if (path.startsWith("/api/")) {
                body = answer(path.substring(5), query(exchange.getRequestURI().getRawQuery()), exchange).getBytes(StandardCharsets.UTF_8);
            } else {
                body = "not found".getBytes(StandardCharsets.UTF_8);
                status = 404;
            }
        } catch (Exception e) {
            body = e.toString().getBytes(StandardCharsets.UTF_8);
            status = 500;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String answer(String script, Map<String, String> query, HttpExchange exchange) throws Exception {
        switch (script) {
            case "latestnewsdemo.php":
                return news(select(null, false), 1);
            case "homenewsdemo.php":
                return news(select(null, true), 1);
            case "categorynewsdemo.php":
                return news(select(query.get("catid"), false), 1);
            case "categorynews.php":
                return news(select(query.get("catid"), false), Integer.parseInt(query.getOrDefault("page", "1")));
            case "singlenews.php":
                List<JSONObject> one = new ArrayList<>();
                for (JSONObject item : select(null, false)) {
                    if (item.getString("nid").equals(query.get("nid"))) one.add(item);
                }
                return news(one, 1);
            case "topnews.php":
                JSONObject top = data.getJSONObject("top");
                for (JSONObject item : select(null, false)) {
                    if (item.getString("nid").equals(top.getString("nid"))) {
                        return new JSONObject().put("news", new JSONArray().put(new JSONObject(item.toString()).put("banner_image", top.getString("banner_image")))).toString();
                    }
                }
                return "{\"news\":[]}";
            case "breakingnews.php":
                JSONArray headings = new JSONArray();
                for (JSONObject item : select(null, false)) {
                    if (item.optBoolean("breaking")) headings.put(new JSONObject().put("news_heading", item.getString("news_heading")));
                }
                return new JSONObject().put("news", headings).toString();
            case "advt.php":
                return new JSONObject().put("advt", data.getJSONArray("advt")).toString();
            case "footeradvt.php":
                return new JSONObject().put("advt", data.getJSONArray("footeradvt")).toString();
            case "popupadvt.php":
                return new JSONObject().put("advt", new JSONArray().put(new JSONObject().put("advt_image", data.getString("popup")))).toString();
            case "video.php":
                return new JSONObject().put("video", new JSONArray().put(new JSONObject().put("video_code", data.getString("video")))).toString();
            case "category.php":
                return new JSONObject().put("category", data.getJSONArray("categories")).toString();
            case "insertsuggestion.php":
                return insert(exchange);
            default:
                return "{}";
        }
    }

    /** The news of a category (any when null), or the home news only, newest first. */
    private List<JSONObject> select(String cid, boolean home) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        JSONArray news = data.getJSONArray("news");
        for (int i = 0; i < news.length(); i++) {
            JSONObject item = news.getJSONObject(i);
            if ((cid == null || cid.equals(item.getString("cid"))) && (!home || item.getBoolean("home"))) items.add(item);
        }
        items.sort((a, b) -> newness(b).compareTo(newness(a)));
        return items;
    }

    private static String newness(JSONObject item) {
        String d = item.optString("news_date");
        return d.substring(6) + d.substring(3, 5) + d.substring(0, 2) + item.optString("news_time");
    }

    /** One page of items as the app reads them: {"news":[...]}, empty past the end. */
    private static String news(List<JSONObject> items, int page) throws JSONException {
        JSONArray array = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(items.size(), page * PAGE_SIZE); i++) {
            array.put(items.get(i));
        }
        return new JSONObject().put("news", array).toString();
    }

    /** Stores a submitted news item for approval: 1 stored, 2 a text part missing, 3 a picture not saved. */
    private String insert(final HttpExchange exchange) throws Exception {
        FileItemIterator parts = new FileUpload().getItemIterator(new RequestContext() {
            public String getCharacterEncoding() {
                return "UTF-8";
            }

            public String getContentType() {
                return exchange.getRequestHeaders().getFirst("Content-Type");
            }

            public int getContentLength() {
                return -1;
            }

            public InputStream getInputStream() {
                return exchange.getRequestBody();
            }
        });
        JSONObject item = new JSONObject().put("status", "pending");
        Map<String, byte[]> pictures = new HashMap<>();
        while (parts.hasNext()) {
            FileItemStream part = parts.next();
            byte[] content = part.openStream().readAllBytes();
            if (part.isFormField()) {
                item.put(part.getFieldName(), new String(content, StandardCharsets.UTF_8).trim());
            } else {
                pictures.put(part.getFieldName() + "/" + new File(part.getName()).getName(), content);
            }
        }
        for (String field : new String[] {"heading", "description", "datetime"}) {
            if (item.optString(field).isEmpty()) return "2";
        }
        for (Map.Entry<String, byte[]> picture : pictures.entrySet()) {
            String[] fieldAndName = picture.getKey().split("/", 2);
            File saved = new File(uploads, System.nanoTime() + "_" + fieldAndName[1]);
            try {
                if (picture.getValue().length == 0) throw new IOException("empty picture " + fieldAndName[1]);
                Files.write(saved.toPath(), picture.getValue());
            } catch (IOException e) {
                return "3";
            }
            item.put(fieldAndName[0], saved.getName());
        }
        pending.add(item);
        return "1";
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }
}
