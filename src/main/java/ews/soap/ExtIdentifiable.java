/*
 * Contract for objects that are compared by an external ID and the origin of that ID.
 */
package ews.soap;

public interface ExtIdentifiable {
    boolean equalByExtId(ExtIdentifiable e);

    String getExtID();

    String getExtIDOrigin();
}
