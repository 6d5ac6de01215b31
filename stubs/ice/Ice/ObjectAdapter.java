// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package Ice;

import IceInternal.Endpoint;
import IceInternal.IncomingConnection;
import IceInternal.Reference;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves the servants added to it on one TCP endpoint. activate() starts a thread that accepts
 * connections; each connection has a thread that reads its requests, and the requests of all
 * connections are dispatched one at a time on the adapter's dispatch thread, so a servant is
 * never called from two threads at once.
 */
public final class ObjectAdapter {
    private final String name;
    private final ServerSocket serverSocket;
    private final Map<Identity, Object> servants = new ConcurrentHashMap<Identity, Object>();
    private final Set<IncomingConnection> connections = new HashSet<IncomingConnection>();
    private final ExecutorService pool;
    private boolean activated;
    private boolean destroyed;

    ObjectAdapter(String name, Endpoint endpoint) {
        this.name = name;
        try {
            serverSocket = new ServerSocket();
            serverSocket.setReuseAddress(true);
            serverSocket.bind(endpoint.listenAddress(), 50);
        } catch (IOException ex) {
            throw new SocketException("adapter " + name + " cannot listen on " + endpoint + ": " + ex);
        }
        pool = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "Ice.ObjectAdapter." + name + ".dispatch");
            t.setDaemon(true);
            return t;
        });
    }

    /**
     * A repeated identity replaces the servant in this stub; Ice throws AlreadyRegisteredException
     * instead, and its add returns a proxy for the servant.
     */
    public void add(Object servant, Identity id) {
        servants.put(id, servant);
    }

    public synchronized void activate() {
        // After destroy this stub returns quietly, unlike Ice, which throws
        // ObjectAdapterDeactivatedException.
        if (activated || destroyed) {
            return;
        }
        activated = true;
        Thread t = new Thread(this::acceptLoop, "Ice.ObjectAdapter." + name + ".accept");
        t.setDaemon(true);
        t.start();
    }

    private void acceptLoop() {
        while (true) {
            Socket s;
            try {
                s = serverSocket.accept();
            } catch (IOException ex) {
                return; // closed by destroy()
            }
            IncomingConnection c = new IncomingConnection(this, s, pool);
            synchronized (this) {
                if (destroyed) {
                    c.close();
                    return;
                }
                connections.add(c);
            }
            c.start();
        }
    }

    /** Called by a connection when it has closed. */
    public synchronized void __connectionClosed(IncomingConnection c) {
        connections.remove(c);
    }

    public Object __findServant(Identity id) {
        return servants.get(id);
    }

    /** True when this adapter serves the reference's identity at the reference's endpoint. */
    boolean __isCollocated(Reference ref) {
        synchronized (this) {
            if (destroyed || ref.endpoint.port != serverSocket.getLocalPort()
                    || !servants.containsKey(ref.identity)) {
                return false;
            }
        }
        try {
            InetAddress target = ref.endpoint.connectAddress();
            InetAddress bound = serverSocket.getInetAddress();
            if (bound.isAnyLocalAddress()) {
                return target.isLoopbackAddress() || NetworkInterface.getByInetAddress(target) != null;
            }
            return bound.equals(target);
        } catch (IOException ex) {
            return false;
        }
    }

    void destroy() {
        Set<IncomingConnection> open;
        synchronized (this) {
            if (destroyed) {
                return;
            }
            destroyed = true;
            open = new HashSet<IncomingConnection>(connections);
            connections.clear();
        }
        try {
            serverSocket.close();
        } catch (IOException ex) {
            // closing anyway
        }
        for (IncomingConnection c : open) {
            c.close();
        }
        pool.shutdown();
    }
}
