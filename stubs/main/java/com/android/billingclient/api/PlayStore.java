/*
 * Stand-in for Google Play's side of billing, which can't be reached here: an in-memory store.
 * Its catalogue (product id, price) and its payments are set only by a test's own call. Unless a
 * test said the next purchase is paid, the store answers as a buyer who backs out (USER_CANCELED).
 * A paid purchase is signed with the store's own key and stays owned until it is consumed.
 */
package com.android.billingclient.api;

import android.util.Base64;

import com.android.billingclient.api.BillingClient.BillingResponseCode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class PlayStore {
    private static final Map<String, String> sCatalogue = new LinkedHashMap<>();
    private static final List<Purchase> sOwned = new ArrayList<>();
    private static int sResponseCode = BillingResponseCode.OK;
    private static boolean sNextPurchasePaid;
    private static int sOrderCount;
    private static KeyPair sKeys;

    private PlayStore() {
    }

    public static synchronized void addProduct(String productId, String price) {
        sCatalogue.put(productId, price);
    }

    public static synchronized void payNextPurchase() {
        sNextPurchasePaid = true;
    }

    /** What connecting and the queries answer from now on (OK unless a test says otherwise). */
    public static synchronized void setResponseCode(int responseCode) {
        sResponseCode = responseCode;
    }

    public static synchronized List<Purchase> getOwnedPurchases() {
        return new ArrayList<>(sOwned);
    }

    public static synchronized void reset() {
        sCatalogue.clear();
        sOwned.clear();
        sResponseCode = BillingResponseCode.OK;
        sNextPurchasePaid = false;
    }

    static synchronized int responseCode() {
        return sResponseCode;
    }

    static synchronized List<ProductDetails> productDetails(List<QueryProductDetailsParams.Product> products) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : products) {
            String price = sCatalogue.get(product.mProductId);
            if (price != null) {
                details.add(new ProductDetails(product.mProductId, price));
            }
        }
        return details;
    }

    static synchronized Purchase buy(String packageName, String productId, BillingFlowParams params)
            throws JSONException, GeneralSecurityException {
        // On Play the buyer decides; here the outcome is fixed in advance: without
        // payNextPurchase, or for a product not in the catalogue, nothing is bought and
        // BillingClient reports USER_CANCELED.
        if (!sNextPurchasePaid || !sCatalogue.containsKey(productId)) {
            return null;
        }
        sNextPurchasePaid = false;
        JSONObject json = new JSONObject();
        json.put("orderId", "GPA." + UUID.randomUUID().toString().substring(0, 4) + "-" + (++sOrderCount));
        json.put("packageName", packageName);
        json.put("productIds", new JSONArray().put(productId));
        json.put("purchaseTime", System.currentTimeMillis());
        json.put("purchaseState", Purchase.PurchaseState.PURCHASED);
        json.put("purchaseToken", UUID.randomUUID().toString());
        json.put("obfuscatedAccountId", params.mObfuscatedAccountId);
        json.put("obfuscatedProfileId", params.mObfuscatedProfileId);
        String signedData = json.toString();
        Purchase purchase = new Purchase(signedData, sign(signedData));
        sOwned.add(purchase);
        return purchase;
    }

    static synchronized boolean isOwned(String productId) {
        for (Purchase purchase : sOwned) {
            if (purchase.getProducts().contains(productId)) {
                return true;
            }
        }
        return false;
    }

    static synchronized boolean consume(String purchaseToken) {
        for (Purchase purchase : sOwned) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                sOwned.remove(purchase);
                return true;
            }
        }
        return false;
    }

    /**
     * Play signs purchase data with the app's own key; this store instead signs with an RSA key
     * pair it makes on first use and keeps for the process, and reset() leaves that key in place.
     */
    private static String sign(String data) throws GeneralSecurityException {
        if (sKeys == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            sKeys = generator.generateKeyPair();
        }
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(sKeys.getPrivate());
        signature.update(data.getBytes());
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }
}
