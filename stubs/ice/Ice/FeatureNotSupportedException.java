// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package Ice;

/** Asked for something this runtime does not offer (secure endpoints). */
public class FeatureNotSupportedException extends LocalException {
    public FeatureNotSupportedException(String message) {
        super(message);
    }
}
