/*
 * Two-valued on/off state that StateEvent carries to bus subscribers.
 */
package com.obdevo.tv.business.event;

public enum SwitchState {

    ON, OFF;

}
