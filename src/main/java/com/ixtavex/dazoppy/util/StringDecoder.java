// Stand-in for the app's string decoder. It decodes nothing: the first commit's
// encoded strings are empty/hidden, so every method returns an empty string.
package com.ixtavex.dazoppy.util;

/**
 * Every decoding method, static or instance, returns an empty string whatever arguments it gets.
 * Every static accessor returns the same single instance. No method here reads the bytes, strings
 * or indexes it is given.
 */
public class StringDecoder {

    /**
     * Built once when the class loads, and the private constructor keeps it the only instance.
     */
    private static final StringDecoder INSTANCE = new StringDecoder();

    private StringDecoder() {
    }

    /**
     * The byte arrays are never read, so any data and key, including empty arrays, give the same
     * result.
     */
    public static String decode(byte[] data, byte[] key) {
        return "";
    }

    public static String decodeBytes(byte[] data, byte[] key) {
        return "";
    }

    public static String decrypt(byte[] data, byte[] key) {
        return "";
    }

    public static String j(byte[] data, byte[] key) {
        return "";
    }

    public static String decodeKey(String s) {
        return "";
    }

    public static String decodeReverse(String s) {
        return "";
    }

    public static String decodeString(int index) {
        return "";
    }

    public static StringDecoder getInstance() {
        return INSTANCE;
    }

    public static StringDecoder getHelper() {
        return INSTANCE;
    }

    public static StringDecoder getDecoder() {
        return INSTANCE;
    }

    public static StringDecoder getResourceAccessor() {
        return INSTANCE;
    }

    public static StringDecoder getTextProvider() {
        return INSTANCE;
    }

    public static StringDecoder instance() {
        return INSTANCE;
    }

    public static StringDecoder strings() {
        return INSTANCE;
    }

    public static StringDecoder k() {
        return INSTANCE;
    }

    /**
     * Like the static methods, these instance methods ignore the index they are given.
     */
    public String decode(int index) {
        return "";
    }

    public String get(int index) {
        return "";
    }

    public String getString(int index) {
        return "";
    }

    public String getText(int index) {
        return "";
    }

    public String d(int index) {
        return "";
    }
}
