// Stand-in for commons-compress ZipFile under its shrunk name: wraps the real ZipFile and hands
// out its entries as aa.
package c.a.a.a.a.a;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;

public class ai implements Closeable {

    private final ZipFile zip;

    public ai(File file) throws IOException {
        zip = new ZipFile(file);
    }

    public ai(File file, String encoding) throws IOException {
        zip = new ZipFile(file, encoding);
    }

    public ai(String name, String encoding) throws IOException {
        zip = new ZipFile(name, encoding);
    }

    /** getEntries */
    public Enumeration<aa> a() {
        final Enumeration<ZipArchiveEntry> entries = zip.getEntries();
        return new Enumeration<aa>() {
            @Override
            public boolean hasMoreElements() {
                return entries.hasMoreElements();
            }

            @Override
            public aa nextElement() {
                return new aa(entries.nextElement());
            }
        };
    }

    /** getEntry, null when the archive has no such entry */
    public aa a(String name) {
        ZipArchiveEntry entry = zip.getEntry(name);
        return entry == null ? null : new aa(entry);
    }

    /** getInputStream */
    public InputStream a(aa entry) throws IOException {
        return zip.getInputStream(entry.entry);
    }

    @Override
    public void close() throws IOException {
        zip.close();
    }
}
