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

    /** The identity of that name, with no category. */
    public static Identity stringToIdentity(String s) {
        // This stub keeps any '/' in the name; Ice splits "category/name".
        return new Identity(s, "");
    }
}
