package unnamed;

/** Provides a new SignalSource. */
public class SignalSourceFactory implements DaggerProvider<SignalSource> {
    @Override
    public SignalSource get() {
        return new SignalSource();
    }
}
