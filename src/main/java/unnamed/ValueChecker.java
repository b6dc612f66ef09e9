package unnamed;

/** Tells whether an int is a valid value. */
public interface ValueChecker {
    boolean isValid(int value);
}
