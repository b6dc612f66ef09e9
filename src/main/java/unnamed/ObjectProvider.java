/*
 * Calls ObjectModule.provideObject on each request and rejects a null result through
 * Preconditions. get() and getObject() differ only in their return type.
 */
package unnamed;

public final class ObjectProvider implements Provider
{
    public final ObjectModule module;
    public ObjectProvider(ObjectModule module) { this.module = module; }
    @Override
    public final Object get() { ProvidedObject object = this.module.provideObject(); Preconditions.checkNotNull(object); return object; }
    public final ProvidedObject getObject() { ProvidedObject object = this.module.provideObject(); Preconditions.checkNotNull(object); return object; }
}
