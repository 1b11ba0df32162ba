/*
 * Plain item pairing an int cover with a name and a url.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;

public class CoverItem implements Serializable {
    public int cover;
    public String name;
    public String url;
}
