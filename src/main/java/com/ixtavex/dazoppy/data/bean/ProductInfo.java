/*
 * Holds a single product id string, read through getProductId.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;

public class ProductInfo implements Serializable {
    public String productId;

    public String getProductId() {
        return productId;
    }
}
