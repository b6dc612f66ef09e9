package unnamed;

/** Builds a ProtoEntry. */
public class ProtoEntryBuilder {
    public ProtoEntry build() {
        return new ProtoEntry();
    }
}
