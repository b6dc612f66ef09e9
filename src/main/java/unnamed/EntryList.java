package unnamed;

import java.util.AbstractMap;
import java.util.Map;

/** The entries of an ImmutableMapEntrySet: entry i is key 2i and value 2i+1 of its array. */
public final class EntryList<K, V> extends ImmutableList<Map.Entry<K, V>> {
    public final ImmutableMapEntrySet<K, V> set;

    public EntryList(ImmutableMapEntrySet<K, V> set) {
        this.set = set;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Map.Entry<K, V> get(int index) {
        Object[] entries = ImmutableMapEntrySet.getEntries(set);
        return new AbstractMap.SimpleImmutableEntry<>((K) entries[2 * index], (V) entries[2 * index + 1]);
    }

    @Override
    public int size() {
        return ImmutableMapEntrySet.getSize(set);
    }
}
