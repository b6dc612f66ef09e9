package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/** Wraps a FragmentTransaction and hands each call on to it. */
public class FragmentTransactionWrapper {
    public final FragmentTransaction transaction;

    public FragmentTransactionWrapper(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public FragmentTransactionWrapper replace(int containerId, Fragment fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    public FragmentTransactionWrapper addToBackStack(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    public int commit() {
        return transaction.commit();
    }
}
