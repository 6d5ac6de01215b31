// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package Ice;

import IceInternal.Connection;
import IceInternal.Endpoint;
import IceInternal.Reference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Owns the object adapters (server side) and the outgoing connections (client side, one per
 * host and port, shared by all proxies and threads, replaced when it has closed).
 */
public final class Communicator {
    private final Properties properties;
    private final List<ObjectAdapter> adapters = new ArrayList<ObjectAdapter>();
    private final Map<String, Connection> connections = new HashMap<String, Connection>();
    private boolean destroyed;

    Communicator(Properties properties) {
        this.properties = properties;
    }

    public Properties getProperties() {
        return properties;
    }

    /** Listens at once on the endpoint in "NAME.Endpoints"; requests are served after activate(). */
    public ObjectAdapter createObjectAdapter(String name) {
        String endpoints = properties.getProperty(name + ".Endpoints");
        if (endpoints.trim().length() == 0) {
            throw new EndpointParseException("property " + name + ".Endpoints is not set");
        }
        ObjectAdapter adapter = new ObjectAdapter(name, Endpoint.parse(endpoints));
        synchronized (this) {
            if (!destroyed) {
                adapters.add(adapter);
                return adapter;
            }
        }
        adapter.destroy();
        throw new CommunicatorDestroyedException();
    }

    /** "IDENTITY:tcp -h HOST -p PORT". */
    public ObjectPrx stringToProxy(String s) {
        int colon = s.indexOf(':');
        // A proxy string with no endpoint is refused here, unlike Ice, which accepts one as an
        // indirect proxy to be resolved through a locator.
        if (colon < 0) {
            throw new EndpointParseException("proxy has no endpoint: `" + s + "'");
        }
        String id = s.substring(0, colon).trim();
        String endpoint = s.substring(colon + 1);
        if (id.length() == 0 || id.indexOf(' ') >= 0 || id.indexOf('\t') >= 0) {
            throw new EndpointParseException("bad identity in proxy `" + s + "'");
        }
        // Only one endpoint is taken here, unlike Ice, which accepts several endpoints separated
        // by colons.
        if (endpoint.indexOf(':') >= 0) {
            throw new EndpointParseException("only one endpoint is supported: `" + s + "'");
        }
        Endpoint ep = Endpoint.parse(endpoint);
        ObjectPrxHelperBase proxy = new ObjectPrxHelperBase();
        proxy.__setReference(new Reference(this, Util.stringToIdentity(id), ep, -1));
        return proxy;
    }

    /** Blocks until destroy() is called. */
    public synchronized void waitForShutdown() {
        boolean interrupted = false;
        while (!destroyed) {
            try {
                wait();
            } catch (InterruptedException ex) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /** Closes the adapters and the connections, and releases waitForShutdown(). */
    public void destroy() {
        List<ObjectAdapter> a;
        List<Connection> c;
        synchronized (this) {
            if (destroyed) {
                return;
            }
            destroyed = true;
            notifyAll();
            a = new ArrayList<ObjectAdapter>(adapters);
            c = new ArrayList<Connection>(connections.values());
            adapters.clear();
            connections.clear();
        }
        for (ObjectAdapter adapter : a) {
            adapter.destroy();
        }
        for (Connection connection : c) {
            connection.close("communicator destroyed");
        }
    }

    /** The open connection to the reference's endpoint, made (outside the lock) if needed. */
    public Connection __getConnection(Reference ref) {
        String key = ref.endpoint.host + ":" + ref.endpoint.port;
        synchronized (this) {
            if (destroyed) {
                throw new CommunicatorDestroyedException();
            }
            Connection c = connections.get(key);
            if (c != null && !c.isClosed()) {
                return c;
            }
        }
        Connection fresh = new Connection(ref.endpoint, ref.timeout);
        synchronized (this) {
            Connection c = connections.get(key);
            if (destroyed || (c != null && !c.isClosed())) {
                fresh.close("not needed");
                if (destroyed) {
                    throw new CommunicatorDestroyedException();
                }
                return c;
            }
            connections.put(key, fresh);
            return fresh;
        }
    }

    /** The adapter of this communicator that serves the reference's identity on its endpoint. */
    ObjectAdapter __findCollocatedAdapter(Reference ref) {
        List<ObjectAdapter> a;
        synchronized (this) {
            a = new ArrayList<ObjectAdapter>(adapters);
        }
        for (ObjectAdapter adapter : a) {
            if (adapter.__isCollocated(ref)) {
                return adapter;
            }
        }
        return null;
    }
}
