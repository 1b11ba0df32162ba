package com.ixtavex.dazoppy.data.event;

/** Posted when the prices have to be loaded again. */
public class RefreshPriceEvent {
}
