/*
 * A chaining builder that collects listener and executor pairs, one HashSet for each event kind,
 * plus an optional EventDispatcher. Each add method wraps the listener with its executor in a
 * ListenerWrapper, adds it to that kind's set and returns this. build() passes the registry itself
 * to a new ListenerRegistryHolder. The static accessors return the live field sets, not copies, so
 * anything that reads through them sees later additions. Whether a repeated add makes a second
 * entry depends on ListenerWrapper's equality.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

public final class ListenerRegistry {
    /**
     * HashSet: listeners come back in hash order, not in the order they were added, and the sets
     * have no synchronization.
     */
    public final Set<ListenerWrapper<ClickListener>> clickListeners = new HashSet<>();
    public final Set<ListenerWrapper<LoadListener>> loadListeners = new HashSet<>();
    public final Set<ListenerWrapper<ImpressionListener>> impressionListeners = new HashSet<>();
    public final Set<ListenerWrapper<OpenListener>> openListeners = new HashSet<>();
    public final Set<ListenerWrapper<CloseListener>> closeListeners = new HashSet<>();
    public final Set<ListenerWrapper<FailureListener>> failureListeners = new HashSet<>();
    public final Set<ListenerWrapper<LeaveListener>> leaveListeners = new HashSet<>();
    public final Set<ListenerWrapper<RewardListener>> rewardListeners = new HashSet<>();
    public final Set<ListenerWrapper<MetadataListener>> metadataListeners = new HashSet<>();
    public final Set<ListenerWrapper<AppEventListener>> appEventListeners = new HashSet<>();
    public final Set<ListenerWrapper<VideoListener>> videoListeners = new HashSet<>();
    public final Set<ListenerWrapper<PaidEventListener>> paidEventListeners = new HashSet<>();
    public final Set<ListenerWrapper<ShowListener>> showListeners = new HashSet<>();
    /**
     * Null until setDispatcher is called, so getDispatcher can return null.
     */
    public EventDispatcher dispatcher = null;

    /**
     * Returns the live set under a raw Set type; the caller must know the element type, and
     * changes made through it change this registry.
     */
    public static Set showListeners(ListenerRegistry listenerRegistry) {
        return listenerRegistry.showListeners;
    }

    public static EventDispatcher getDispatcher(ListenerRegistry listenerRegistry) {
        return listenerRegistry.dispatcher;
    }

    /**
     * Replaces any earlier dispatcher; passing null clears it.
     */
    public final ListenerRegistry setDispatcher(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        return this;
    }

    public static Set clickListeners(ListenerRegistry listenerRegistry) {
        return listenerRegistry.clickListeners;
    }

    public static Set loadListeners(ListenerRegistry listenerRegistry) {
        return listenerRegistry.loadListeners;
    }

    public static Set impressionListeners(ListenerRegistry listenerRegistry) {
        return listenerRegistry.impressionListeners;
    }

    public static Set openListeners(ListenerRegistry listenerRegistry) {
        return listenerRegistry.openListeners;
    }

    public static Set closeListeners(ListenerRegistry listenerRegistry) {
        return listenerRegistry.closeListeners;
    }

    public static Set failureListeners(ListenerRegistry listenerRegistry) {
        return listenerRegistry.failureListeners;
    }

    public static Set videoListeners(ListenerRegistry listenerRegistry) {
        return listenerRegistry.videoListeners;
    }

    public static Set leaveListeners(ListenerRegistry listenerRegistry) {
        return listenerRegistry.leaveListeners;
    }

    public static Set rewardListeners(ListenerRegistry listenerRegistry) {
        return listenerRegistry.rewardListeners;
    }

    /**
     * The executor is stored with the listener as given; nothing here checks either argument for
     * null.
     */
    public final ListenerRegistry addLoadListener(LoadListener loadListener, Executor executor) {
        loadListeners.add(new ListenerWrapper<>(loadListener, executor));
        return this;
    }

    public final ListenerRegistry addShowListener(ShowListener showListener, Executor executor) {
        showListeners.add(new ListenerWrapper<>(showListener, executor));
        return this;
    }

    public final ListenerRegistry addFailureListener(FailureListener failureListener, Executor executor) {
        failureListeners.add(new ListenerWrapper<>(failureListener, executor));
        return this;
    }

    public final ListenerRegistry addCloseListener(CloseListener closeListener, Executor executor) {
        closeListeners.add(new ListenerWrapper<>(closeListener, executor));
        return this;
    }

    public final ListenerRegistry addImpressionListener(ImpressionListener impressionListener, Executor executor) {
        impressionListeners.add(new ListenerWrapper<>(impressionListener, executor));
        return this;
    }

    public final ListenerRegistry addAppEventListener(AppEventListener appEventListener, Executor executor) {
        appEventListeners.add(new ListenerWrapper<>(appEventListener, executor));
        return this;
    }

    public final ListenerRegistry addVideoListener(VideoListener videoListener, Executor executor) {
        videoListeners.add(new ListenerWrapper<>(videoListener, executor));
        return this;
    }

    public final ListenerRegistry addRewardListener(RewardListener rewardListener, Executor executor) {
        rewardListeners.add(new ListenerWrapper<>(rewardListener, executor));
        return this;
    }

    public final ListenerRegistry addLeaveListener(LeaveListener listener, Executor executor) {
        leaveListeners.add(new ListenerWrapper<>(listener, executor));
        return this;
    }

    public static Set metadataListeners(ListenerRegistry listenerRegistry) {
        return listenerRegistry.metadataListeners;
    }

    public static Set appEventListeners(ListenerRegistry listenerRegistry) {
        return listenerRegistry.appEventListeners;
    }

    public final ListenerRegistry addOpenListener(OpenListener listener, Executor executor) {
        openListeners.add(new ListenerWrapper<>(listener, executor));
        return this;
    }

    /**
     * No snapshot is taken: the holder gets this registry, so listeners added after build still
     * change the sets it refers to, and a second build gives another holder over the same sets.
     */
    public final ListenerRegistryHolder build() {
        return new ListenerRegistryHolder(this, null);
    }

    /**
     * Same pattern as the other add methods; read back through the static paidEventListeners
     * accessor.
     */
    public final ListenerRegistry addPaidEventListener(PaidEventListener paidEventListener, Executor executor) {
        paidEventListeners.add(new ListenerWrapper<>(paidEventListener, executor));
        return this;
    }

    public static Set paidEventListeners(ListenerRegistry listenerRegistry) {
        return listenerRegistry.paidEventListeners;
    }
}
