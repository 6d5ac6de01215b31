// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package IceInternal;

/** What a proxy points at: an identity at one endpoint, with a reply timeout. */
public final class Reference {
    public final Ice.Communicator communicator;
    public final Ice.Identity identity;
    public final Endpoint endpoint;
    /** Milliseconds to wait for a connection and for each reply; -1 means no limit. */
    public final int timeout;

    public Reference(Ice.Communicator communicator, Ice.Identity identity, Endpoint endpoint,
            int timeout) {
        this.communicator = communicator;
        this.identity = identity;
        this.endpoint = endpoint;
        this.timeout = timeout;
    }

    public Reference changeTimeout(int newTimeout) {
        return new Reference(communicator, identity, endpoint, newTimeout);
    }

    public String toString() {
        return identity + ":" + endpoint + (timeout > 0 ? " -t " + timeout : "");
    }
}
