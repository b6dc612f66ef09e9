/*
 * A message holding an ordered list of entries. copy() builds a new instance with a new list of
 * the same entry objects, so adding to the copy leaves the shared default untouched.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A message holding a list of entries. */
public final class ProtoConfig implements MessageBuilder.Message<ProtoConfig> {
    public static final ProtoConfig DEFAULT_INSTANCE = new ProtoConfig();

    public final List<ProtoEntry> entries = new ArrayList<>();

    public static ProtoConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void mergeEntry(ProtoConfig config, ProtoEntry entry) {
        config.entries.add(entry);
    }

    @Override
    public ProtoConfig copy() {
        ProtoConfig config = new ProtoConfig();
        config.entries.addAll(this.entries);
        return config;
    }
}
