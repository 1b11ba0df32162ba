package com.ixtavex.dazoppy.util;

import java.util.ArrayList;
import java.util.List;

public class ListUtil {

    public static String[] toArray(List<String> list) {
        return list.toArray(new String[0]);
    }

    /** The list cut to whole rows of {@code rows}: the leftover items that would not fill a row are left out. */
    public static <T> List<T> splitList(List<T> list, int rows) {
        return new ArrayList<>(list.subList(0, list.size() - list.size() % rows));
    }
}
