/*
 * Computes sunrise and sunset for a moment and position from a solar position approximation,
 * storing both times and a 0/1 state in mutable fields that each call overwrites.
 */
package app.backup;

public final class SunTimesCalculator {
    public static SunTimesCalculator instance;
    public long sunriseMillis;
    public long sunsetMillis;
    public int state;

    public final void calculateSunriseSunset(long time, double latitude, double longitude) {
        // Days since 2000-01-01 12:00 UTC (946728000000 ms since the Unix epoch)
        float daysSinceEpoch = (time - 946728000000L) / 8.64E07F;
        float meanAnomaly = 0.01720197F * daysSinceEpoch + 6.24006F;
        double anomaly = meanAnomaly;
        double center1 = Math.sin(anomaly) * 0.03341960161924362 + anomaly;
        double center2 = Math.sin(2.0F * meanAnomaly) * 0.00034906598739326 + center1;
        double eclipticLongitude = Math.sin(meanAnomaly * 3.0F) * 5.236000106378924e-06 + center2 + 1.796593063 + 3.141592653589793;
        double longitudeOffset = -longitude / 360.0;
        // Rounds the day count around the longitude offset to pick the transit nearest to time;
        // two sine terms below then correct it.
        double transitBase = Math.round(daysSinceEpoch - 0.0009F - longitudeOffset) + 0.0009F + longitudeOffset;
        double transitWithAnomaly = Math.sin(anomaly) * 0.0053 + transitBase;
        double solarTransit = Math.sin(2.0 * eclipticLongitude) * -0.0069 + transitWithAnomaly;
        double sinLongitude = Math.sin(eclipticLongitude);
        double declination = Math.asin(Math.sin(0.4092797040939331) * sinLongitude);
        double latitudeRad = 0.01745329238474369 * latitude;
        double sinAltitude = Math.sin(-0.10471975803375244);
        double sinLatitude = Math.sin(latitudeRad);
        double numerator = sinAltitude - Math.sin(declination) * sinLatitude;
        double cosLatitude = Math.cos(latitudeRad);
        // Cosine of the hour angle at which the sun reaches the altitude threshold; a value of 1
        // or more, or -1 or less, means that altitude is never reached that day.
        double cosHourAngle = numerator / (Math.cos(declination) * cosLatitude);
        // At 1 or more the sun stays below the threshold and the state is 1; at -1 or less it
        // stays above and the state is 0. In both cases the times become -1.
        if (cosHourAngle >= 1.0) {
            this.state = 1;
            this.sunriseMillis = -1L;
            this.sunsetMillis = -1L;
            return;
        }
        if (cosHourAngle <= -1.0) {
            this.state = 0;
            this.sunriseMillis = -1L;
            this.sunsetMillis = -1L;
            return;
        }
        // Gives the hour angle as a fraction of a day; for example, a cosHourAngle of 0 gives acos
        // π/2, so 0.25 day, and sunrise and sunset fall 6 hours either side of transit.
        double hourAngle = (float) (Math.acos(cosHourAngle) / 6.283185307179586);
        this.sunsetMillis = Math.round((solarTransit + hourAngle) * 8.64E07) + 946728000000L;
        this.sunriseMillis = Math.round((solarTransit - hourAngle) * 8.64E07) + 946728000000L;
        // State is 0 only when time lies strictly between sunriseMillis and sunsetMillis;
        // otherwise it is 1.
        if (this.sunriseMillis < time && this.sunsetMillis > time) {
            this.state = 0;
        } else {
            this.state = 1;
        }
    }
}
