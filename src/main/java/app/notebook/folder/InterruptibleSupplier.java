/*
 * Supplies a value from run, which may throw InterruptedException.
 */
package app.notebook.folder;

public interface InterruptibleSupplier<T> {
    T run() throws InterruptedException;
}
