/**
 * Stand-in for the Facebook Audience Network SDK's AdError: the error passed to onError. The
 * stand-in ads always fill, so none is ever created.
 */
package com.facebook.ads;

public class AdError {
}
