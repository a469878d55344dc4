/*
 * Holds string constants for publisher, spot and media identifiers; only the wall pair is public.
 */
package com.solretra;

public class SpotParams {
    static final String PUBLISHER_ID = "YOUR_PUBLISHER_ID";
    static final String SPOT_ID = "YOUR_SPOT_ID";
    static final String MEDIA_ID = "YOUR_MEDIA_ID";

    public static final String WALL_SPOT_ID = "YOUR_WALL_SPOT_ID";
    public static final String WALL_MEDIA_ID = "YOUR_MEDIA_ID";
}
