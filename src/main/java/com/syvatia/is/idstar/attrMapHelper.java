// Written for this project in the style of the Slice-generated files beside it.
package com.syvatia.is.idstar;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * dictionary<string, StringSeq> as a java.util.Map of String to String[]: size, then each key
 * and its values. A null map (or null values) travels as empty.
 */
public final class attrMapHelper {
    /**
     * The reader cannot tell a null map from an empty one.
     */
    public static void write(IceInternal.BasicStream __os, Map __v) {
        if (__v == null) {
            __os.writeSize(0);
            return;
        }
        __os.writeSize(__v.size());
        // Entries go out in the map's iteration order. For a HashMap that order is unspecified,
        // and read does not depend on it.
        for (Iterator __i = __v.entrySet().iterator(); __i.hasNext();) {
            Map.Entry __e = (Map.Entry) __i.next();
            __os.writeString((String) __e.getKey());
            StringSeqHelper.write(__os, (String[]) __e.getValue());
        }
    }

    public static Map read(IceInternal.BasicStream __is) {
        // read always returns a new HashMap, even for size 0.
        Map __v = new HashMap();
        int __sz = __is.readSize();
        for (int __i = 0; __i < __sz; __i++) {
            String __key = __is.readString();
            // If a key appears twice on the wire, the later entry replaces the earlier.
            __v.put(__key, StringSeqHelper.read(__is));
        }
        return __v;
    }
}
