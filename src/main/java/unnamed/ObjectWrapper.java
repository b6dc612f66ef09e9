package unnamed;

/** An object handed across the ad interface. */
public class ObjectWrapper {
}
