package com.ixtavex.dazoppy.data.event;

/** Posted when a purchase has to be verified again. */
public class PurchaseUpdatedEvent {
}
