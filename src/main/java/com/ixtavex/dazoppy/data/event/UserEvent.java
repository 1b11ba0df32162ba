package com.ixtavex.dazoppy.data.event;

/** Posted about the user. */
public class UserEvent {
}
