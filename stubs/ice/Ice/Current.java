// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package Ice;

import java.util.HashMap;
import java.util.Map;

/** What a servant learns about the request it is serving. */
public final class Current {
    /** The adapter that holds the servant (used to find it for collocated calls). */
    public ObjectAdapter adapter;
    public Identity id = new Identity();
    public String facet = "";
    public String operation = "";
    public OperationMode mode = OperationMode.Normal;
    public Map ctx = new HashMap();
}
