package com.obdevo.tv.lan;

import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Test fixture, loopback only: Debian samba (SMB1) on 127.0.0.1:445 with an open share "pub" and a
 * share "priv" for user "daemon" (password "secret"); a second smbd on 127.0.0.2 that refuses
 * anonymous access; a NetBIOS node-status responder on 127.0.0.1-3:137 (127.0.0.3 has no SMB
 * server, so it refuses the probe). Runs as root.
 */
final class Samba {

    static final String USER = "daemon";
    static final String PASSWORD = "secret";

    static File root;
    static File pub;
    static File priv;

    private static final List<Process> servers = new ArrayList<Process>();
    private static final List<DatagramSocket> responders = new ArrayList<DatagramSocket>();

    static void start() throws Exception {
        root = Files.createTempDirectory("samba").toFile();
        pub = new File(root, "pub");
        priv = new File(root, "priv");
        pub.mkdirs();
        priv.mkdirs();
        File open = server("open", "127.0.0.1", "restrict anonymous = 0\n  map to guest = Bad User\n"
                + "[pub]\n  path = " + pub + "\n  guest ok = yes\n  read only = no\n  force user = root\n"
                + "[priv]\n  path = " + priv + "\n  valid users = " + USER + "\n  read only = no\n  force user = root\n");
        run("smbpasswd", "-c", open.getPath(), "-s", "-a", USER, PASSWORD + "\n" + PASSWORD + "\n");
        File locked = server("locked", "127.0.0.2", "restrict anonymous = 2\n  map to guest = Never\n"
                + "[data]\n  path = " + priv + "\n  valid users = " + USER + "\n");
        run("smbpasswd", "-c", locked.getPath(), "-s", "-a", USER, PASSWORD + "\n" + PASSWORD + "\n");
        for (String ip : new String[] {"127.0.0.1", "127.0.0.2", "127.0.0.3"}) {
            respond(ip);
        }
        waitForPort("127.0.0.1");
        waitForPort("127.0.0.2");
    }

    static void stop() {
        for (Process p : servers) {
            p.destroy();
            try {
                p.waitFor();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        for (DatagramSocket s : responders) {
            s.close();
        }
        // smbd starts samba-dcerpcd on demand, in a session of its own: end those of this run too.
        ProcessHandle.allProcesses()
                .filter(p -> p.info().commandLine().orElse("").contains(root.getPath() + "/"))
                .forEach(ProcessHandle::destroy);
        servers.clear();
        responders.clear();
        try {
            new ProcessBuilder("rm", "-rf", root.getPath()).start().waitFor();
        } catch (Exception e) {
            // left in /tmp
        }
    }

    /** Writes the smb.conf of one smbd bound to ip:445 with its state in the temp dir, and starts it. */
    private static File server(String name, String ip, String rest) throws Exception {
        File dir = new File(root, name);
        for (String sub : new String[] {"private", "state", "lock", "cache", "pid", "ncalrpc"}) {
            new File(dir, sub).mkdirs();
        }
        File conf = new File(dir, "smb.conf");
        String global = "[global]\n  server min protocol = NT1\n  smb ports = 445\n  interfaces = " + ip + "/8\n"
                + "  bind interfaces only = yes\n  disable netbios = yes\n  server role = standalone server\n"
                + "  passdb backend = tdbsam:" + dir + "/private/passdb.tdb\n"
                + "  private dir = " + dir + "/private\n  state directory = " + dir + "/state\n"
                + "  lock directory = " + dir + "/lock\n  cache directory = " + dir + "/cache\n"
                + "  pid directory = " + dir + "/pid\n  ncalrpc dir = " + dir + "/ncalrpc\n"
                + "  log file = " + dir + "/smbd.log\n  load printers = no\n  printcap name = /dev/null\n"
                + "  disable spoolss = yes\n  " + rest;
        Files.write(conf.toPath(), global.getBytes(StandardCharsets.UTF_8));
        servers.add(new ProcessBuilder("setsid", "smbd", "--foreground", "--no-process-group", "-s", conf.getPath())
                .redirectErrorStream(true).redirectOutput(new File(dir, "out")).start());
        return conf;
    }

    private static void run(String... commandAndInput) throws Exception {
        String input = commandAndInput[commandAndInput.length - 1];
        Process p = new ProcessBuilder(Arrays.copyOf(commandAndInput, commandAndInput.length - 1))
                .redirectErrorStream(true).start();
        p.getOutputStream().write(input.getBytes(StandardCharsets.UTF_8));
        p.getOutputStream().close();
        if (p.waitFor() != 0) {
            throw new IOException(new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static void waitForPort(String ip) throws Exception {
        for (int i = 0; ; i++) {
            try (Socket s = new Socket()) {
                s.connect(new InetSocketAddress(ip, 445), 500);
                return;
            } catch (IOException e) {
                if (i > 50) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    /**
     * Answers NetBIOS node-status queries sent to ip:137 with one active unique name, "LOOP" and
     * the last digit of the address.
     */
    private static void respond(String ip) throws Exception {
        final DatagramSocket socket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName(ip), 137));
        responders.add(socket);
        final byte[] name = String.format("%-15s", "LOOP" + ip.substring(ip.length() - 1)).getBytes(StandardCharsets.US_ASCII);
        Thread thread = new Thread(() -> {
            byte[] buf = new byte[576];
            while (!socket.isClosed()) {
                try {
                    DatagramPacket in = new DatagramPacket(buf, buf.length);
                    socket.receive(in);
                    byte[] out = new byte[12 + 34 + 10 + 1 + 18 + 46];
                    out[0] = buf[0];
                    out[1] = buf[1];
                    out[2] = (byte) 0x84;    // response, authoritative
                    out[7] = 1;              // one answer
                    System.arraycopy(buf, 12, out, 12, 34);   // the queried name
                    int i = 46;
                    out[i + 1] = 0x21;       // NBSTAT
                    out[i + 3] = 0x01;       // IN
                    out[i + 9] = (byte) (1 + 18 + 46);
                    i += 10;
                    out[i++] = 1;            // one name
                    System.arraycopy(name, 0, out, i, 15);
                    out[i + 15] = 0x00;      // workstation
                    out[i + 16] = 0x04;      // active, unique
                    socket.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
                } catch (IOException e) {
                    // closed
                }
            }
        }, "nbstat-" + ip);
        thread.setDaemon(true);
        thread.start();
    }
}
