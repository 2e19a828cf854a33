package com.fyber.inneractive.sdk.flow.promo.store.model;

/**
 *	Enumeration of the various media types supported by the store promo widget.
 */
public enum MediaType {
	/**
	 * Declaration order fixes each constant's ordinal and natural ordering.
	 */
	UNKNOWN,
	ICON,
	SCREENSHOT,
	VIDEO,
	RATING_ICON
}
