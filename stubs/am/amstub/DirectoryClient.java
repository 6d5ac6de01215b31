// Stand-in for Sun Access Manager, written for this project (Security):
// the LDAP connections the SDK stand-in uses to read and write the directory.
package amstub;

import com.unboundid.ldap.sdk.LDAPConnectionOptions;
import com.unboundid.ldap.sdk.LDAPConnectionPool;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.OperationType;
import com.unboundid.ldap.sdk.SimpleBindRequest;
import com.unboundid.ldap.sdk.SingleServerSet;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/** One shared pool per directory address, bound as the directory's service account. */
public final class DirectoryClient {

    /** The account the SDK writes with; the server accepts it besides the users' own entries. */
    public static final String SERVICE_DN = "cn=Directory Manager";

    /** Settings key for the service account's password; the default is used when it is absent. */
    public static final String PASSWORD_KEY = "com.iplanet.am.directory.password";

    public static final String DEFAULT_PASSWORD = "amstub-directory";

    private static final Map<String, LDAPConnectionPool> POOLS = new HashMap<>();

    private DirectoryClient() {
    }

    public static String password(Properties p) {
        return p.getProperty(PASSWORD_KEY, DEFAULT_PASSWORD);
    }

    /** The pool for the directory that the given settings name; made on first use. */
    public static synchronized LDAPConnectionPool pool(Properties p) throws LDAPException {
        String host = p.getProperty("com.iplanet.am.directory.host", "127.0.0.1").trim();
        int port = Integer.parseInt(p.getProperty("com.iplanet.am.directory.port", "389").trim());
        String key = host + ":" + port;
        LDAPConnectionPool pool = POOLS.get(key);
        if (pool == null || pool.isClosed()) {
            LDAPConnectionOptions options = new LDAPConnectionOptions();
            options.setUseSynchronousMode(true);
            options.setConnectTimeoutMillis(5000);
            options.setResponseTimeoutMillis(30000);
            pool = new LDAPConnectionPool(new SingleServerSet(host, port, options),
                    new SimpleBindRequest(SERVICE_DN, password(p)), 1, 8);
            pool.setRetryFailedOperationsDueToInvalidConnections(EnumSet.allOf(OperationType.class));
            POOLS.put(key, pool);
        }
        return pool;
    }
}
