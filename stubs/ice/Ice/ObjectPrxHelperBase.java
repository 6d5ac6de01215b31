// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package Ice;

import IceInternal.NonRepeatable;
import IceInternal.Reference;

/**
 * The proxy class that generated helpers extend. It picks the delegate for the reference: the
 * collocated one when an adapter of the same communicator serves the identity at this endpoint,
 * the wire one otherwise.
 *
 * Retry rule, used by every call loop: a LocalException wrapped in NonRepeatable (the request
 * may have reached the servant) is rethrown at once; any other LocalException (the request was
 * not sent: connection refused, connection found closed) drops the delegate and is retried once,
 * which reconnects.
 */
public class ObjectPrxHelperBase implements ObjectPrx {
    private Reference _reference;
    private _ObjectDel _delegate;

    void __setReference(Reference ref) {
        _reference = ref;
    }

    public final void __copyFrom(ObjectPrx from) {
        _reference = ((ObjectPrxHelperBase) from)._reference;
    }

    public final ObjectPrx ice_twoway() {
        return this;
    }

    /**
     * The copy is a plain ObjectPrxHelperBase in this stub; Ice keeps this proxy's class.
     */
    public final ObjectPrx ice_timeout(int timeout) {
        ObjectPrxHelperBase proxy = new ObjectPrxHelperBase();
        proxy._reference = _reference.changeTimeout(timeout);
        return proxy;
    }

    public final ObjectPrx ice_secure(boolean secure) {
        // true throws in this stub; Ice instead returns a proxy that uses only secure endpoints.
        if (secure) {
            throw new FeatureNotSupportedException("secure endpoints are not supported");
        }
        return this;
    }

    public final boolean ice_isA(String id) {
        int cnt = 0;
        while (true) {
            try {
                return __getDelegate().ice_isA(id, null);
            } catch (NonRepeatable ex) {
                __rethrowException(ex.get());
            } catch (LocalException ex) {
                cnt = __handleException(ex, cnt);
            }
        }
    }

    protected final synchronized _ObjectDel __getDelegate() {
        if (_delegate == null) {
            ObjectAdapter adapter = _reference.communicator.__findCollocatedAdapter(_reference);
            if (adapter != null) {
                _ObjectDelD d = __createDelegateD();
                d.__setup(_reference, adapter);
                _delegate = d;
            } else {
                _ObjectDelM d = __createDelegateM();
                d.__setup(_reference);
                _delegate = d;
            }
        }
        return _delegate;
    }

    protected _ObjectDelM __createDelegateM() {
        return new _ObjectDelM();
    }

    protected _ObjectDelD __createDelegateD() {
        return new _ObjectDelD();
    }

    /** Drops the delegate; returns the new retry count, or throws ex when the retry is used up. */
    protected final synchronized int __handleException(LocalException ex, int cnt) {
        _delegate = null;
        if (cnt >= 1) {
            throw ex;
        }
        return cnt + 1;
    }

    protected final synchronized void __rethrowException(LocalException ex) {
        _delegate = null;
        throw ex;
    }

    public String toString() {
        return _reference.toString();
    }
}
