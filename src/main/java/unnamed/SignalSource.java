package unnamed;

/** Source of signals for an ExecutorPool. */
public class SignalSource {
}
