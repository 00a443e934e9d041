// Stand-in for commons-io org.apache.commons.io.IOUtils under its shrunk name.
package c.a.a.b;

import java.io.Closeable;

import org.apache.commons.io.IOUtils;

public class c_2 {

    /** closeQuietly */
    public static void a(Closeable closeable) {
        IOUtils.closeQuietly(closeable);
    }
}
