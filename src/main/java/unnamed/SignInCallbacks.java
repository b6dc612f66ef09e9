package unnamed;

import android.os.IInterface;

/** Binder interface the sign-in service calls back. */
public interface SignInCallbacks extends IInterface {
}
