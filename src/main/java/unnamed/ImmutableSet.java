/*
 * Declares an unmodifiable set whose index-based list view is built lazily: asList() calls
 * createAsList() on its first use and caches the result in a transient field for later calls.
 */
package unnamed;

import java.util.AbstractSet;

/** A Set that cannot change; asList() builds its list view once. */
public abstract class ImmutableSet<E> extends AbstractSet<E> {
    public transient ImmutableList<E> asList;

    public ImmutableList<E> asList() {
        if (asList == null) {
            asList = createAsList();
        }
        return asList;
    }

    public abstract ImmutableList<E> createAsList();

    @Override
    public abstract UnmodifiableIterator<E> iterator();

    public abstract int copyIntoArray(Object[] dst, int offset);

    public abstract boolean isPartialView();
}
