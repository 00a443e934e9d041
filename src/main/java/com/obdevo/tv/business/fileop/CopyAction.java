/*
 * Base for copy tasks. execute refuses a copy onto its own path, then sends directories to
 * copyDirectory and plain files to copyFile, both left to subclasses. Subclasses report progress
 * through totalSize and doneSize, which the ProgressSource getters return. They also keep their
 * open streams in inputStream and outputStream. cancel runs the FileTask cancel first, then closes
 * and clears each stream.
 */
package com.obdevo.tv.business.fileop;

import a.d.bd;

import java.io.Closeable;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * 抽象类，复制
 * 
 */
abstract class CopyAction extends FileTask implements ProgressSource {

    // 总共大小，总共完成大小
    long totalSize;
    long doneSize;

    // IO操作
    Closeable inputStream;
    /**
     * Kept in fields rather than locals so cancel can close them while a copy is under way.
     */
    Closeable outputStream;

    @Override
    public OperationType getOperationType() {
        return OperationType.COPY;
    }

    /*** 获取总大小 */
    @Override
    public long getTotalSize() {
        return totalSize;
    }

    /*** 获取完成大小 */
    @Override
    public long getDoneSize() {
        return doneSize;
    }

    /*** 执行操作 */
    @Override
    public boolean execute(OperationItem task) throws ActionException, IOException {
        // 判断当前路径和目标路径是否相同
        if (task.getSourcePath().equals(task.getTargetPath()))
            return false;
        // 判定是否是文件夹,如果传递进来的是文件夹，按文件夹复制操作；如果传递进来的是文件，按照文件复制操作
        if (task.source.isDirectory) {
            return copyDirectory(task);
        } else {
            return copyFile(task);
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        // 如果输入流不为空的话，关闭输入流
        // 如果输出流不为空的话，关闭输出流
        try {
            if (inputStream != null) {
                inputStream.close();
                // Cleared after closing so a second cancel does not close the same stream again.
                inputStream = null;
                Logger2.debug("close input stream)");
            }

            if (outputStream != null) {
                outputStream.close();
                outputStream = null;
                Logger2.debug("close output stream)");
            }
        } catch (IOException e) {
            Logger2.error("file operation: close stream failed", e.toString());
        }
    }

    /** 复制文件夹 */
    protected abstract boolean copyDirectory(OperationItem task)
            throws bd, MalformedURLException;

    /*** 复制文件 */
    protected abstract boolean copyFile(OperationItem task) throws ActionException,
            IOException;

    /*** 关闭输入流 */
    protected void closeQuietly(Closeable close) {
        if (null != close) {
            try {
                close.close();
            } catch (IOException e) {
                Logger2.error("file operation", "can't close stream.");
            }
        }
    }

   
}
