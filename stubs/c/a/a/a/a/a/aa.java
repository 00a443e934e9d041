// Stand-in for commons-compress ZipArchiveEntry under its shrunk name: wraps the entry the real
// ZipFile made (ZipFile reads only its own entries).
package c.a.a.a.a.a;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;

public class aa {

    final ZipArchiveEntry entry;

    aa(ZipArchiveEntry entry) {
        this.entry = entry;
    }

    public String getName() {
        return entry.getName();
    }

    public boolean isDirectory() {
        return entry.isDirectory();
    }

    public long getSize() {
        return entry.getSize();
    }

    /** getRawName */
    public byte[] g() {
        return entry.getRawName();
    }
}
