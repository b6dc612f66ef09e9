/*
 * Gathers the thirteen listener sets and the event dispatcher that a ListenerRegistry holds,
 * reading each once in the constructor through that registry's static accessor. The fields are
 * final, so the holder keeps the references it got then, and a later reassignment inside the
 * registry is not seen here. The sets are raw Sets, so the compiler does not check their element
 * types and readers must cast.
 */
package unnamed;

import java.util.Set;

/** The listener sets and the dispatcher a ListenerRegistry collected. */
public final class ListenerRegistryHolder {
    public final Set clickListeners;
    public final Set loadListeners;
    public final Set impressionListeners;
    public final Set openListeners;
    public final Set closeListeners;
    public final Set failureListeners;
    public final Set leaveListeners;
    public final Set rewardListeners;
    public final Set metadataListeners;
    public final Set appEventListeners;
    public final Set videoListeners;
    public final Set paidEventListeners;
    public final Set showListeners;
    public final EventDispatcher dispatcher;

    /**
     * The second parameter is never read; only registry supplies the values.
     */
    public ListenerRegistryHolder(ListenerRegistry registry, Object unused) {
        this.clickListeners = ListenerRegistry.clickListeners(registry);
        this.loadListeners = ListenerRegistry.loadListeners(registry);
        this.impressionListeners = ListenerRegistry.impressionListeners(registry);
        this.openListeners = ListenerRegistry.openListeners(registry);
        this.closeListeners = ListenerRegistry.closeListeners(registry);
        this.failureListeners = ListenerRegistry.failureListeners(registry);
        this.leaveListeners = ListenerRegistry.leaveListeners(registry);
        this.rewardListeners = ListenerRegistry.rewardListeners(registry);
        this.metadataListeners = ListenerRegistry.metadataListeners(registry);
        this.appEventListeners = ListenerRegistry.appEventListeners(registry);
        this.videoListeners = ListenerRegistry.videoListeners(registry);
        this.paidEventListeners = ListenerRegistry.paidEventListeners(registry);
        this.showListeners = ListenerRegistry.showListeners(registry);
        this.dispatcher = ListenerRegistry.getDispatcher(registry);
    }
}
