package unnamed;

import android.os.IInterface;

/** Binder interface that gives access to an account. */
public interface AccountAccessor extends IInterface {
}
