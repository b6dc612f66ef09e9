package unnamed;

import androidx.fragment.app.FragmentManager;

/** Wraps a FragmentManager; its transactions come wrapped too. */
public class FragmentManagerWrapper {
    public final FragmentManager manager;

    public FragmentManagerWrapper(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransactionWrapper beginTransaction() {
        return new FragmentTransactionWrapper(manager.beginTransaction());
    }
}
