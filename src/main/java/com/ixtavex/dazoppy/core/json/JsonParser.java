/*
 * Wraps fastjson's JSON class to turn strings into typed objects and objects back into strings.
 */
package com.ixtavex.dazoppy.core.json;

import com.alibaba.fastjson.JSON;

public class JsonParser {

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

}
