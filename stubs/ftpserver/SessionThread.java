package ftpserver;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for SwiFTP's SessionThread (the library is not published): one FTP control
 * connection. Any user logs in as anonymous; data goes over passive connections only; every
 * path stays inside FtpGlobals' root folder. Commands: USER PASS SYST NOOP TYPE PWD CWD CDUP
 * PASV LIST NLST RETR STOR MKD RMD DELE RNFR RNTO QUIT.
 */
public class SessionThread extends Thread {

    private final FtpLogger log = new FtpLogger(getClass().getName());
    private final Socket socket;
    private Writer out;
    private File root;
    private String cwd = "/";
    private ServerSocket passive;
    private File renameFrom;

    public SessionThread(Socket socket) {
        this.socket = socket;
    }

    @Override
    public void run() {
        try {
            root = FtpGlobals.getChrootDir().getCanonicalFile();
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            reply("220 SwiFTP ready");
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                int space = line.indexOf(' ');
                String command = (space < 0 ? line : line.substring(0, space)).toUpperCase(Locale.US);
                if (!execute(command, space < 0 ? "" : line.substring(space + 1))) {
                    break;
                }
            }
        } catch (IOException e) {
            log.debug("Session ended: " + e);
        } finally {
            cleanup();
        }
    }

    /**
     * False after QUIT.
     */
    private boolean execute(String command, String arg) throws IOException {
        File file;
        switch (command) {
            case "USER":
                reply("331 Send password");
                break;
            case "PASS":
                reply("230 Logged in");
                break;
            case "SYST":
                reply("215 UNIX Type: L8");
                break;
            case "NOOP":
            case "TYPE":
                reply("200 OK");
                break;
            case "PWD":
                reply("257 \"" + cwd + "\"");
                break;
            case "CWD":
            case "CDUP":
                file = resolve(command.equals("CDUP") ? ".." : arg);
                if (file != null && file.isDirectory()) {
                    cwd = virtualPath(file);
                    reply("250 Directory changed");
                } else {
                    reply("550 No such directory");
                }
                break;
            case "PASV":
                closePassive();
                passive = new ServerSocket(0, 1, socket.getLocalAddress());
                int port = passive.getLocalPort();
                reply("227 Entering Passive Mode ("
                        + socket.getLocalAddress().getHostAddress().replace('.', ',') + ","
                        + (port >> 8) + "," + (port & 0xff) + ")");
                break;
            case "LIST":
            case "NLST":
                file = resolve(arg.startsWith("-") ? "" : arg);
                if (file == null || !file.exists()) {
                    reply("550 No such file or directory");
                } else {
                    File[] files = file.isDirectory() ? file.listFiles() : new File[] {file};
                    StringBuilder listing = new StringBuilder();
                    for (File entry : files == null ? new File[0] : files) {
                        listing.append(command.equals("NLST") ? entry.getName() : listLine(entry))
                                .append("\r\n");
                    }
                    transfer(new ByteArrayInputStream(
                            listing.toString().getBytes(StandardCharsets.UTF_8)), null);
                }
                break;
            case "RETR":
                file = resolve(arg);
                if (file == null || !file.isFile()) {
                    reply("550 No such file");
                } else {
                    transfer(new FileInputStream(file), null);
                }
                break;
            case "STOR":
                file = resolve(arg);
                if (file == null || file.isDirectory()) {
                    reply("550 Cannot write there");
                } else {
                    transfer(null, file);
                }
                break;
            case "MKD":
                file = resolve(arg);
                if (file != null && file.mkdir()) {
                    reply("257 \"" + virtualPath(file) + "\" created");
                } else {
                    reply("550 Cannot create directory");
                }
                break;
            case "RMD":
            case "DELE":
                file = resolve(arg);
                if (file != null && !file.equals(root)
                        && (command.equals("RMD") ? file.isDirectory() : file.isFile())
                        && file.delete()) {
                    reply("250 Deleted");
                } else {
                    reply("550 Cannot delete");
                }
                break;
            case "RNFR":
                renameFrom = resolve(arg);
                reply(renameFrom != null && renameFrom.exists() ? "350 Ready for RNTO"
                        : "550 No such file or directory");
                break;
            case "RNTO":
                file = resolve(arg);
                if (renameFrom != null && file != null && !renameFrom.equals(root)
                        && renameFrom.renameTo(file)) {
                    reply("250 Renamed");
                } else {
                    reply("550 Cannot rename");
                }
                renameFrom = null;
                break;
            case "QUIT":
                reply("221 Goodbye");
                return false;
            default:
                reply("502 Command not implemented");
                break;
        }
        return true;
    }

    /**
     * The file an FTP path names, or null when it lies outside the root folder.
     */
    private File resolve(String path) throws IOException {
        File file = (path.startsWith("/") ? new File(root, path)
                : new File(new File(root, cwd), path)).getCanonicalFile();
        return file.equals(root) || file.getPath().startsWith(root.getPath() + File.separator)
                ? file : null;
    }

    private String virtualPath(File file) {
        String path = file.getPath().substring(root.getPath().length());
        return path.isEmpty() ? "/" : path;
    }

    private static String listLine(File file) {
        return (file.isDirectory() ? "drwxr-xr-x" : "-rw-r--r--") + " 1 ftp ftp " + file.length()
                + " " + new SimpleDateFormat("MMM dd HH:mm", Locale.US)
                .format(new Date(file.lastModified())) + " " + file.getName();
    }

    /**
     * Sends source, or receives into target, over the connection opened after PASV.
     */
    private void transfer(InputStream source, File target) throws IOException {
        if (passive == null) {
            if (source != null) {
                source.close();
            }
            reply("425 Use PASV first");
            return;
        }
        reply("150 Opening data connection");
        try (Socket data = passive.accept();
             InputStream in = source != null ? source : data.getInputStream();
             OutputStream dataOut = target != null ? new FileOutputStream(target)
                     : data.getOutputStream()) {
            byte[] buffer = new byte[64 * 1024];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                dataOut.write(buffer, 0, n);
            }
        } catch (IOException e) {
            reply("426 Transfer failed");
            return;
        } finally {
            closePassive();
        }
        reply("226 Transfer complete");
    }

    private void reply(String line) throws IOException {
        out.write(line + "\r\n");
        out.flush();
    }

    private void closePassive() {
        try {
            if (passive != null) {
                passive.close();
            }
        } catch (IOException ignored) {
        }
        passive = null;
    }

    /**
     * Closes the control connection, which ends run().
     */
    public void stopSession() {
        cleanup();
    }

    public void cleanup() {
        closePassive();
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
