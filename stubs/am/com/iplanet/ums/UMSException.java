// Stand-in for Sun Access Manager's UMS, written for this project (Security).
package com.iplanet.ums;

/** A directory entry that cannot be read. */
public class UMSException extends Exception {

    private static final long serialVersionUID = 1L;

    public UMSException(String message) {
        super(message);
    }

    public UMSException(String message, Throwable cause) {
        super(message, cause);
    }
}
