/*
 * Clean group for one running process, holding its pid and the packages it hosts.
 */
package com.obdevo.tv.business.clean.task;

import com.obdevo.tv.business.clean.FileCleanGroup;

import java.util.ArrayList;
import java.util.List;

public class MemoryItem extends FileCleanGroup {

    public int pid;
    public List<String> packages = new ArrayList<String>();
    
    
}
