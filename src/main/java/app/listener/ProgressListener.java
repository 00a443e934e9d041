package app.listener;

/**
 * Told each chunk copied while a package is unpacked; asked before each chunk whether to stop.
 */
public interface ProgressListener {
	/** @param size bytes of the chunk just written, not a running total */
	void onProgress(long size);

	boolean isCancelled();
}
