/*
 * Immutable value handed to PromoEventListener. The callers shown fill closeable from
 * isControllerReady(), autoClose from the clicked flag, type with the source, and an integer kind.
 */
package com.fyber.inneractive.sdk.flow.promo.observer;

public final class PromoEvent {

    public final boolean closeable;
    public final boolean autoClose;
    public final PromoSource type;
    public final int eventKind;


    public PromoEvent(boolean closeable, boolean autoclose, PromoSource eventSource, int eventKind) {
        this.closeable = closeable;
        this.autoClose = autoclose;
        this.type = eventSource;
        this.eventKind = eventKind;
    }

}
