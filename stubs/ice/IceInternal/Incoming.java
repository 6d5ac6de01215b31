// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package IceInternal;

/** A request on the server: is() holds its parameters, os() receives the results. */
public final class Incoming {
    private final BasicStream is;
    private final BasicStream os;

    Incoming(BasicStream is, BasicStream os) {
        this.is = is;
        this.os = os;
    }

    public BasicStream is() {
        return is;
    }

    public BasicStream os() {
        return os;
    }
}
