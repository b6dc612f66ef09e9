package unnamed;

/** Module that provides the object an ObjectProvider hands out. */
public class ObjectModule {
    public ProvidedObject provideObject() {
        return new ProvidedObject();
    }
}
