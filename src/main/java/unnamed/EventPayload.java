package unnamed;

/** The events payload an EventSetFactory wraps. */
public class EventPayload {
}
