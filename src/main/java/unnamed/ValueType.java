package unnamed;

/** The kinds of value a ConfigSource reads, each with its number. */
public enum ValueType {
    BOOLEAN(0), LONG(1), DOUBLE(2), STRING(3);

    public final int value;

    ValueType(int value) {
        this.value = value;
    }

    /** The constant with that number, or null. */
    public static ValueType fromValue(int value) {
        for (ValueType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
