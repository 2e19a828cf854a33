/*
 * Pairs an asset url and media type with a rank so that lists of assets can be sorted.
 */
package com.fyber.inneractive.sdk.flow.promo.store.model;

/**
 * A POD class representing a rank-able asset
 */
public final class RankedAsset implements Comparable {

    public final String url;
    public final MediaType type;
    public final int rank;

    public RankedAsset(String url, MediaType type) {
        this.url = url;
        this.type = type;
        this.rank = -1;
    }

    public RankedAsset(String url, MediaType type, int rank) {
        this.url = url;
        this.type = type;
        this.rank = rank;
    }

    /**
     * Orders ascending by rank. An asset built without a rank holds -1, so it sorts ahead of any
     * non-negative rank.
     */
    @Override
    public final int compareTo(Object another) {
        RankedAsset anotherAsset = (RankedAsset) another;
        return this.rank - anotherAsset.rank;
    }
}
