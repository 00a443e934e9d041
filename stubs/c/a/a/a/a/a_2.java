// Stand-in for commons-compress org.apache.commons.compress.archivers.ArchiveException under its
// shrunk name.
package c.a.a.a.a;

import org.apache.commons.compress.archivers.ArchiveException;

public class a_2 extends ArchiveException {

    public a_2(String message) {
        super(message);
    }
}
