package com.ixtavex.dazoppy.data.event;

/** Posted when the business mode has to be loaded again. */
public class BusinessModeEvent {
}
