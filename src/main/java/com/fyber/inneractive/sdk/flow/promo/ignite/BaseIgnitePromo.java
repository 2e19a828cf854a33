/*
 * Empty abstract base type for Ignite promos; it declares no state or behavior.
 */
package com.fyber.inneractive.sdk.flow.promo.ignite;

public abstract class BaseIgnitePromo {
}
