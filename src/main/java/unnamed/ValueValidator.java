/*
 * Accepts an int only when ValueType.fromValue maps it to a non-null type.
 */
package unnamed;

public final class ValueValidator implements ValueChecker {
    public static final ValueChecker INSTANCE = new ValueValidator();

    @Override
    public final boolean isValid(int value) {
        return ValueType.fromValue(value) != null;
    }
}
