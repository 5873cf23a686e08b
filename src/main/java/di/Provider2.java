/*
 * Single-method contract that supplies an instance of T from get.
 */
package di;

public interface Provider2<T> {
	public T get();
}
