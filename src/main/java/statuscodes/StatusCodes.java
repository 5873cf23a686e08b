/*
 * Source-retained annotation whose three int constants mark success as 0 and failure and
 * cancellation as negative values.
 */
package statuscodes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Annotation defining status codes.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface StatusCodes
{
	int RESULT_OK = 0;
	int RESULT_FAILED = -1;
	int RESULT_CANCELED = -2;
}
