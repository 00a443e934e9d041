// Stand-in for jcifs.smb.SmbFileInputStream under its shrunk name: wraps the real stream, and an
// error while opening it comes out as bd.
package a.d;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFileInputStream;

public class bg extends FilterInputStream {

    public bg(be file) {
        super(open(file));
    }

    private static InputStream open(be file) {
        try {
            return new SmbFileInputStream(file);
        } catch (SmbException e) {
            throw be.wrap(e);
        } catch (IOException e) {
            throw new bd(e);
        }
    }
}
