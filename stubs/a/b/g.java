// Stand-in for jcifs.netbios.NbtAddress (final, so wrapped) under its shrunk name.
package a.b;

import java.net.UnknownHostException;

import jcifs.netbios.NbtAddress;

public class g {

    private final NbtAddress address;

    private g(NbtAddress address) {
        this.address = address;
    }

    /** getByName */
    public static g a(String host) throws UnknownHostException {
        return new g(NbtAddress.getByName(host));
    }

    /** isGroupAddress */
    public boolean i() throws UnknownHostException {
        return address.isGroupAddress();
    }

    /** isActive */
    public boolean j() throws UnknownHostException {
        return address.isActive();
    }

    /** getHostName */
    public String k() {
        return address.getHostName();
    }

    /** getHostAddress */
    public String m() {
        return address.getHostAddress();
    }
}
