/*
 * Runs shell commands by starting su or sh, writing each command as a line to its standard input,
 * ending with exit and waiting for the exit code; output can also be collected. hasRootAccess
 * builds on this by running an echo through su and treating exit code 0 as root access. The result
 * is a CommandResult holding the exit code and the collected output and error text. The exit code
 * is -1 when no commands are given or the shell cannot be started or waited for.
 */
package com.obdevo.tv.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ShellUtils {  
    /**
      * 检查手机是否ROOT
      */
    public static boolean hasRootAccess() {
        boolean retval = false;
        try {
            // Output is not collected because only the exit code matters. If su cannot be started,
            // exec fails inside execShellCommands, the exit code stays -1 and the answer is false.
            // Any exception here also gives false.
            CommandResult ret = execShellCommandWithOutput("echo root", true, false);
            if (ret.exitCode == 0) {
                retval = true;
            }
        } catch (Exception e) {
        }
        return retval;
    }
 
    /**
      * 执行shell命令
      * @param command
      * @param isRoot 是否使用root权限
      * @return 命令结果
      */
    public static CommandResult execShellCommand(String command, boolean isRoot) {
        // Always collects output.
        return execShellCommands(new String[] { command }, isRoot, true);
    }
    
    public static CommandResult execShellCommandWithOutput(String command, boolean isRoot, boolean needResultMsg) {
        return execShellCommands(new String[] { command }, isRoot, needResultMsg);
    }
 
    /**
     * 执行shell命令
     * @param commands 命令字符串数组
     * @param isRoot 是否使用root权限
     * @return 命令结果
     */
    public static CommandResult execShellCommands(String[] commands, boolean isRoot,
            boolean needResultMsg) {
        // 结果值，默认-1
        int result = -1;
        // 没有命令，返回
        if (commands == null || commands.length == 0) {
            // No process is started, and both messages are null.
            return new CommandResult(result, null, null);
        }
 
        Process process = null;
        DataOutputStream os = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
 
        try {
            // 获取ROOT权限
            if (isRoot) {
                // su runs every command with root rights; sh runs them as the app.
                process = Runtime.getRuntime().exec("su");
            } else {
                process = Runtime.getRuntime().exec("sh");
            }
 
            // 输入命令
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                // Null entries are skipped, so an array of only nulls still starts a shell that
                // just exits.
                if (command == null) {
                    continue;
                }
                // The command is encoded with the platform default charset.
                os.write(command.getBytes());
                os.writeBytes("\n");
                os.flush();
            }
            // 追加exit命令
            os.writeBytes("exit\n");
            os.flush();
            // 需要结果
            if(needResultMsg){
                // 正常结果
                successMsg = new StringBuilder();
                // 错误结果
                errorMsg = new StringBuilder();
                // The streams are read before the exit code is taken, so a long output cannot fill
                // the pipe and stall the shell. Lines are joined without separators, so line breaks
                // are lost.
                successResult = new BufferedReader(
                        new InputStreamReader(process.getInputStream()));
                errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                String tmp;
                while ((tmp = successResult.readLine()) != null) {
                    successMsg.append(tmp);
                }
                while ((tmp = errorResult.readLine()) != null) {
                    errorMsg.append(tmp);
                }
            }
            // 获取返回值
            result = process.waitFor();
        } catch (IOException ioe) {
            // 忽略IO异常
        } catch (Exception e) {
            // Other exceptions, such as an interrupted waitFor, are reported and also leave the
            // result at -1.
            ErrorReporter.reportIfEnabled(e);
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (successResult != null) {
                    successResult.close();
                }
                if (errorResult != null) {
                    errorResult.close();
                }
            } catch (IOException e) {
                ErrorReporter.reportIfEnabled(e);
            }
            if (process != null) {
                // The process is destroyed even after a normal exit, once its streams are closed.
                process.destroy();
            }
        }
        // The messages are null when output was not requested or the run failed before reading
        // began.
        return new CommandResult(result, successMsg == null ? null : successMsg.toString(),
                errorMsg == null ? null : errorMsg.toString());
    }
}
