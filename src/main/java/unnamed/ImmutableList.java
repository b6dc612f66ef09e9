package unnamed;

import java.util.NoSuchElementException;

/** A fixed sequence of elements read by index. */
public abstract class ImmutableList<E> {
    public abstract E get(int index);

    public abstract int size();

    public UnmodifiableIterator<E> listIterator(final int index) {
        return new UnmodifiableIterator<E>() {
            int next = index;

            @Override
            public boolean hasNext() {
                return next < size();
            }

            @Override
            public E next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return get(next++);
            }
        };
    }

    /** Copies the elements into dst from offset on; returns the offset after the last one. */
    public int copyIntoArray(Object[] dst, int offset) {
        for (int i = 0; i < size(); i++) {
            dst[offset + i] = get(i);
        }
        return offset + size();
    }
}
