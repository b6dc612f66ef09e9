/*
 * Presents a map's entries as an immutable set backed by an entry array and a stored size.
 * Iteration and array copying both go through the list view from createAsList. contains checks
 * membership against the backing map instead of scanning the array.
 */
package unnamed;

import java.util.Map;

public final class ImmutableMapEntrySet<K, V>
        extends ImmutableSet<Map.Entry<K, V>> {

    public final transient ImmutableMap<K, V> map;
    public final transient Object[] entries;

    @Override
    public final int size() {
        return size;
    }

    public final transient int size;

    public ImmutableMapEntrySet(ImmutableMap<K, V> map, Object[] entries, int offset, int size) {
        this.map = map;
        this.entries = entries;
        this.size = size;
    }

    @Override
    public final ImmutableList<Map.Entry<K, V>> createAsList() {
        return new EntryList<>(this);
    }

    @Override
    public final UnmodifiableIterator<Map.Entry<K, V>> iterator() {
        // Iterates through asList(), so the order of elements follows EntryList.
        return asList().listIterator(0);
    }

    @Override
    public final int copyIntoArray(Object[] dst, int offset) {
        return asList().copyIntoArray(dst, offset);
    }

    @Override
    public final boolean contains(Object object) {
        if (object instanceof Map.Entry) {
            Map.Entry<?, ?> e = (Map.Entry<?, ?>) object;
            Object k = e.getKey();
            Object v = e.getValue();
            // An entry counts as a member when the map gives an equal value for its key. An entry
            // with a null value is never reported as contained.
            if (v != null && v.equals(map.get(k))) {
                return true;
            }
        }
        return false;
    }

    public static int getSize(ImmutableMapEntrySet set) {
        return set.size;
    }

    public static Object[] getEntries(ImmutableMapEntrySet set) {
        return set.entries;
    }

    @Override
    public final boolean isPartialView() {
        throw null;
    }
}
