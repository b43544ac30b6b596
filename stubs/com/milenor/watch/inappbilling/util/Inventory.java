/*
 * Stand-in for the in-app billing inventory of the Play billing service (see IabHelper): nothing
 * is ever bought through the stand-in, so it holds no purchase.
 */
package com.milenor.watch.inappbilling.util;

public class Inventory {

    public boolean hasPurchase(String sku) {
        return false;
    }
}
