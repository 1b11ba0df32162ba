package com.ixtavex.dazoppy.ui.adapter;

/**
 * The filters of the "all movies" list now in use (sort, country, release, genre, type).
 */
public class ListQueryParams {
    public static String ORDERBY;
    public static String COUNTRY;
    public static String RELEASE;
    public static String GENRES;
    public static String TYPE;
}
