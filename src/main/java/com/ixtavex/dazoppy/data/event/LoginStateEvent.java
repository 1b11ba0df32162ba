package com.ixtavex.dazoppy.data.event;

/** Posted after the user info is refreshed from the server, with the flag of that refresh. */
public class LoginStateEvent {
    public int flag;

    public LoginStateEvent(int flag) {
        this.flag = flag;
    }
}
