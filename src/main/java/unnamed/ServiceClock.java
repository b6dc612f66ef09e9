package unnamed;

/** Clock of a ManagedService. */
public class ServiceClock {
}
