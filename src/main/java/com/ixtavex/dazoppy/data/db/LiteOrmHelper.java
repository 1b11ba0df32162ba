/*
 * Lazily opens the database file named by DB_NAME on the app context on the first call, then
 * returns that same LiteOrm instance to every later caller.
 */
package com.ixtavex.dazoppy.data.db;

import com.ixtavex.dazoppy.base.App;
import com.litesuits.orm.LiteOrm;

/** The app's one local database. */
public class LiteOrmHelper {

    private static final String DB_NAME = "app_data.db";

    private static LiteOrm liteOrm;

    /**
     * Synchronized so two threads making the first call at once cannot open two instances.
     */
    public static synchronized LiteOrm getInstance() {
        if (liteOrm == null) {
            liteOrm = new LiteOrm(App.getContext(), DB_NAME);
        }
        return liteOrm;
    }
}
