// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package Ice;

/** Entry points: properties, communicators and identities. Command-line args are not used. */
public final class Util {
    private Util() {
    }

    public static Properties createProperties(String[] args) {
        return new Properties();
    }

    public static Communicator initializeWithProperties(String[] args, Properties properties) {
        return new Communicator(properties);
    }

    /** "name" or "category/name". */
    public static Identity stringToIdentity(String s) {
        int slash = s.indexOf('/');
        if (slash < 0) {
            return new Identity(s, "");
        }
        return new Identity(s.substring(slash + 1), s.substring(0, slash));
    }
}
