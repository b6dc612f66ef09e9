/*
 * Builder for ProtoConfig that starts from the default instance.
 */
package unnamed;

public final class ProtoBuilder extends MessageBuilder<ProtoConfig, ProtoBuilder> implements ProtoAccessor {
    public ProtoBuilder() {
        super(ProtoConfig.getDefaultInstance());
    }

    public final ProtoBuilder mergeFrom(ProtoEntryBuilder entryBuilder) {
        // A built instance is copied before the merge and the flag is cleared, so later merges on
        // the same builder skip the copy.
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        ProtoConfig.mergeEntry((ProtoConfig) this.instance, (ProtoEntry) entryBuilder.build());
        return this;
    }

    public ProtoBuilder(BuilderToken token) {
        this();
    }
}
