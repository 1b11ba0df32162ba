/*
 * Checks UserSession's stored login. saveUserInfo keeps the user and the uid from the login
 * answer, and refresh with the app context reloads them, so every assertion made after a refresh
 * reads what was stored rather than what is held in memory. Signing out is setLoggedOut(true)
 * followed by refresh.
 */
package com.ixtavex.dazoppy.core.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.data.bean.AppInfoResponse;
import com.ixtavex.dazoppy.mvc.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    @Before
    public void setUp() {
        UserSession.refresh(App.getContext());
    }

    @Test
    public void aSignedInUserIsSavedAndReadBackWithTheUidOfTheLogin() {
        AppInfoResponse login = new AppInfoResponse();
        login.data = new AppInfoResponse.DataBean();
        login.data.uid = "42";
        UserInfo user = new UserInfo();
        user.email = "a@b.c";

        UserSession.saveUserInfo(login, user);
        UserSession.refresh(App.getContext());

        assertTrue(UserSession.isLoggedIn());
        // assertNotSame shows that the user read back after refresh is a new object rebuilt from
        // storage, not the instance that was passed in.
        assertNotSame(user, UserSession.getUserInfo());
        assertEquals("a@b.c", UserSession.getUserInfo().email);
        assertEquals("42", UserSession.getUserId());
    }

    @Test
    public void signingOutDropsTheSavedUser() {
        UserInfo user = new UserInfo();
        user.email = "a@b.c";
        // The login answer here has no data set; only the user is of interest for sign-out.
        UserSession.saveUserInfo(new AppInfoResponse(), user);

        UserSession.setLoggedOut(true);
        UserSession.refresh(App.getContext());

        assertFalse(UserSession.isLoggedIn());
        // After sign-out getUserInfo still returns an object, so the test checks that its email is
        // null instead of checking the object.
        assertNull(UserSession.getUserInfo().email);
    }
}
