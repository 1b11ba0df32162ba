// Stand-in for the Facebook SDK's FacebookSdk (SDK start-up); starts nothing and records nothing.
package com.facebook;

public final class FacebookSdk {

    public static void setAutoInitEnabled(boolean flag) {
    }

    public static void fullyInitialize() {
    }
}
