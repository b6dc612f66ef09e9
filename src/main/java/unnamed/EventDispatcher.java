package unnamed;

/** Dispatches ad events to the registered listeners. */
public class EventDispatcher {
}
