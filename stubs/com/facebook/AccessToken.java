// Stand-in for the Facebook SDK's AccessToken (a signed-in Facebook user). With the login stand-in
// it only exists for a test's own account (LoginManager.setTestProfile), whose profile it carries.
package com.facebook;

import org.json.JSONObject;

public final class AccessToken {
    final JSONObject profile;

    public AccessToken(JSONObject profile) {
        this.profile = profile;
    }
}
