/*
 * Client-side stub for a remote sign-in service. Each method marshals its arguments in a fixed
 * order into a parcel from obtainData and sends it with transact under its own code: 9, 7 or 12.
 * None of these methods reads a reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class SignInServiceProxy extends BinderProxy implements ISignInService {
    public SignInServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.signin.internal.ISignInService");
    }

    @Override
    public final void sendSignInRequest(AccountAccessor accessor, int i, boolean z) throws RemoteException {
        Parcel data = obtainData();
        // The order must match what the remote side reads: the accessor, then the int, then the
        // boolean.
        ParcelCodec.writeInterface(data, accessor);
        data.writeInt(i);
        ParcelCodec.writeBoolean(data, z);
        transact(9, data);
    }

    @Override
    public final void sendSignOut(int i) throws RemoteException {
        Parcel data = obtainData();
        data.writeInt(i);
        transact(7, data);
    }

    @Override
    public final void sendSignInResult(SignInRequest request, SignInCallbacks callbacks) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeParcelable(data, request);
        ParcelCodec.writeInterface(data, callbacks);
        transact(12, data);
    }
}
