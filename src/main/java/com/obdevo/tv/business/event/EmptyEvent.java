package com.obdevo.tv.business.event;

/**
 * Event carrying no data.
 *
 * */
public class EmptyEvent extends BaseEvent {

    /**
     * Adds nothing beyond BaseEvent, so only the handled flag exists.
     */
    public EmptyEvent(){
        super();
    }
}
