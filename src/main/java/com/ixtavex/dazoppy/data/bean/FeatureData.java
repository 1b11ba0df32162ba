/*
 * An empty Serializable type with no fields or methods.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;

public class FeatureData implements Serializable {
}
