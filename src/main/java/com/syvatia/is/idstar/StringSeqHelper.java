// Written for this project in the style of the Slice-generated files beside it.
package com.syvatia.is.idstar;

/** sequence<string>: size, then each string. null travels as an empty sequence. */
public final class StringSeqHelper {
    public static void write(IceInternal.BasicStream __os, String[] __v) {
        if (__v == null) {
            __os.writeSize(0);
            return;
        }
        __os.writeSize(__v.length);
        for (int __i = 0; __i < __v.length; __i++) {
            // Strings go out in array order and come back in that order.
            __os.writeString(__v[__i]);
        }
    }

    public static String[] read(IceInternal.BasicStream __is) {
        // read never returns null; a size of 0 gives a new empty array.
        String[] __v = new String[__is.readSize()];
        for (int __i = 0; __i < __v.length; __i++) {
            __v[__i] = __is.readString();
        }
        return __v;
    }
}
