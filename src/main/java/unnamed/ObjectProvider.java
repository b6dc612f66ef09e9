package unnamed;

public final class ObjectProvider implements Provider
{
    public final ObjectModule provider;
    public ObjectProvider(ObjectModule provider) { this.provider = provider; }
    /**
     * Both methods return the module's provideObject() result and throw if it is null.
     */
    @Override
    public final Object get() { ProvidedObject object = this.provider.provideObject(); Preconditions.checkNotNull(object); return object; }
    public final ProvidedObject getObject() { ProvidedObject object = this.provider.provideObject(); Preconditions.checkNotNull(object); return object; }
}
