/*
 * Carries a list of ApkItem entries; the constructor keeps the caller's list reference.
 */
package com.obdevo.tv.business.event;

import com.obdevo.tv.view.model.ApkItem;

import java.util.List;

public class ListEvent extends BaseEvent
{

    public List<ApkItem>  items;


    public ListEvent (List<ApkItem> items) {
        this.items = items;
    }

}
