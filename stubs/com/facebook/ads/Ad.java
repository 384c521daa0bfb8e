package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's Ad: the common type of every ad that the
 * listeners receive back.
 */
public interface Ad {
}
