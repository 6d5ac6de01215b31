// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package Ice;

/**
 * A servant, or a class instance sent by reference. __write and __read carry the data members
 * of class instances; __dispatch serves a request addressed to a servant.
 */
public interface Object {
    boolean ice_isA(String s, Current current);

    String[] ice_ids(Current current);

    String ice_id(Current current);

    IceInternal.DispatchStatus __dispatch(IceInternal.Incoming in, Current current);

    void __write(IceInternal.BasicStream os);

    void __read(IceInternal.BasicStream is);
}
