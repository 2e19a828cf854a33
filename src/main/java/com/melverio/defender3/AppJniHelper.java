/*
 * Declares the native entry point that receives completed purchases from AppActivity.
 */
package com.melverio.defender3;

public class AppJniHelper
{
    public static native void nativeBuyItemFinished(String itemId, String nickName, String orderId, long purchaseTime);
}
