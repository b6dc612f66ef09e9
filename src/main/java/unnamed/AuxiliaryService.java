package unnamed;

/** The third service a ServiceComponent exposes. */
public class AuxiliaryService {
}
