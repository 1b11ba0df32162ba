/*
 * Declares Review as an empty nested type with no fields or methods.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;

public class ReviewResponse implements Serializable {

    public static class Review implements Serializable {
    }
}
