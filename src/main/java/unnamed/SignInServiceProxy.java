package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side binder proxy for the sign-in service. These calls only send data and read nothing
 * back.
 */
public final class SignInServiceProxy extends SignInBinderProxy implements ISignInService {
    public SignInServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.signin.internal.ISignInService");
    }

    @Override
    public final void sendSignInRequest(AccountAccessor accessor, int i, boolean z) throws RemoteException {
        // Arguments are written in the order the remote side reads them. Reordering the writes
        // breaks the call.
        Parcel data = obtainData();
        SignInParcelCodec.writeInterface(data, accessor);
        data.writeInt(i);
        SignInParcelCodec.writeBoolean(data, z);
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
        SignInParcelCodec.writeParcelable(data, request);
        SignInParcelCodec.writeInterface(data, callbacks);
        transact(12, data);
    }
}
