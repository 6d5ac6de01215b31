// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package IceInternal;

import java.util.Iterator;
import java.util.Map;

/**
 * One twoway call on the client. os() already holds the request header; the caller appends the
 * parameters, then invoke() sends the request and waits for the reply, which is() then holds.
 */
public final class Outgoing {
    private final Reference ref;
    private final BasicStream os = new BasicStream();
    private BasicStream is;
    private BasicStream reply;
    private Ice.LocalException failure;

    public Outgoing(Reference ref, String operation, Ice.OperationMode mode, Map ctx) {
        this.ref = ref;
        os.writeString(ref.identity.name);
        os.writeString(ref.identity.category);
        // No facet is written, so every call reaches the default facet; an Ice request header also
        // carries the facet.
        os.writeString(operation);
        os.writeByte((byte) mode.ordinal());
        os.writeSize(ctx == null ? 0 : ctx.size());
        if (ctx != null) {
            for (Iterator it = ctx.entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                os.writeString((String) e.getKey());
                os.writeString((String) e.getValue());
            }
        }
    }

    public BasicStream os() {
        return os;
    }

    public BasicStream is() {
        return is;
    }

    /**
     * true: the reply holds the results; false: it holds a user exception. A plain LocalException
     * means the request was not sent (it may be retried); once it has been sent, every failure
     * comes wrapped in NonRepeatable.
     */
    public boolean invoke() throws NonRepeatable {
        Connection c = ref.communicator.__getConnection(ref);
        c.send(this, os);
        BasicStream r;
        Ice.LocalException f;
        synchronized (this) {
            long deadline = System.currentTimeMillis() + ref.timeout;
            while (reply == null && failure == null) {
                try {
                    if (ref.timeout <= 0) {
                        wait();
                    } else {
                        long left = deadline - System.currentTimeMillis();
                        if (left <= 0) {
                            break;
                        }
                        wait(left);
                    }
                } catch (InterruptedException ex) {
                    c.abandon(this);
                    Thread.currentThread().interrupt();
                    throw new NonRepeatable(new Ice.OperationInterruptedException());
                }
            }
            r = reply;
            f = failure;
        }
        if (r == null && f == null) {
            c.close("no reply within " + ref.timeout + " ms");
            throw new NonRepeatable(new Ice.TimeoutException(ref + ": no reply within " + ref.timeout + " ms"));
        }
        if (f != null) {
            throw new NonRepeatable(f);
        }
        try {
            byte status = r.readByte();
            switch (status) {
                case Protocol.OK :
                    is = r;
                    return true;
                case Protocol.USER_EXCEPTION :
                    is = r;
                    return false;
                case Protocol.OBJECT_NOT_EXIST :
                case Protocol.OPERATION_NOT_EXIST : {
                    Ice.RequestFailedException ex = status == Protocol.OBJECT_NOT_EXIST
                            ? new Ice.ObjectNotExistException()
                            : new Ice.OperationNotExistException();
                    ex.id = new Ice.Identity(r.readString(), r.readString());
                    ex.facet = r.readString();
                    ex.operation = r.readString();
                    throw ex;
                }
                case Protocol.UNKNOWN_LOCAL :
                case Protocol.UNKNOWN : {
                    Ice.UnknownException ex = status == Protocol.UNKNOWN_LOCAL
                            ? new Ice.UnknownLocalException()
                            : new Ice.UnknownException();
                    ex.unknown = r.readString();
                    throw ex;
                }
                default :
                    throw new Ice.MarshalException("bad reply status " + status);
            }
        } catch (Ice.LocalException ex) {
            throw new NonRepeatable(ex);
        }
    }

    /** Called by the connection's reader thread. */
    synchronized void finished(BasicStream r) {
        reply = r;
        notifyAll();
    }

    /** Called when the connection closed while the reply was awaited. */
    synchronized void failed(Ice.LocalException ex) {
        failure = ex;
        notifyAll();
    }
}
