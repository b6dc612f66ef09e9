package unnamed;

/** Configuration of a ManagedService. */
public class ServiceConfig {
}
