/*
 * Holds the URI list sent with an add request: the required URI comes first, followed by any extra
 * entries.
 */
package com.obdevo.tv.business.download.aria;

import java.util.ArrayList;

public class UriList {
    private ArrayList<String> uris = new ArrayList();

    public UriList(String uri) {
        setUris(uri, new String[]{});
    }

    public String[] getUris() {
        return uris.toArray(new String[uris.size()]);
    }

    /**
     * A null primary URI throws IllegalArgumentException; the only caller passes an empty array,
     * so the list always holds exactly one entry.
     */
    private void setUris(String uri, String... me) {
        if (uri == null)
            throw new IllegalArgumentException("URI can't be null!");
        uris.clear();
        uris.add(uri);
        if (me != null) {
            for (String mUri : me) {
                uris.add(mUri);
            }
        }
    }
}
