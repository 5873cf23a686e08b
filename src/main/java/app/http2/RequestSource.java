/*
 * Gives a current and a next value of one type, with a setter for the next.
 */
package app.http2;

import com.crittercism.internal.b_2;

public interface RequestSource {
	b_2 getCurrent();
	b_2 getNext();
	void setNext(b_2 specs);
}
