// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package IceInternal;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Framing of this runtime's own wire format. A frame is: magic "IST1", int length (of what
 * follows), byte type (REQUEST or REPLY), int request id, then the body.
 *
 * Request body: identity name, identity category, operation, byte mode, context (size, then
 * key/value strings), then the parameters as the generated code wrote them.
 * Reply body: byte status, then for OK / USER_EXCEPTION the results (or the exception, type id
 * first); for OBJECT_NOT_EXIST / OPERATION_NOT_EXIST the identity name and category, facet and
 * operation; for UNKNOWN_LOCAL / UNKNOWN a text describing the server-side exception.
 */
final class Protocol {
    static final byte REQUEST = 0;
    static final byte REPLY = 1;

    static final byte OK = 0;
    static final byte USER_EXCEPTION = 1;
    static final byte OBJECT_NOT_EXIST = 2;
    static final byte OPERATION_NOT_EXIST = 3;
    static final byte UNKNOWN_LOCAL = 4;
    static final byte UNKNOWN = 5;

    /**
     * Not Ice's own header, so peers running the real Ice runtime cannot talk to this one.
     */
    private static final byte[] MAGIC = {'I', 'S', 'T', '1'};
    /** Largest frame accepted or sent, after the magic and the length. */
    static final int MAX_LENGTH = 16 * 1024 * 1024;

    private Protocol() {
    }

    /** Throws Ice.MarshalException when the body is too large to be sent. */
    static void checkSize(BasicStream body) {
        if (body.size > MAX_LENGTH - 5) {
            throw new Ice.MarshalException("message of " + body.size + " bytes is too large");
        }
    }

    /** Writes a whole frame with one write. The caller serializes writers. */
    static void writeFrame(OutputStream out, byte type, int requestId, BasicStream body)
            throws IOException {
        checkSize(body);
        byte[] f = new byte[13 + body.size];
        System.arraycopy(MAGIC, 0, f, 0, 4);
        putInt(f, 4, 5 + body.size);
        f[8] = type;
        putInt(f, 9, requestId);
        System.arraycopy(body.buf, 0, f, 13, body.size);
        out.write(f);
        out.flush();
    }

    /**
     * Reads one frame and returns it as a stream positioned at the type byte: readByte() gives the
     * type, readInt() the request id, and the body follows. IOException at end of stream or on a
     * frame that is not of this protocol.
     */
    static BasicStream readFrame(DataInputStream in) throws IOException {
        byte[] h = new byte[8];
        in.readFully(h);
        for (int i = 0; i < 4; i++) {
            if (h[i] != MAGIC[i]) {
                throw new IOException("not a message of this protocol");
            }
        }
        int length = ((h[4] & 0xff) << 24) | ((h[5] & 0xff) << 16) | ((h[6] & 0xff) << 8) | (h[7] & 0xff);
        if (length < 5 || length > MAX_LENGTH) {
            throw new IOException("bad message length " + length);
        }
        byte[] f = new byte[length];
        in.readFully(f);
        return new BasicStream(f);
    }

    private static void putInt(byte[] b, int off, int v) {
        b[off] = (byte) (v >>> 24);
        b[off + 1] = (byte) (v >>> 16);
        b[off + 2] = (byte) (v >>> 8);
        b[off + 3] = (byte) v;
    }
}
