/*
 * Stand-in for an in-app billing purchase of the Play billing service (see IabHelper), which
 * never makes one.
 */
package com.milenor.watch.inappbilling.util;

public class Purchase {

    private final String mSku;

    public Purchase(String sku) {
        mSku = sku;
    }

    public String getSku() {
        return mSku;
    }
}
