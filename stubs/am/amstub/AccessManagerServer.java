// Stand-in for Sun Access Manager, written for this project (Security):
// the server side. A small directory (UnboundID in-memory, loaded from syvatia.ldif),
// the login and logout pages, and a session service for the SDK stand-in.
package amstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.sdk.DN;
import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.LDAPConnection;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.OperationType;
import com.unboundid.ldap.sdk.SearchResult;
import com.unboundid.ldap.sdk.SearchScope;
import com.unboundid.ldif.LDIFReader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Run: java -cp classes:lib/*:config amstub.AccessManagerServer [AMConfig|AMConfig-sub]
 * In a test: AccessManagerServer s = AccessManagerServer.start("AMConfig"); ... s.stop();
 */
public final class AccessManagerServer {

    public static final String BASE_DN = "dc=syvatia,dc=com";

    public static final String COOKIE = "iPlanetDirectoryPro";

    private static final String LDIF = "syvatia.ldif";

    private static final SecureRandom RANDOM = new SecureRandom();

    private final String name;
    private final String descriptor;
    private final long maxIdleMillis;
    private final long maxSessionMillis;
    private final Map<String, SessionEntry> sessions = new ConcurrentHashMap<>();
    private InMemoryDirectoryServer directory;
    private HttpServer http;
    private ExecutorService executor;
    private int httpPort;
    private int directoryPort;

    private static final class SessionEntry {
        final String principal;
        final long created;
        volatile long lastAccess;

        SessionEntry(String principal, long now) {
            this.principal = principal;
            this.created = now;
            this.lastAccess = now;
        }
    }

    private AccessManagerServer(String name, Properties p) {
        this.name = name;
        String d = p.getProperty("com.iplanet.am.services.deploymentDescriptor", "/amserver").trim();
        if (!d.startsWith("/")) {
            d = "/" + d;
        }
        this.descriptor = d.endsWith("/") ? d.substring(0, d.length() - 1) : d;
        this.maxIdleMillis = Settings.minutes(p, "com.iplanet.am.session.maxIdleTime", 30);
        this.maxSessionMillis = Settings.minutes(p, "com.iplanet.am.session.maxSessionTime", 120);
    }

    /** Starts a server from configName.properties on the class path. */
    public static AccessManagerServer start(String configName) throws IOException, LDAPException {
        Properties p = Settings.load(configName);
        AccessManagerServer s = new AccessManagerServer(configName, p);
        s.startDirectory(p);
        try {
            s.startHttp(p);
        } catch (IOException | RuntimeException e) {
            s.stop();
            throw e;
        }
        return s;
    }

    public static void main(String[] args) throws Exception {
        String configName = args.length > 0 ? args[0] : "AMConfig";
        final AccessManagerServer s = start(configName);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("AccessManagerServer " + configName + " up: http://"
                + s.http.getAddress().getHostString() + ":" + s.httpPort + s.descriptor
                + " , ldap port " + s.directoryPort);
        Thread.currentThread().join();
    }

    /** Stops HTTP and the directory; sessions are lost. */
    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        if (directory != null) {
            directory.shutDown(true);
            directory = null;
        }
        sessions.clear();
    }

    // ---------------------------------------------------------------- directory

    private void startDirectory(Properties p) throws IOException, LDAPException {
        String host = p.getProperty("com.iplanet.am.directory.host", "127.0.0.1").trim();
        int port = Integer.parseInt(p.getProperty("com.iplanet.am.directory.port", "50389").trim());
        InMemoryDirectoryServerConfig cfg = new InMemoryDirectoryServerConfig(BASE_DN);
        cfg.setSchema(null);
        cfg.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap",
                InetAddress.getByName(host), port, null));
        cfg.addAdditionalBindCredentials(DirectoryClient.SERVICE_DN, DirectoryClient.password(p));
        cfg.setAuthenticationRequiredOperationTypes(OperationType.ADD, OperationType.DELETE,
                OperationType.MODIFY, OperationType.MODIFY_DN);
        // Deleting a group takes its DN out of the users' memberof values.
        cfg.setReferentialIntegrityAttributes("memberof");
        cfg.setAccessLogHandler(null);
        directory = new InMemoryDirectoryServer(cfg);
        InputStream in = AccessManagerServer.class.getResourceAsStream(LDIF);
        if (in == null) {
            throw new IOException("amstub/" + LDIF + " is not on the class path");
        }
        try (LDIFReader reader = new LDIFReader(in)) {
            directory.importFromLDIF(true, reader);
        }
        directory.startListening();
        directoryPort = directory.getListenPort();
    }

    /** Finds uid= under the org subtree and binds with its DN; the DN on success, else null. */
    private String authenticate(String org, String uid, String password) {
        if (uid == null || uid.isEmpty() || password == null || password.isEmpty()) {
            return null;
        }
        String base = BASE_DN;
        try {
            if (org != null && !org.trim().isEmpty() && DN.isDescendantOf(org.trim(), BASE_DN, true)) {
                base = org.trim();
            }
        } catch (LDAPException e) {
            base = BASE_DN;
        }
        try (LDAPConnection c = directory.getConnection()) {
            SearchResult r = c.search(base, SearchScope.SUB,
                    Filter.createEqualityFilter("uid", uid), "1.1");
            if (r.getEntryCount() != 1) {
                return null;
            }
            String dn = r.getSearchEntries().get(0).getDN();
            c.bind(dn, password);
            return dn;
        } catch (LDAPException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- sessions

    private String newSession(String principal) {
        sweep();
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        String id = Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        sessions.put(id, new SessionEntry(principal, System.currentTimeMillis()));
        return id;
    }

    /** The live session of this id, or null; an ended one is dropped. */
    private SessionEntry live(String id) {
        if (id == null) {
            return null;
        }
        SessionEntry s = sessions.get(id);
        if (s != null && expired(s, System.currentTimeMillis())) {
            sessions.remove(id);
            return null;
        }
        return s;
    }

    private boolean expired(SessionEntry s, long now) {
        return now - s.lastAccess > maxIdleMillis || now - s.created > maxSessionMillis;
    }

    private void sweep() {
        long now = System.currentTimeMillis();
        for (Iterator<SessionEntry> it = sessions.values().iterator(); it.hasNext();) {
            if (expired(it.next(), now)) {
                it.remove();
            }
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void startHttp(Properties p) throws IOException {
        String host = p.getProperty("com.iplanet.am.server.host", "127.0.0.1").trim();
        int port = Integer.parseInt(p.getProperty("com.iplanet.am.server.port", "18080").trim());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(host), port), 0);
        http.createContext(descriptor + "/UI/Login", this::login);
        http.createContext(descriptor + "/UI/Logout", this::logout);
        http.createContext(descriptor + "/UI/LoggedIn", this::loggedIn);
        http.createContext(descriptor + "/sessionservice", this::sessionService);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "amstub-http-" + name);
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
        httpPort = http.getAddress().getPort();
    }

    private void login(HttpExchange ex) throws IOException {
        try (ex) {
            if (!exactPath(ex, "/UI/Login")) {
                return;
            }
            Map<String, String> q = params(ex);
            String gotoPath = q.get("goto");
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                String dn = authenticate(q.get("org"), q.get("Login.Token1"), q.get("Login.Token2"));
                if (dn != null) {
                    String id = newSession(dn);
                    ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + id + "; Path=/");
                    boolean localGoto = gotoPath != null && gotoPath.startsWith("/")
                            && !gotoPath.startsWith("//");
                    ex.getResponseHeaders().set("Location",
                            localGoto ? gotoPath : descriptor + "/UI/LoggedIn");
                    ex.sendResponseHeaders(302, -1);
                    return;
                }
                html(ex, 200, loginForm(gotoPath, "Authentication failed. Please try again."));
                return;
            }
            html(ex, 200, loginForm(gotoPath, null));
        }
    }

    private void logout(HttpExchange ex) throws IOException {
        try (ex) {
            if (!exactPath(ex, "/UI/Logout")) {
                return;
            }
            String id = cookie(ex);
            if (id != null) {
                sessions.remove(id);
            }
            ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=LOGOUT; Path=/; Max-Age=0");
            html(ex, 200, page("Signed out", "<p>You are signed out.</p><p><a href=\""
                    + descriptor + "/UI/Login\">Sign in again</a></p>"));
        }
    }

    private void loggedIn(HttpExchange ex) throws IOException {
        try (ex) {
            if (!exactPath(ex, "/UI/LoggedIn")) {
                return;
            }
            SessionEntry s = live(cookie(ex));
            if (s == null) {
                ex.getResponseHeaders().set("Location", descriptor + "/UI/Login");
                ex.sendResponseHeaders(302, -1);
                return;
            }
            s.lastAccess = System.currentTimeMillis();
            html(ex, 200, page("Signed in", "<p>You are signed in as " + escape(s.principal)
                    + ".</p><p><a href=\"" + descriptor + "/UI/Logout\">Sign out</a></p>"));
        }
    }

    /**
     * GET or POST descriptor/sessionservice with op=info|refresh|destroy and sid=session id.
     * Answers text/plain key=value lines; 404 with valid=false for an unknown or ended session.
     */
    private void sessionService(HttpExchange ex) throws IOException {
        // Answers are plain key=value text here. Access Manager's own session service at this path
        // instead exchanges XML session requests and responses.
        try (ex) {
            if (!exactPath(ex, "/sessionservice")) {
                return;
            }
            Map<String, String> q = params(ex);
            String op = q.getOrDefault("op", "info");
            String sid = q.get("sid");
            if (sid == null || sid.isEmpty()) {
                text(ex, 400, "error=no sid\n");
                return;
            }
            SessionEntry s = live(sid);
            if (s == null) {
                text(ex, 404, "valid=false\n");
                return;
            }
            long now = System.currentTimeMillis();
            switch (op) {
                case "info":
                    break;
                case "refresh":
                    s.lastAccess = now;
                    break;
                case "destroy":
                    sessions.remove(sid);
                    text(ex, 200, "valid=false\ndestroyed=true\n");
                    return;
                default:
                    text(ex, 400, "error=unknown op\n");
                    return;
            }
            StringBuilder b = new StringBuilder();
            b.append("valid=true\n");
            b.append("sid=").append(sid).append('\n');
            b.append("principal=").append(s.principal).append('\n');
            b.append("maxIdleTime=").append(maxIdleMillis / 60000).append('\n');
            b.append("maxSessionTime=").append(maxSessionMillis / 60000).append('\n');
            b.append("idleTime=").append((now - s.lastAccess) / 1000).append('\n');
            b.append("timeLeft=").append(Math.max(0, maxSessionMillis - (now - s.created)) / 1000)
                    .append('\n');
            text(ex, 200, b.toString());
        }
    }

    // ---------------------------------------------------------------- HTTP helpers

    private boolean exactPath(HttpExchange ex, String tail) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.equals(descriptor + tail)) {
            return true;
        }
        text(ex, 404, "not found\n");
        return false;
    }

    private static String cookie(HttpExchange ex) {
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers == null) {
            return null;
        }
        for (String h : headers) {
            for (String part : h.split("[;,]")) {
                int eq = part.indexOf('=');
                if (eq > 0 && part.substring(0, eq).trim().equals(COOKIE)) {
                    String v = part.substring(eq + 1).trim();
                    if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                        v = v.substring(1, v.length() - 1);
                    }
                    return v;
                }
            }
        }
        return null;
    }

    /** Query parameters, then (for a POST) form fields; both form-encoded. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> m = new HashMap<>();
        decodeInto(ex.getRequestURI().getRawQuery(), StandardCharsets.UTF_8, m);
        if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            ex.getRequestBody().transferTo(body);
            Charset cs = StandardCharsets.UTF_8;
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            int at = type == null ? -1 : type.toLowerCase().indexOf("charset=");
            if (at >= 0) {
                try {
                    cs = Charset.forName(type.substring(at + 8).split(";")[0].replace("\"", "").trim());
                } catch (RuntimeException e) {
                    cs = StandardCharsets.UTF_8;
                }
            }
            decodeInto(body.toString(StandardCharsets.ISO_8859_1), cs, m);
        }
        return m;
    }

    private static void decodeInto(String s, Charset cs, Map<String, String> m) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                m.put(URLDecoder.decode(k, cs), URLDecoder.decode(v, cs));
            } catch (IllegalArgumentException e) {
                // a badly encoded field is left out
            }
        }
    }

    private String loginForm(String gotoPath, String message) {
        StringBuilder b = new StringBuilder();
        if (message != null) {
            b.append("<p class=\"error\">").append(escape(message)).append("</p>\n");
        }
        b.append("<form method=\"post\" action=\"").append(descriptor).append("/UI/Login\">\n");
        b.append("<p><label>User name <input type=\"text\" name=\"Login.Token1\"></label></p>\n");
        b.append("<p><label>Password <input type=\"password\" name=\"Login.Token2\"></label></p>\n");
        if (gotoPath != null) {
            b.append("<input type=\"hidden\" name=\"goto\" value=\"").append(escape(gotoPath))
                    .append("\">\n");
        }
        b.append("<p><input type=\"submit\" value=\"Sign in\"></p>\n</form>\n");
        return page("Sign in", b.toString());
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>" + escape(title)
                + "</title></head>\n<body>\n<h1>" + escape(title) + "</h1>\n" + body
                + "</body></html>\n";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
    }

    private static void html(HttpExchange ex, int status, String body) throws IOException {
        send(ex, status, "text/html; charset=UTF-8", body);
    }

    private static void text(HttpExchange ex, int status, String body) throws IOException {
        send(ex, status, "text/plain; charset=UTF-8", body);
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
