// Stand-in for the Facebook SDK's FacebookRequestError (why a GraphRequest failed: here, no signed-in user).
package com.facebook;

public final class FacebookRequestError {

    FacebookRequestError() {
    }

    @Override
    public String toString() {
        return "{FacebookRequestError: no user}";
    }
}
