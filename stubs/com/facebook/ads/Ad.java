/**
 * Stand-in for the Facebook Audience Network SDK's Ad: the common type of every ad that the
 * listeners receive back.
 */
package com.facebook.ads;

public interface Ad {
}
