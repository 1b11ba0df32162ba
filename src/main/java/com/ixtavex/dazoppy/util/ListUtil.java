package com.ixtavex.dazoppy.util;

import java.util.List;

public class ListUtil {

    public static String[] toArray(List<String> list) {
        return list.toArray(new String[0]);
    }
}
