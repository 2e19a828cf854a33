/*
 * Shared currency code and first-purchase event name for the backends.
 */
package com.melverio.defender3.Jalrotra.events;

public class JalrotraEventsUtil {

    public static String CURRENCY_TYPE = "USD";
    public static String FIRST_PURCHASE = "jalrotra_first_purchase";
}
