package unnamed;

import java.util.AbstractMap;
import java.util.Set;

/** A Map that cannot change, over an array of keys and values alternating. */
public class ImmutableMap<K, V> extends AbstractMap<K, V> {
    public final Object[] alternatingKeysAndValues;

    public ImmutableMap(Object... alternatingKeysAndValues) {
        this.alternatingKeysAndValues = alternatingKeysAndValues;
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return new ImmutableMapEntrySet<>(this, alternatingKeysAndValues, 0, alternatingKeysAndValues.length / 2);
    }
}
