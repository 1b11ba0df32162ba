package com.ixtavex.dazoppy.data.event;

/** Posted to remove the item at a position of a movie list. */
public class RemoveItemEvent {
    public int position;
}
