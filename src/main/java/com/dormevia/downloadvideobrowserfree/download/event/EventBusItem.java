/*
 * Wraps one object of any type as an event's payload, held in a final field set once by the
 * constructor.
 */
package com.dormevia.downloadvideobrowserfree.download.event;

public class EventBusItem extends Object {
    public final Object payload;

    public EventBusItem(Object payload) {
        super();
        this.payload = payload;
    }
}
