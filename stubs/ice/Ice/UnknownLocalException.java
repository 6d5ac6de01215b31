// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package Ice;

/** The servant (or the dispatch) failed with an Ice local exception. */
public class UnknownLocalException extends UnknownException {
}
