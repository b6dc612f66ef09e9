/*
 * A unit of work that runs when execute is called, taking no argument and returning no result.
 */
package unnamed;

public interface Task {
    void execute();
}
