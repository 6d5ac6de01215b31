// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package Ice;

/**
 * A failure declared by an operation; checked. A reply that carries one starts with the
 * exception's type id, from which BasicStream.throwException() recreates it.
 */
public abstract class UserException extends Exception {
}
