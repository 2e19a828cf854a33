/*
 * Holds one int per MediaType ordinal, filled once when the class loads, so a switch on MediaType
 * can map SCREENSHOT, VIDEO, ICON and RATING_ICON to cases 1 through 4.
 */
package com.fyber.inneractive.sdk.flow.promo.store.loader;

import com.fyber.inneractive.sdk.flow.promo.store.model.MediaType;

// Maps media types to their switch case indices.
public abstract class MediaTypeMap {
    public static final int[] $SwitchMap$com$fyber$inneractive$sdk$flow$promo$store$model$MediaType = new int[MediaType.values().length];

    static {
        // Each entry is set in its own try, so a constant absent from the runtime MediaType leaves
        // only its slot at 0 instead of failing class initialization.
        try {
            $SwitchMap$com$fyber$inneractive$sdk$flow$promo$store$model$MediaType[MediaType.SCREENSHOT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$fyber$inneractive$sdk$flow$promo$store$model$MediaType[MediaType.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$fyber$inneractive$sdk$flow$promo$store$model$MediaType[MediaType.ICON.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$fyber$inneractive$sdk$flow$promo$store$model$MediaType[MediaType.RATING_ICON.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
