// Stand-in for jcifs.smb.SmbException under its shrunk name; unchecked (the callers' throws
// clauses require it) and carrying the real jcifs exception as its cause.
package a.d;

public class bd extends RuntimeException {

    public bd(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
