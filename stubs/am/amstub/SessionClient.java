// Stand-in for Sun Access Manager, written for this project (Security):
// the SDK stand-in's HTTP client for the server's login page and session service.
package amstub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public final class SessionClient {

    private SessionClient() {
    }

    /** protocol://host:port/descriptor of the server that the settings name. */
    public static String serverURL(Properties p) {
        String proto = p.getProperty("com.iplanet.am.server.protocol", "http").trim();
        String host = p.getProperty("com.iplanet.am.server.host", "127.0.0.1").trim();
        String port = p.getProperty("com.iplanet.am.server.port", "80").trim();
        String d = p.getProperty("com.iplanet.am.services.deploymentDescriptor", "/amserver").trim();
        if (!d.startsWith("/")) {
            d = "/" + d;
        }
        if (d.endsWith("/")) {
            d = d.substring(0, d.length() - 1);
        }
        return proto + "://" + host + ":" + port + d;
    }

    /**
     * Asks the session service (op info, refresh or destroy). The answer's key=value lines;
     * "valid" is "true" only for a live session.
     */
    public static Map<String, String> session(String serverURL, String op, String sid) throws IOException {
        HttpURLConnection c = open(serverURL + "/sessionservice");
        int status = post(c, "op=" + enc(op) + "&sid=" + enc(sid));
        String body = read(c, status);
        if (status != 200 && status != 404) {
            throw new IOException("session service answered " + status + ": " + body.trim());
        }
        Map<String, String> m = new HashMap<>();
        for (String line : body.split("\n")) {
            int eq = line.indexOf('=');
            if (eq > 0) {
                m.put(line.substring(0, eq), line.substring(eq + 1).trim());
            }
        }
        if (status == 404) {
            m.put("valid", "false");
        }
        return m;
    }

    /** Posts the login form; the new session id, or null when the server turns the user away. */
    public static String login(String serverURL, String org, String user, String password)
            throws IOException {
        HttpURLConnection c = open(serverURL + "/UI/Login");
        StringBuilder form = new StringBuilder();
        form.append("Login.Token1=").append(enc(user)).append("&Login.Token2=").append(enc(password));
        if (org != null) {
            form.append("&org=").append(enc(org));
        }
        int status = post(c, form.toString());
        read(c, status);
        if (status != 302) {
            return null;
        }
        for (Map.Entry<String, List<String>> header : c.getHeaderFields().entrySet()) {
            if (header.getKey() == null || !header.getKey().equalsIgnoreCase("Set-Cookie")) {
                continue;
            }
            for (String h : header.getValue()) {
                String first = h.split(";")[0];
                int eq = first.indexOf('=');
                if (eq > 0 && first.substring(0, eq).trim().equals(AccessManagerServer.COOKIE)) {
                    return first.substring(eq + 1).trim();
                }
            }
        }
        return null;
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setConnectTimeout(5000);
        c.setReadTimeout(15000);
        c.setUseCaches(false);
        return c;
    }

    private static int post(HttpURLConnection c, String form) throws IOException {
        byte[] bytes = form.getBytes(StandardCharsets.UTF_8);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        c.setFixedLengthStreamingMode(bytes.length);
        try (OutputStream out = c.getOutputStream()) {
            out.write(bytes);
        }
        return c.getResponseCode();
    }

    private static String read(HttpURLConnection c, int status) throws IOException {
        InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (InputStream s = in) {
            s.transferTo(b);
        }
        return b.toString(StandardCharsets.UTF_8);
    }

    private static String enc(String s) {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }
}
