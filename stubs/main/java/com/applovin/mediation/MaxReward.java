/*
 * Stand-in for the AppLovin MAX SDK's reward description.
 */
package com.applovin.mediation;

public interface MaxReward {
}
