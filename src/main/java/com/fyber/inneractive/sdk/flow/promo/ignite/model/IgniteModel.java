/*
 * Immutable holder of one Ignite promo's title, URL, store app info, bundle id and campaign id.
 * The constructor stores each value as given, without checks, so any of them may be null.
 */
package com.fyber.inneractive.sdk.flow.promo.ignite.model;

import com.fyber.inneractive.sdk.ignite.IgniteAppInfo;

public final class IgniteModel {

    public final String bundleId;
    public final String campaignId;

    public final IgniteAppInfo storeConfig;
    public final String title;
    public final String url;

    public IgniteModel(String title, String url, IgniteAppInfo igniteAppInfo, String bundleId, String campaignId) {
        this.title = title;
        this.url = url;
        this.storeConfig = igniteAppInfo;
        this.bundleId = bundleId;
        this.campaignId = campaignId;
    }
}
