// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package Ice;

/** The servant does not have the requested operation. */
public class OperationNotExistException extends RequestFailedException {
}
