/*
 * Groups fixed string names for file-operation events: the group id, one value per operation
 * (copy, cut, delete, rename), and the keys for count, elapsed time, success result and error
 * code.
 */
package com.obdevo.tv.umeng;

/** 文件操作（复制，移动等） */
public class FileOperateDef {
    public static final String ID = "file_opt1";

    public static final String COPY_ID = "copy";
    public static final String CUT_ID  = "cut";
    public static final String DELETE_ID = "delete";
    public static final String RENAME_ID = "rename";

    /** 文件操作次数 */
    public static final String COUNT_ID = "count";

    /** 文件操作耗时 */
    public static final String TIME_ID  = "time";

    /** 文件操作是否成功 */
    public static final String RESULT_ID = "result";

    /** 文件错误代码 */
    public static final String ERROR_ID = "error";
}
