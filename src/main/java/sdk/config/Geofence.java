/*
 * Holds one named circular area as a mutable value: name, integer radius, unique id and two double
 * coordinates. equals and hashCode cover the same five fields, so two instances match only when
 * every field matches. toString renders all five fields for logs. The no-argument constructor
 * starts with empty strings and zeros, so getters return null only after a setter or the full
 * constructor supplies one.
 */
package sdk.config;

import app.util.ObjectUtil;

public class Geofence {

    public String name;
    public int radius;
    public String uniqueId;
    public double locationX;
    public double locationY;

    public Geofence() {
        this.name = "";
        this.radius = 0;
        this.uniqueId = "";
        this.locationX = 0.0;
        this.locationY = 0.0;
    }

    public Geofence(String name, int radius, String uniqueId, double locationX, double locationY) {
        this.name = name;
        this.radius = radius;
        this.uniqueId = uniqueId;
        this.locationX = locationX;
        this.locationY = locationY;
    }

    /**
     * Builds "(l1,l2)" from its two int arguments, for example 3 and -7 give "(3,-7)"; it reads no
     * instance field.
     */
    public String formatCoordinates(int l1,int l2) {

        String location1 = String.valueOf(l1);
        String location2 = String.valueOf(l2);
        StringBuilder actualCoordinates = new StringBuilder();
        actualCoordinates.append("(");
        actualCoordinates.append(location1);
        actualCoordinates.append(",");
        actualCoordinates.append(location2);
        actualCoordinates.append(")");
        return actualCoordinates.toString();
    }

    public String getName() {
        return name;
    }

    public int getRadius() {
        return radius;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public double getLocationX() {
        return locationX;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass instead of using instanceof means an instance of a subclass never
        // equals a plain Geofence.
        if (o == null || getClass() != o.getClass()) return false;

        Geofence geofence = (Geofence) o;

        // The int radius is compared directly; the coordinates and strings go through
        // ObjectUtil.equalsSafe.
        if (radius != geofence.radius) return false;
        if (!ObjectUtil.equalsSafe(this.locationX, geofence.locationX)) return false;
        if (!ObjectUtil.equalsSafe(this.locationY, geofence.locationY)) return false;
        if (!ObjectUtil.equalsSafe(name, geofence.name)) return false;
        return ObjectUtil.equalsSafe(uniqueId, geofence.uniqueId);
    }

    public double getLocationYValue() {
        return locationY;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    @Override
    public int hashCode() {
        int result;
        // Hashes exactly the fields that equals compares, so equal objects get equal hashes; a
        // field added to one method must be added to the other.
        result = ObjectUtil.hashAll(name, radius, uniqueId, locationX, locationY);
        return result;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setLocationX(double locationX) {
        this.locationX = locationX;
    }

    public void setLocationY(double locationY) {
        this.locationY = locationY;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Example output: "(Name: Gate, Radius: 50, UniqueID: g1, Location: (1.5,2.0) )", with a
        // space before the final parenthesis.
        builder.append("(Name: ");
        builder.append(name);
        builder.append(", Radius: ");
        builder.append(radius);
        builder.append(", UniqueID: ");
        builder.append(uniqueId);
        builder.append(", Location: (");
        builder.append(locationX);
        builder.append(",");
        builder.append(locationY);
        builder.append(") )");
        return builder.toString();
    }


}
