/*
 * Lists the pages a container screen can host. Each page has a distinct int value, a title decoded
 * once when the enum is first loaded, and the fragment class to show. getPageByValue turns a
 * stored int back into its constant. Several pages share one fragment class, so the int value, not
 * the class, tells them apart.
 */
package com.ixtavex.dazoppy.ui.activity;

import com.ixtavex.dazoppy.ui.fragment.ContextTextFragment;
import com.ixtavex.dazoppy.ui.fragment.FeedbackDetailFragment;
import com.ixtavex.dazoppy.ui.fragment.FeedbackFragment;
import com.ixtavex.dazoppy.ui.fragment.FeedbackListFragment;
import com.ixtavex.dazoppy.util.StringDecoder;

// The pages ContainerActivity can show: its intent carries getValue() under BUNDLE_KEY_PAGE
public enum PageType {

    /**
     * Values run from 0 to 6 with no repeats, which lets getPageByValue return a single constant
     * for each one; a new page needs a value not used here.
     */
    FEEDBACK_LIST(0, StringDecoder.decode(new byte[]{}, new byte[]{}), FeedbackListFragment.class),
    FEEDBACK_DETAILS(1, StringDecoder.decode(new byte[]{}, new byte[]{}), FeedbackDetailFragment.class),
    FEEDBACK_REPLY(2, StringDecoder.decode(new byte[]{}, new byte[]{}), FeedbackFragment.class),
    FEEDBACK_FAQ(3, StringDecoder.decode(new byte[]{}, new byte[]{}), FeedbackFragment.class),
    FAMILFAQ(4, StringDecoder.decode(new byte[]{}, new byte[]{}), ContextTextFragment.class),
    POLICY(5, StringDecoder.decode(new byte[]{}, new byte[]{}), ContextTextFragment.class),
    SETTING(6, StringDecoder.decode(new byte[]{}, new byte[]{}), ContextTextFragment.class);

    private final int value;
    private final String title;
    private final Class<?> clz;

    PageType(int value, String title, Class<?> clz) {
        this.value = value;
        this.title = title;
        this.clz = clz;
    }

    /**
     * Walks values() in declaration order and returns the first match, so 3 gives FEEDBACK_FAQ,
     * while a value with no page, such as 7 or -1, gives null that callers must check.
     */
    public static PageType getPageByValue(int value) {
        for (PageType p : values()) {
            if (p.value == value) {
                return p;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }

    public Class<?> getClz() {
        return clz;
    }
}
