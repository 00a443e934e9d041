// Stand-in for jcifs.smb.SmbAuthException (login refused) under its shrunk name; unchecked like bd.
package a.d;

public class x extends bd {

    public x(Throwable cause) {
        super(cause);
    }
}
