/*
 * Maps an integer share type to a ShareHandler, building a fresh one per call: a ShareViaPackage
 * aimed at a SharePackages constant, one of the dedicated handler classes, or a chooser handler
 * for type 13. Callers then call share on the result, and handlers report back through the static
 * enabled flag and through REQUEST_CODE on the activity result.
 */
package com.ixtavex.dazoppy.share;

/**
 * Creates the share handler for a share type.
 */
public class ShareHandlerFactory {
    /**
     * Zero has no case below, so it, like 5 and any value above 13, falls to default and yields
     * null.
     */
    public static final int TYPE_NONE = 0;

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;
    public static final int TYPE_10 = 10;
    public static final int TYPE_11 = 11;
    public static final int TYPE_12 = 12;
    public static final int TYPE_13 = 13;

    /**
     * Passed by the handlers to startActivityForResult, so an activity can recognise returns from
     * a share by request code 256.
     */
    public static final int REQUEST_CODE = 256;

    // Reset on each handler creation; handlers clear it when sharing fails.
    public static boolean enabled = true;

    /**
     * @param type share type
     * @return the matching handler, or null for an unknown type
     */
    public static ShareHandler createHandler(int type) {
        enabled = true;
        try {
            switch (type) {
                case TYPE_1:
                    return new ShareViaPackage(SharePackages.twitterPackage);
                case TYPE_2:
                    return new ShareViaPackage(SharePackages.whatsAppPackage);
                case TYPE_3:
                    return new EmailShareHandler();
                case TYPE_4:
                    return new ShareToAppEHandler();
                case TYPE_6:
                    return new ShareToAppOneHandler();

                case TYPE_7:
                    return new ShareViaPackage(SharePackages.flipboardPackage);
                case TYPE_8:
                    return new ShareViaPackage(SharePackages.viberPackage);
                case TYPE_9:
                    return new ShareViaPackage(SharePackages.messagesPackage);
                case TYPE_10:
                    return new ShareViaPackage(SharePackages.instagramPackage);
                case TYPE_11:
                    return new ShareToAppGHandler();
                case TYPE_12:
                    return new ShareViaPackage(SharePackages.telegramPackage);
                case TYPE_13:
                    return new ChooserShareHandler();
                default:
                    break;
            }
        } catch (Exception e) {
        }
        // An exception thrown while building any handler is swallowed above, so the caller gets
        // null just as for an unknown type and must check for null before sharing.
        return null;
    }
}
