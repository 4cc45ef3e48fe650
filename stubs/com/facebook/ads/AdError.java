/*
 * Stand-in for Facebook Audience Network's AdError (not served here). The stand-in ads never fail,
 * so no error is ever made and it carries nothing.
 */
package com.facebook.ads;

public class AdError {
}
