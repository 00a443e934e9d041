// Stand-in for commons-io org.apache.commons.io.FilenameUtils under its shrunk name.
package c.a.a.b;

import org.apache.commons.io.FilenameUtils;

public class b_2 {

    /** getExtension */
    public static String c(String fileName) {
        return FilenameUtils.getExtension(fileName);
    }
}
