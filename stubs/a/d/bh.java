// Stand-in for jcifs.smb.SmbFileOutputStream under its shrunk name.
package a.d;

import java.io.IOException;

import jcifs.smb.SmbFileOutputStream;

public class bh extends SmbFileOutputStream {

    public bh(be file) throws IOException {
        super(file);
    }
}
