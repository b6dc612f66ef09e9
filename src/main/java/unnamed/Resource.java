/*
 * Wraps a value of type Z together with a reported size and a recycle hook.
 */
package unnamed;

public interface Resource<Z> {

    int getSize();

    void recycle();

    Z get();
}
