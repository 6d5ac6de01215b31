// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package IceInternal;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Encoding of this runtime (big-endian): bool = 1 byte; size and int = 4 bytes; string = size
 * then UTF-8 bytes (null is sent as ""). A class instance is written as an int reference (0 for
 * null, else a number for the instance within this stream); writePendingObjects() then writes
 * the instances not yet sent, in batches of (size, then per instance: reference, type id, data
 * members), ended by a batch of size 0. On reading, the instance is created from its type id
 * "::a::b::C" by reflection as class a.b.C (it must be an Ice.Object with a public no-arg
 * constructor), filled by __read, and handed to the patchers waiting for that reference.
 */
public final class BasicStream {
    byte[] buf;
    /** Bytes written (or available to read). */
    int size;
    private int pos;

    private IdentityHashMap<Ice.Object, Integer> writeIds;
    private List<Ice.Object> writePending;
    private Map<Integer, Ice.Object> readInstances;
    private Map<Integer, List<Patcher>> readWaiting;

    /** An empty stream to write into. */
    public BasicStream() {
        buf = new byte[128];
    }

    /** A stream to read data from. */
    BasicStream(byte[] data) {
        buf = data;
        size = data.length;
    }

    private void expand(int n) {
        if (size + n > buf.length) {
            byte[] b = new byte[Math.max(buf.length * 2, size + n)];
            System.arraycopy(buf, 0, b, 0, size);
            buf = b;
        }
    }

    private void need(int n) {
        if (n > size - pos) {
            throw new Ice.MarshalException("unexpected end of message");
        }
    }

    void writeByte(byte v) {
        expand(1);
        buf[size++] = v;
    }

    byte readByte() {
        need(1);
        return buf[pos++];
    }

    /**
     * Big-endian in this stub; the Ice encoding is little-endian, so these bytes do not match an
     * Ice peer.
     */
    void writeInt(int v) {
        expand(4);
        buf[size++] = (byte) (v >>> 24);
        buf[size++] = (byte) (v >>> 16);
        buf[size++] = (byte) (v >>> 8);
        buf[size++] = (byte) v;
    }

    int readInt() {
        need(4);
        int v = ((buf[pos] & 0xff) << 24) | ((buf[pos + 1] & 0xff) << 16)
                | ((buf[pos + 2] & 0xff) << 8) | (buf[pos + 3] & 0xff);
        pos += 4;
        return v;
    }

    void writeBlob(BasicStream other) {
        expand(other.size);
        System.arraycopy(other.buf, 0, buf, size, other.size);
        size += other.size;
    }

    public void writeBool(boolean v) {
        writeByte(v ? (byte) 1 : (byte) 0);
    }

    public boolean readBool() {
        return readByte() != 0;
    }

    /**
     * Always four bytes in this stub; the Ice encoding writes a size below 255 as a single byte.
     */
    public void writeSize(int v) {
        writeInt(v);
    }

    /** A count of elements; never more than the bytes left, so garbage cannot ask for huge arrays. */
    public int readSize() {
        int n = readInt();
        if (n < 0 || n > size - pos) {
            throw new Ice.MarshalException("bad size " + n);
        }
        return n;
    }

    public void writeString(String v) {
        if (v == null || v.length() == 0) {
            writeSize(0);
            return;
        }
        byte[] b = v.getBytes(StandardCharsets.UTF_8);
        writeSize(b.length);
        expand(b.length);
        System.arraycopy(b, 0, buf, size, b.length);
        size += b.length;
    }

    public String readString() {
        int n = readSize();
        String s = new String(buf, pos, n, StandardCharsets.UTF_8);
        pos += n;
        return s;
    }

    /** Writes a reference to v; v itself goes out with the next writePendingObjects(). */
    public void writeObject(Ice.Object v) {
        if (v == null) {
            writeInt(0);
            return;
        }
        if (writeIds == null) {
            writeIds = new IdentityHashMap<Ice.Object, Integer>();
            writePending = new ArrayList<Ice.Object>();
        }
        Integer id = writeIds.get(v);
        if (id == null) {
            id = Integer.valueOf(writeIds.size() + 1);
            writeIds.put(v, id);
            writePending.add(v);
        }
        writeInt(id.intValue());
    }

    public void writePendingObjects() {
        while (true) {
            List<Ice.Object> batch = writePending;
            writePending = new ArrayList<Ice.Object>();
            if (batch == null || batch.isEmpty()) {
                writeSize(0);
                return;
            }
            writeSize(batch.size());
            for (Ice.Object v : batch) {
                writeInt(writeIds.get(v).intValue());
                writeString(v.ice_id(null));
                v.__write(this);
            }
        }
    }

    /** Reads a reference; p gets the instance now (null, or already read) or in readPendingObjects(). */
    public void readObject(Patcher p) {
        int id = readInt();
        if (id == 0) {
            p.patch(null);
            return;
        }
        Ice.Object v = readInstances == null ? null : readInstances.get(Integer.valueOf(id));
        if (v != null) {
            p.patch(v);
            return;
        }
        if (readWaiting == null) {
            readWaiting = new HashMap<Integer, List<Patcher>>();
        }
        List<Patcher> l = readWaiting.get(Integer.valueOf(id));
        if (l == null) {
            l = new ArrayList<Patcher>();
            readWaiting.put(Integer.valueOf(id), l);
        }
        l.add(p);
    }

    public void readPendingObjects() {
        if (readInstances == null) {
            readInstances = new HashMap<Integer, Ice.Object>();
        }
        int n;
        while ((n = readSize()) > 0) {
            for (int i = 0; i < n; i++) {
                int id = readInt();
                Ice.Object v = createInstance(readString());
                v.__read(this);
                readInstances.put(Integer.valueOf(id), v);
            }
        }
        if (readWaiting != null) {
            Map<Integer, List<Patcher>> waiting = readWaiting;
            readWaiting = null;
            for (Map.Entry<Integer, List<Patcher>> e : waiting.entrySet()) {
                Ice.Object v = readInstances.get(e.getKey());
                if (v == null) {
                    throw new Ice.MarshalException("no instance was sent for reference " + e.getKey());
                }
                for (Patcher p : e.getValue()) {
                    p.patch(v);
                }
            }
        }
    }

    /** Reads a user exception (its type id first) and throws it, or UnknownUserException. */
    public void throwException() throws Ice.UserException {
        String typeId = readString();
        Class<?> c = classForTypeId(typeId);
        if (c != null && Ice.UserException.class.isAssignableFrom(c)) {
            Ice.UserException ex = null;
            try {
                ex = (Ice.UserException) c.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | RuntimeException e) {
                // falls through to UnknownUserException
            }
            if (ex != null) {
                throw ex;
            }
        }
        Ice.UnknownUserException ex = new Ice.UnknownUserException();
        ex.unknown = typeId;
        throw ex;
    }

    private static Ice.Object createInstance(String typeId) {
        Class<?> c = classForTypeId(typeId);
        if (c != null && Ice.Object.class.isAssignableFrom(c)) {
            try {
                return (Ice.Object) c.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | RuntimeException e) {
                // reported below
            }
        }
        throw new Ice.MarshalException("cannot create an instance of type " + typeId);
    }

    /** "::a::b::C" -> class a.b.C, not initialized yet; null if there is none. */
    private static Class<?> classForTypeId(String typeId) {
        if (!typeId.startsWith("::")) {
            return null;
        }
        String name = typeId.substring(2).replace("::", ".");
        ClassLoader[] loaders = {Thread.currentThread().getContextClassLoader(),
                BasicStream.class.getClassLoader()};
        for (ClassLoader loader : loaders) {
            if (loader != null) {
                try {
                    return Class.forName(name, false, loader);
                } catch (ClassNotFoundException | LinkageError e) {
                    // try the next loader
                }
            }
        }
        return null;
    }
}
