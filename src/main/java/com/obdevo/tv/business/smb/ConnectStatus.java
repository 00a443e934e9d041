/*
 * Outcome of a listing, chosen by ListFilesTask from the exception it caught.
 */
package com.obdevo.tv.business.smb;

public enum ConnectStatus {
    AuthError,
    CannotConnect,
    Success
}
