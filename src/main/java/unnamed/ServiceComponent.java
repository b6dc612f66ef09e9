/*
 * Component that exposes three service accessors, each of which a subclass implements.
 */
package unnamed;

public abstract class ServiceComponent extends BaseComponent
{
    public abstract PrimaryService getFirstService();
    public abstract SecondaryService getSecondService();
    public abstract AuxiliaryService getThirdService();
}
