// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package Ice;

import java.util.Map;

/** What a delegate does for every object: the wire one (_ObjectDelM) or the collocated one (_ObjectDelD). */
public interface _ObjectDel {
    boolean ice_isA(String id, Map ctx) throws IceInternal.NonRepeatable;
}
