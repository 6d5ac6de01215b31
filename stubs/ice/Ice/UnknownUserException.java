// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package Ice;

/** A user exception that the caller does not declare or cannot recreate. */
public class UnknownUserException extends UnknownException {
}
