// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package IceInternal;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A client connection. Any number of threads send requests on it, each with its own request
 * id; a reader thread hands each reply to the Outgoing waiting for it. When the server goes
 * away the reader sees it at once and marks the connection closed, so the next call makes a
 * new connection instead of writing into a dead one.
 */
public final class Connection {
    private final String desc;
    private final Socket socket;
    private final DataInputStream in;
    private final OutputStream out;
    private final Map<Integer, Outgoing> pending = new HashMap<Integer, Outgoing>();
    private int nextId = 1;
    private boolean closed;

    /** Connects, waiting at most timeout ms (when positive); Ice.ConnectFailedException if not. */
    public Connection(Endpoint endpoint, int timeout) {
        desc = endpoint.toString();
        Socket s = new Socket();
        try {
            s.setTcpNoDelay(true);
            s.connect(new InetSocketAddress(endpoint.connectAddress(), endpoint.port),
                    timeout > 0 ? timeout : 0);
            in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            out = s.getOutputStream();
        } catch (IOException ex) {
            try {
                s.close();
            } catch (IOException e) {
                // already failing
            }
            throw new Ice.ConnectFailedException(desc + ": " + ex);
        }
        socket = s;
        Thread t = new Thread(this::readLoop, "Ice.Connection " + desc);
        t.setDaemon(true);
        t.start();
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    /** Sends a request; a plain LocalException means it was not sent. */
    void send(Outgoing og, BasicStream body) {
        Protocol.checkSize(body);
        int id;
        synchronized (this) {
            if (closed) {
                throw new Ice.ConnectionLostException(desc + ": connection closed");
            }
            id = nextId++;
            if (nextId <= 0) {
                nextId = 1;
            }
            pending.put(Integer.valueOf(id), og);
        }
        try {
            synchronized (out) {
                Protocol.writeFrame(out, Protocol.REQUEST, id, body);
            }
        } catch (IOException ex) {
            synchronized (this) {
                pending.remove(Integer.valueOf(id));
            }
            close(ex.toString());
            throw new Ice.ConnectionLostException(desc + ": " + ex);
        }
    }

    /** Forgets a request whose caller stopped waiting; a late reply is dropped. */
    synchronized void abandon(Outgoing og) {
        pending.values().remove(og);
    }

    /** Closes the socket; requests still waiting fail with ConnectionLostException. */
    public void close(String why) {
        List<Outgoing> failed;
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
            failed = new ArrayList<Outgoing>(pending.values());
            pending.clear();
        }
        try {
            socket.close();
        } catch (IOException ex) {
            // closing anyway
        }
        for (Outgoing og : failed) {
            og.failed(new Ice.ConnectionLostException(desc + ": " + why));
        }
    }

    private void readLoop() {
        try {
            while (true) {
                BasicStream r = Protocol.readFrame(in);
                byte type = r.readByte();
                int id = r.readInt();
                if (type != Protocol.REPLY) {
                    throw new IOException("unexpected message type " + type);
                }
                Outgoing og;
                synchronized (this) {
                    og = pending.remove(Integer.valueOf(id));
                }
                if (og != null) {
                    og.finished(r);
                }
            }
        } catch (EOFException ex) {
            close("connection closed by the server");
        } catch (IOException | Ice.LocalException ex) {
            close(ex.toString());
        }
    }
}
