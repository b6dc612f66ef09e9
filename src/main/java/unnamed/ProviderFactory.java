/*
 * Adapts a VideoControllerHolder to VideoControllerSource by reading the holder's controller on
 * every call rather than caching it. create is a static shorthand for the constructor.
 */
package unnamed;

public final class ProviderFactory implements VideoControllerSource
{
    public final VideoControllerHolder holder;
    public ProviderFactory(VideoControllerHolder holder) { this.holder = holder; }
    public static VideoControllerSource create(VideoControllerHolder holder) { return new ProviderFactory(holder); }
    @Override
    public final IVideoController provideVideoController() { return this.holder.getVideoController(); }
}
