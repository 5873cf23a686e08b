/*
 * Integer status constants zero to four, plus minus one meaning none.
 */
package app.sdk.auth;

public interface StatusCodes {

    int STATUS_ZERO = 0 ;

    int STATUS_ONE = 1;

    int STATUS_TWO = 2;

    int STATUS_THREE = 3;

    int STATUS_FOUR = 4;

    int STATUS_NONE = -1;


}
