// Stand-in for Umeng's MobclickAgent (analytics); records nothing.
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode {
        LEGACY_MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
