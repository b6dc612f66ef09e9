/*
 * Checks two Binder proxies against a local Binder standing in for the service: each proxy call
 * reaches Remote.onTransact, which records the code and the arguments it reads in order, and the
 * recorded list is compared with the expected sequence. Remote also writes a reply per code, or an
 * exception when failure is set, so the proxies' reading of replies is tested too.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** CacheServiceProxy and SignInServiceProxy send their codes and arguments in order. */
@RunWith(RobolectricTestRunner.class)
public class ServiceProxyTest {
    static final String CACHE = "com.google.android.gms.ads.internal.cache.ICacheService";
    static final String SIGN_IN = "com.google.android.gms.signin.internal.ISignInService";

    /** The service side: checks the token, reads each code's arguments in order, replies. */
    static class Remote extends Binder {
        final String descriptor;
        final List<Object> calls = new ArrayList<>();
        RuntimeException failure;

        Remote(String descriptor) {
            this.descriptor = descriptor;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // enforceInterface throws when the proxy wrote a different interface token, so a wrong
            // descriptor fails the call.
            data.enforceInterface(descriptor);
            calls.add(code);
            if (descriptor.equals(CACHE)) {
                // Cache requests go as a flag then the string: flag 1 means a string follows,
                // anything else is recorded as null.
                calls.add(data.readInt() == 1 ? data.readString() : null);
            } else if (code == 9) {
                // The proxy's boolean arrives as an int, 1 for true.
                calls.addAll(Arrays.asList(data.readStrongBinder(), data.readInt(), data.readInt()));
            } else if (code == 7) {
                calls.add(data.readInt());
            } else {
                calls.addAll(Arrays.asList(data.readInt(), data.readStrongBinder()));
            }
            if (failure != null) {
                reply.writeException(failure);
                return true;
            }
            reply.writeNoException();
            // Code 3 answers a long; code 1 a present entry, flag 1 then its value; code 2 flag 0,
            // which the proxy turns into null.
            if (code == 3) {
                reply.writeLong(42L);
            } else if (code == 1) {
                reply.writeInt(1);
                reply.writeString("entry");
            } else if (code == 2) {
                reply.writeInt(0);
            }
            return true;
        }
    }

    static class Callbacks implements AccountAccessor, SignInCallbacks {
        final Binder binder = new Binder();

        @Override
        public IBinder asBinder() {
            return binder;
        }
    }

    @Test
    public void cacheProxyCallsEachCodeAndReadsTheReply() {
        Remote remote = new Remote(CACHE);
        CacheServiceProxy proxy = new CacheServiceProxy(remote);

        assertEquals("entry", proxy.putCacheEntry(new CacheRequest("k1")).value);
        assertNull(proxy.getCacheFlag(null));
        assertEquals(42L, proxy.getCacheSize(new CacheRequest("k3")));
        // Trace: putCacheEntry sends 1 with k1, getCacheFlag(null) sends 2 with no string,
        // getCacheSize sends 3 with k3.
        assertEquals(Arrays.<Object>asList(1, "k1", 2, null, 3, "k3"), remote.calls);
        assertSame(remote, proxy.asBinder());
    }

    @Test(expected = IllegalStateException.class)
    public void cacheProxyRethrowsTheRemoteException() {
        Remote remote = new Remote(CACHE);
        remote.failure = new IllegalStateException("busy");
        new CacheServiceProxy(remote).getCacheSize(new CacheRequest("k"));
    }

    @Test
    public void signInProxyWritesArgumentsInOrder() throws Exception {
        Remote remote = new Remote(SIGN_IN);
        SignInServiceProxy proxy = new SignInServiceProxy(remote);
        Callbacks callbacks = new Callbacks();

        proxy.sendSignInRequest(callbacks, 5, true);
        proxy.sendSignOut(8);
        proxy.sendSignInResult(new SignInRequest(), callbacks);

        // 9, binder, 5, 1 come from sendSignInRequest; 7, 8 from sendSignOut; 12, 1, binder from
        // sendSignInResult.
        assertEquals(Arrays.<Object>asList(9, callbacks.binder, 5, 1, 7, 8, 12, 1, callbacks.binder), remote.calls);
    }
}
