// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package Ice;

/** No servant is registered under the requested identity. */
public class ObjectNotExistException extends RequestFailedException {
}
