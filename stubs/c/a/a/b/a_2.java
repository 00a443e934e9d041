// Stand-in for commons-io org.apache.commons.io.FileUtils under its shrunk name.
package c.a.a.b;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class a_2 {

    /** deleteDirectory */
    public static void b(File directory) throws IOException {
        FileUtils.deleteDirectory(directory);
    }

    /** deleteQuietly */
    public static boolean c(File file) {
        return FileUtils.deleteQuietly(file);
    }

    /** readFileToByteArray */
    public static byte[] d(File file) throws IOException {
        return FileUtils.readFileToByteArray(file);
    }

    /** forceDelete */
    public static void e(File file) throws IOException {
        FileUtils.forceDelete(file);
    }
}
