// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package IceInternal;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;

/** A TCP endpoint, "tcp -h HOST -p PORT" with the options in any order. */
public final class Endpoint {
    /** null when no -h was given: all interfaces for an adapter, loopback for a proxy. */
    public final String host;
    public final int port;

    private Endpoint(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public static Endpoint parse(String s) {
        String[] t = s.trim().split("\\s+");
        // Only tcp is accepted here, while Ice itself also parses ssl and udp endpoints.
        if (!t[0].equals("tcp")) {
            throw new Ice.EndpointParseException("only tcp endpoints are supported: `" + s + "'");
        }
        String host = null;
        int port = 0;
        for (int i = 1; i < t.length; i += 2) {
            if (i + 1 >= t.length) {
                throw new Ice.EndpointParseException("option " + t[i] + " has no value: `" + s + "'");
            }
            try {
                if (t[i].equals("-h")) {
                    host = t[i + 1];
                } else if (t[i].equals("-p")) {
                    port = Integer.parseInt(t[i + 1]);
                } else {
                    // Ice's tcp endpoints also take -t and -z, which this stub rejects as unknown.
                    throw new Ice.EndpointParseException("unknown option " + t[i] + ": `" + s + "'");
                }
            } catch (NumberFormatException ex) {
                throw new Ice.EndpointParseException("bad number in `" + s + "'");
            }
        }
        if (port < 0 || port > 65535) {
            throw new Ice.EndpointParseException("bad port in `" + s + "'");
        }
        if (host != null && (host.equals("*") || host.equals("0.0.0.0"))) {
            host = null;
        }
        return new Endpoint(host, port);
    }

    /** The address to listen on: all interfaces when no host was given. */
    public InetSocketAddress listenAddress() {
        return host == null ? new InetSocketAddress(port) : new InetSocketAddress(host, port);
    }

    /** The address to connect to, resolved now. */
    public InetAddress connectAddress() throws UnknownHostException {
        return host == null ? InetAddress.getLoopbackAddress() : InetAddress.getByName(host);
    }

    public String toString() {
        return "tcp" + (host == null ? "" : " -h " + host) + " -p " + port;
    }
}
