// Stand-in for the Kochava tracker's InstallAttributionApi (the install attribution, as raw JSON).
package com.kochava.tracker.attribution;

import org.json.JSONObject;

public interface InstallAttributionApi {
    JSONObject getRaw();
}
