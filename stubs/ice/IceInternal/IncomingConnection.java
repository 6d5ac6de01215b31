// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package IceInternal;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

/**
 * A server connection: its thread reads requests and hands each to the adapter's dispatch thread, which
 * finds the servant, lets it __dispatch, and writes the reply. A servant that throws does not
 * end the connection or the server: the client gets an Ice exception instead of a result.
 */
public final class IncomingConnection {
    private final Ice.ObjectAdapter adapter;
    private final Socket socket;
    private final ExecutorService pool;
    private final Object writeLock = new Object();

    public IncomingConnection(Ice.ObjectAdapter adapter, Socket socket, ExecutorService pool) {
        this.adapter = adapter;
        this.socket = socket;
        this.pool = pool;
    }

    public void start() {
        Thread t = new Thread(this::readLoop, "Ice.IncomingConnection " + socket.getRemoteSocketAddress());
        t.setDaemon(true);
        t.start();
    }

    public void close() {
        try {
            socket.close();
        } catch (IOException ex) {
            // closing anyway
        }
    }

    private void readLoop() {
        try {
            socket.setTcpNoDelay(true);
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            final OutputStream out = socket.getOutputStream();
            while (true) {
                final BasicStream request = Protocol.readFrame(in);
                // Any other type ends the connection; Ice also has batch-request,
                // validate-connection and close-connection messages.
                if (request.readByte() != Protocol.REQUEST) {
                    break;
                }
                final int id = request.readInt();
                pool.execute(() -> reply(out, id, dispatch(request)));
            }
        } catch (IOException | Ice.LocalException | RejectedExecutionException ex) {
            // the client went away, sent garbage, or the adapter is being destroyed
        } finally {
            close();
            adapter.__connectionClosed(this);
        }
    }

    private void reply(OutputStream out, int id, BasicStream body) {
        try {
            synchronized (writeLock) {
                try {
                    Protocol.writeFrame(out, Protocol.REPLY, id, body);
                } catch (Ice.MarshalException ex) {
                    Protocol.writeFrame(out, Protocol.REPLY, id, unknown(Protocol.UNKNOWN_LOCAL, ex.toString()));
                }
            }
        } catch (IOException ex) {
            close();
        }
    }

    private BasicStream dispatch(BasicStream request) {
        Ice.Current current = new Ice.Current();
        current.adapter = adapter;
        try {
            current.id = new Ice.Identity(request.readString(), request.readString());
            current.operation = request.readString();
            int mode = request.readByte();
            if (mode < 0 || mode >= Ice.OperationMode.values().length) {
                throw new Ice.MarshalException("bad operation mode " + mode);
            }
            current.mode = Ice.OperationMode.values()[mode];
            int n = request.readSize();
            for (int i = 0; i < n; i++) {
                current.ctx.put(request.readString(), request.readString());
            }
            // Looks up by identity alone, since current.facet is never read from the request,
            // unlike Ice.
            Ice.Object servant = adapter.__findServant(current.id);
            if (servant == null) {
                return requestFailed(Protocol.OBJECT_NOT_EXIST, current);
            }
            BasicStream os = new BasicStream();
            DispatchStatus status = servant.__dispatch(new Incoming(request, os), current);
            if (status == DispatchStatus.DispatchOperationNotExist) {
                return requestFailed(Protocol.OPERATION_NOT_EXIST, current);
            }
            BasicStream reply = new BasicStream();
            reply.writeByte(status == DispatchStatus.DispatchOK ? Protocol.OK : Protocol.USER_EXCEPTION);
            reply.writeBlob(os);
            return reply;
        } catch (Ice.ObjectNotExistException ex) {
            return requestFailed(Protocol.OBJECT_NOT_EXIST, current);
        } catch (Ice.OperationNotExistException ex) {
            return requestFailed(Protocol.OPERATION_NOT_EXIST, current);
        } catch (Ice.LocalException ex) {
            // Always printed to System.err, where Ice writes such warnings through its logger
            // under Ice.Warn.Dispatch.
            System.err.println("warning: dispatch of `" + current.operation + "' on `" + current.id
                    + "' failed: " + ex);
            return unknown(Protocol.UNKNOWN_LOCAL, ex.toString());
        } catch (Throwable ex) {
            System.err.println("warning: dispatch of `" + current.operation + "' on `" + current.id
                    + "' failed:");
            ex.printStackTrace();
            return unknown(Protocol.UNKNOWN, ex.toString());
        }
    }

    private static BasicStream requestFailed(byte status, Ice.Current current) {
        BasicStream reply = new BasicStream();
        reply.writeByte(status);
        reply.writeString(current.id.name);
        reply.writeString(current.id.category);
        reply.writeString(current.facet);
        reply.writeString(current.operation);
        return reply;
    }

    private static BasicStream unknown(byte status, String text) {
        BasicStream reply = new BasicStream();
        reply.writeByte(status);
        reply.writeString(text);
        return reply;
    }
}
