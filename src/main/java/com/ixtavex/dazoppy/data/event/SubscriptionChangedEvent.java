package com.ixtavex.dazoppy.data.event;

/** Posted when the user's subscription info has been updated. */
public class SubscriptionChangedEvent {
}
