package unnamed;

/** Only constructed by the players. */
public class InitHelper {
}
