package unnamed;

/** Credentials of a ManagedService. */
public class ServiceCredentials {
}
