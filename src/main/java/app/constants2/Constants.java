/*
 * Groups four integer codes, zero through three, in a nested interface alongside a marker
 * annotation kept only in source.
 */
package app.constants2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface Constants {
	public interface Codes {
		int CODE_ZERO = 0;
		int CODE_ONE = 1;
		int CODE_TWO = 2;

		/**
		 * Custom annotation
		 */
		@Retention(RetentionPolicy.SOURCE)
		@interface SourceOnlyMarker {
		}

		int CODE_THREE = 3;
	}

}
