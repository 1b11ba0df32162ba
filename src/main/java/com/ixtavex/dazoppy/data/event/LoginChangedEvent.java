package com.ixtavex.dazoppy.data.event;

/** Posted when the login status changes. */
public class LoginChangedEvent {
}
