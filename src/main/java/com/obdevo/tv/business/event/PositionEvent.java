/*
 * Carries one int position, fixed at construction and read only through getPosition.
 */
package com.obdevo.tv.business.event;

public class PositionEvent extends  BaseEvent{

    private int position;

    public PositionEvent(int i) {
        this.position = i;
    }
    public int getPosition() {
        return position;
    }
}
