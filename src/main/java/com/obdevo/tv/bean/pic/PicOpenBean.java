/*
 * Carries a list of picture paths, empty by default, and an index starting at 0 that nothing here
 * checks against the list size.
 */
package com.obdevo.tv.bean.pic;

import java.util.ArrayList;
import java.util.List;

public class PicOpenBean {
    public List<String> paths = new ArrayList<String>();
    public int index;
}
