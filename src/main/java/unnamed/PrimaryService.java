package unnamed;

/** The first service a ServiceComponent exposes. */
public class PrimaryService {
}
