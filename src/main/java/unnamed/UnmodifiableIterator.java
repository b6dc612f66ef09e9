package unnamed;

import java.util.Iterator;

/** An Iterator whose remove() is not supported. */
public abstract class UnmodifiableIterator<E> implements Iterator<E> {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
