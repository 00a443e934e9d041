// Stand-in for jcifs.smb.SmbFile under its shrunk name: the real SmbFile (jcifs 1.3.17) with the
// shrunk method names handing on to the real ones. SmbException comes out as bd, or x when the
// server refuses the login.
package a.d;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import jcifs.smb.NtlmPasswordAuthentication;
import jcifs.smb.SmbAuthException;
import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

public class be extends SmbFile {

    public be(String url, NtlmPasswordAuthentication auth) throws MalformedURLException {
        super(url, auth);
    }

    public be(URL url, NtlmPasswordAuthentication auth) {
        super(url, auth);
    }

    static bd wrap(SmbException e) {
        return e instanceof SmbAuthException ? new x(e) : new bd(e);
    }

    @Override
    public void connect() throws IOException {
        try {
            super.connect();
        } catch (SmbAuthException e) {
            throw new x(e);
        }
    }

    /** getName */
    public String j() {
        return getName();
    }

    /** getParent */
    public String k() {
        return getParent();
    }

    /** getPath */
    public String l() {
        return getPath();
    }

    /** getCanonicalPath */
    public String n() {
        return getCanonicalPath();
    }

    /** exists */
    public boolean s() {
        try {
            return exists();
        } catch (SmbException e) {
            throw wrap(e);
        }
    }

    /** canWrite */
    public boolean u() {
        try {
            return canWrite();
        } catch (SmbException e) {
            throw wrap(e);
        }
    }

    /** isDirectory */
    public boolean v() {
        try {
            return isDirectory();
        } catch (SmbException e) {
            throw wrap(e);
        }
    }

    /** lastModified */
    public long w() {
        try {
            return lastModified();
        } catch (SmbException e) {
            throw wrap(e);
        }
    }

    /** listFiles, each child as a be with the same credentials */
    public be[] x() {
        try {
            SmbFile[] files = listFiles();
            be[] children = new be[files.length];
            for (int i = 0; i < files.length; i++) {
                children[i] = new be(files[i].getURL(), (NtlmPasswordAuthentication) files[i].getPrincipal());
            }
            return children;
        } catch (SmbException e) {
            throw wrap(e);
        }
    }

    /** delete */
    public void B() {
        try {
            delete();
        } catch (SmbException e) {
            throw wrap(e);
        }
    }

    /** length */
    public long C() {
        try {
            return length();
        } catch (SmbException e) {
            throw wrap(e);
        }
    }

    /** mkdirs */
    public void E() {
        try {
            mkdirs();
        } catch (SmbException e) {
            throw wrap(e);
        }
    }

    /** setLastModified */
    public void b(long time) {
        try {
            setLastModified(time);
        } catch (SmbException e) {
            throw wrap(e);
        }
    }
}
