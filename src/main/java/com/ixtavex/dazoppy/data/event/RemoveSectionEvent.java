package com.ixtavex.dazoppy.data.event;

/** Posted to remove the section (title and row) at a position of a home list. */
public class RemoveSectionEvent {
    public int position;
}
