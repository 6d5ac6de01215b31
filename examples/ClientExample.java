/*
 * Prints a user's name, a password check, the user's groups and the login URL through the client
 * API, then shuts the manager down.
 */
import com.syvatia.is.Group;
import com.syvatia.is.IdentityManager;
import com.syvatia.is.impl.ice.IceIdentityManager;

/**
 * The client library at work: run from bin/ (see README) against a running IdentityServer.
 */
public class ClientExample {
    public static void main(String[] args) {
        IdentityManager ids = new IceIdentityManager("../client/client.properties");
        // Arguments are optional: the first picks the user and the second the password, each with
        // a fixed default.
        String uid = args.length > 0 ? args[0] : "alice";
        System.out.println("name of " + uid + ": " + ids.getUserNameByID(uid));
        System.out.println("password ok: " + ids.checkPassword(uid, args.length > 1 ? args[1] : "alice123"));
        for (Object g : ids.getUserGroup(uid)) {
            System.out.println("group: " + ((Group) g).getName() + " (" + ((Group) g).getId() + ")");
        }
        System.out.println("login page: " + ids.getLoginURL());
        ids.shutdown();
    }
}
