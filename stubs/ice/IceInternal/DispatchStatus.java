// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package IceInternal;

/**
 * What a servant's __dispatch did: the reply holds results (DispatchOK), holds a user exception
 * written by the dispatcher, its type id first (DispatchUserException), or the operation is
 * unknown (DispatchOperationNotExist).
 */
public enum DispatchStatus {
    DispatchOK,
    DispatchUserException,
    DispatchOperationNotExist
}
