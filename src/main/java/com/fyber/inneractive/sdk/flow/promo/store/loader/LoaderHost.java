/*
 * Host of a PromoResourceLoader; the loader casts it to PromoStore.
 */
package com.fyber.inneractive.sdk.flow.promo.store.loader;

public interface LoaderHost {
}
