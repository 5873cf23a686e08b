/*
 * Contract for filling in the members of an instance that already exists.
 */
package di;

public interface MembersInjector<T> {
	void injectMembers(T instance);
}
