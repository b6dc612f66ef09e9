package unnamed;

/** The object an ObjectModule provides. */
public class ProvidedObject {
}
