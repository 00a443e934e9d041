package gpklib.install;

import java.io.File;

/**
 * Callbacks of {@link GpkExtractor}; they arrive on its worker thread.
 */
public interface GpkListener {
	int ERROR_NOT_FOUND = 0x100001;
	int ERROR_NO_SPACE = 0x100002;
	int ERROR_SYSTEM_TOO_LOW = 0x100003;
	int ERROR_DAMAGED = 0x100004;
	int ERROR_OTHER = 0x110000;
	int ERROR_CANCEL = 0x999999;

	void onStart(File gpk);

	/** @param total never 0 */
	void onProgress(File gpk, long done, long total);

	void onComplete(File gpk);

	void onCancel(File gpk);

	void onError(File gpk, int code);
}
