package unnamed;

/** The second service a ServiceComponent exposes. */
public class SecondaryService {
}
