// Written for this project in the style of the Slice-generated files beside it.
package com.syvatia.is.idstar;

/** sequence<Group>: size, then each Group inline. null (or a null element) travels as empty. */
public final class GroupSeqHelper {
    public static void write(IceInternal.BasicStream __os, Group[] __v) {
        if (__v == null) {
            // A null array is written as size 0, so the reader gets an empty array back.
            __os.writeSize(0);
            return;
        }
        __os.writeSize(__v.length);
        for (int __i = 0; __i < __v.length; __i++) {
            (__v[__i] == null ? new Group() : __v[__i]).__write(__os);
        }
    }

    public static Group[] read(IceInternal.BasicStream __is) {
        Group[] __v = new Group[__is.readSize()];
        for (int __i = 0; __i < __v.length; __i++) {
            // Every slot gets a fresh Group, so read never returns a null element.
            __v[__i] = new Group();
            __v[__i].__read(__is);
        }
        return __v;
    }
}
