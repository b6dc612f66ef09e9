package unnamed;

/** Base of the generated components. */
public abstract class BaseComponent {
}
