package com.obdevo.tv.util;

/**
 * Exit code and collected output of a shell run (ShellUtils).
 */
public class CommandResult {

    public final int exitCode;
    public final String output;
    public final String error;

    public CommandResult(int exitCode, String output, String error) {
        this.exitCode = exitCode;
        this.output = output;
        this.error = error;
    }
}
