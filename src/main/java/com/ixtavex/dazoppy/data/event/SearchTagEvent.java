package com.ixtavex.dazoppy.data.event;

/** Posted when the search tags change. */
public class SearchTagEvent {
}
