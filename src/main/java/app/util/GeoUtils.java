/*
 * Computes great-circle distance on a sphere from two latitude/longitude pairs in degrees, using
 * its own degree/radian converters.
 */
package app.util;

public class GeoUtils
{
    public static final double MILES_PER_NAUTICAL_MILE = 1.1515d;
    public static final double KM_PER_MILE = 1.609344d;
    public static final int METERS_PER_KM = 1000;
    public static final double EARTH_RADIUS_FACTOR = Math.PI;
    public static final int MINUTES_PER_DEGREE = 60;


    /**
     * calculate distance in meters by giving the coordinates from two different location
     * @return distance in meters
     */
    public static double distanceMeters(final double lat1, final double lon1, final double lat2,final double lon2)
    {
        double theta = lon1 - lon2;

        double radLat1 = toRadians(lat1);
        double radLat2 = toRadians(lat2);
        double cosLat1 = Math.cos(radLat1);
        double sinLat1 = Math.sin(radLat1);
        double cosLat2 = Math.cos(radLat2);
        double sinLat2 = Math.sin(radLat2);
        double cosTheta = Math.cos(toRadians(theta));

        // Spherical law of cosines gives the central angle, converted back to degrees.
        double distance =
            toDegrees(
                Math.acos((sinLat1 * sinLat2)
                    + (cosLat1 * cosLat2 * cosTheta))
             );

        // Degrees times 60 gives nautical miles, then statute miles, km and meters. One degree of
        // latitude: 60 × 1.1515 × 1.609344 ≈ 111.19 km ≈ 111190 m.
        distance = distance * MINUTES_PER_DEGREE * MILES_PER_NAUTICAL_MILE * KM_PER_MILE * METERS_PER_KM;
        // Rounding can push acos's argument above 1, giving NaN; NaN fails the comparison, so it
        // returns 0.
        distance = distance > 0.0 ? distance : 0.0d;

        return distance;
    }

    public static double toDegrees(final double radians)
    {
        return radians * 180.0d / EARTH_RADIUS_FACTOR;
    }

    public static double toRadians(final double degrees)
    {
        return degrees * EARTH_RADIUS_FACTOR / 180.0d;
    }
}
