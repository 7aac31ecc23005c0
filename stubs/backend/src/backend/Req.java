// Stand-in for the app's backend, written for tests and local runs: one parsed HTTP request.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** One request: query string, url-encoded form or multipart text parts as params, multipart files. */
public class Req {
    private final BackendServer server;
    private final HttpExchange ex;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileNames = new HashMap<>();
    String message = "ok";

    Req(BackendServer server, HttpExchange ex) throws IOException {
        this.server = server;
        this.ex = ex;
        parseForm(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if (type == null || body.length == 0) {
            return;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/form-data")) {
            String boundary = attr(type, "boundary");
            if (boundary != null) {
                parseMultipart(body, boundary);
            }
        }
    }

    public String path() {
        return ex.getRequestURI().getPath();
    }

    public String method() {
        return ex.getRequestMethod();
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name, "").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public Map<String, String> params() {
        return params;
    }

    /** Bytes of a multipart file part, null if absent. */
    public byte[] file(String name) {
        return files.get(name);
    }

    /** Client-side file name of a multipart file part, null if absent. */
    public String fileName(String name) {
        return fileNames.get(name);
    }

    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** Account of the "token" header (or a "token" param, as the upload sends); null when unknown. */
    public Account user() {
        Account a = server.account(header("token"));
        return a != null ? a : server.account(param("token"));
    }

    /** The logged-in account; 302 without one, 999 with its warning for a warned account. */
    public Account requireUser() throws ApiError {
        Account a = user();
        if (a == null) {
            throw new ApiError(302, "请先登录");
        }
        if (a.warn != null) {
            throw new ApiError(999, a.warn);
        }
        return a;
    }

    /** Token the request was made with, as user() found it. */
    public String token() {
        return server.account(header("token")) != null ? header("token") : param("token");
    }

    /** Sets the "msg" of a successful answer (the app toasts it for simple replies). */
    public void msg(String message) {
        this.message = message;
    }

    private void parseForm(String s) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Splits a multipart body on its boundary; parts with a filename are files, the rest text. */
    private void parseMultipart(byte[] b, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int p = indexOf(b, delim, 0);
        while (p >= 0) {
            int start = p + delim.length + 2;
            int next = indexOf(b, delim, start);
            int h = indexOf(b, headEnd, start);
            if (next < 0 || h < 0 || h > next) {
                break;
            }
            String head = new String(b, start, h - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(b, h + 4, Math.max(h + 4, next - 2));
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (name != null && fileName != null) {
                files.put(name, data);
                fileNames.put(name, fileName);
            } else if (name != null) {
                params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            p = next;
        }
    }

    private static String attr(String header, String key) {
        Matcher m = Pattern.compile("(?:^|[;\\s])" + key + "=(\"([^\"]*)\"|[^;\\s]+)").matcher(header);
        return m.find() ? (m.group(2) != null ? m.group(2) : m.group(1)) : null;
    }

    private static int indexOf(byte[] b, byte[] d, int from) {
        outer:
        for (int i = from; i <= b.length - d.length; i++) {
            for (int j = 0; j < d.length; j++) {
                if (b[i + j] != d[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
