/*
 * Stand-in for the AppLovin MAX SDK's error description.
 */
package com.applovin.mediation;

public interface MaxError {
}
