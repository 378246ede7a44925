package com.bj58.quicktohire.model.event;

/**
 * Marker event: the favourite list changed.
 */
public class ListRefreshEvent {
}
