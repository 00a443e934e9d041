/*
 * Carries one SwitchState value in a public field set at construction.
 */
package com.obdevo.tv.business.event;

public class StateEvent extends BaseEvent {
    public SwitchState state;

    public StateEvent(SwitchState state) {
        this.state = state;
    }
}
