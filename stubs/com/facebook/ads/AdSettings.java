/**
 * Stand-in for the Facebook Audience Network SDK's AdSettings. The stand-in ads always serve test
 * content, so registering a test device changes nothing.
 */
package com.facebook.ads;

public class AdSettings {

    public static void addTestDevice(String deviceId) {
    }
}
