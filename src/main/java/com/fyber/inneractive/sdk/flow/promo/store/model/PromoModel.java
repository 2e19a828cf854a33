/*
 * Snapshot of a VastAd's title, image, size, click, tracking and description fields, taken at
 * construction. Assets, statusText and index start empty or zero and stay mutable so later code
 * can fill them.
 */
package com.fyber.inneractive.sdk.flow.promo.store.model;

import com.fyber.inneractive.sdk.model.vast.VastAd;

import java.util.ArrayList;

/**
 * A POD class compiling the relevant content for the store promo ad
 */
public final class PromoModel {

	public final String title;
	public final String imageUrl;
	public final FileSize size;
	public final String clickUrl;
	public final String trackingUrl;
	public final String description;

	public final ArrayList assets = new ArrayList<>();
	public String statusText = "";
	public int index = 0;

	public PromoModel(VastAd ad) {
		title = ad.title;
		imageUrl = ad.imageUrl;
		size = ad.size;
		clickUrl = ad.clickUrl;
		trackingUrl = ad.trackingUrl;
		description = ad.description;
	}
}
