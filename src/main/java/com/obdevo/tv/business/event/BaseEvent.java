/*
 * Base for bus events; markHandled sets a flag that no method clears.
 */
package com.obdevo.tv.business.event;

public class BaseEvent { // base class of event

    private boolean handled;

    public boolean getHandled() {
        return handled;
    }

    public void markHandled() {
        this.handled = true;
    }
}
