/*
 * Binder interface with three sign-in calls; each one can throw RemoteException when the remote
 * call fails.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/** The sign-in service's binder interface. */
public interface ISignInService extends IInterface {
    void sendSignInRequest(AccountAccessor accessor, int i, boolean z) throws RemoteException;

    void sendSignOut(int i) throws RemoteException;

    void sendSignInResult(SignInRequest request, SignInCallbacks callbacks) throws RemoteException;
}
