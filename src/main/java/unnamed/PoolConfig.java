package unnamed;

/** Configuration of an ExecutorPool. */
public class PoolConfig {
}
