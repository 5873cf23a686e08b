/*
 * Declares an empty class with no members.
 */
package app.query;

public class QueryConstants {
}
