/*
 * data is a list of rows, and each row is itself a list of strings.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;
import java.util.List;

public class CountryCodeResponse implements Serializable {
    public List<List<String>> data;
}
