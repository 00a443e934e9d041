package com.obdevo.tv.umeng;

/** Unzip statistics (event "zip"). */
public class ZipDef {
    /** Why an unzip failed, key "zip_error". */
    public enum ZipErrorMsg {
        NO_ZIP_FILE, FILE_NOT_FOUND, UNKNOW_ERROR, NO_DISK
    }

    /** Unzip result, key "zip_stauts". */
    public enum ZipStatus {
        SUCCESS, ERROR
    }
}
