package unnamed;

/** Shared configuration, set by the caller. */
public final class AppConfig {
    public static TaskExecutor executor;
}
