package unnamed;

/**
 * Builds a message in place. After build() the next write first copies the message, so a message
 * an earlier build returned does not change.
 */
public class MessageBuilder<M extends MessageBuilder.Message<M>, B> {

    /** A message that can copy itself. */
    public interface Message<M> {
        M copy();
    }

    public M instance;
    public boolean isBuilt;

    public MessageBuilder(M defaultInstance) {
        this.instance = defaultInstance.copy();
    }

    public final void copyOnWrite() {
        this.instance = this.instance.copy();
    }

    public M build() {
        this.isBuilt = true;
        return this.instance;
    }
}
