/*
 * Checked exception that pairs a message with an integer code, which stays 0 when only a message
 * is given.
 */
package app.apk;

public class ErrorCodeException extends Exception {
	private int code;

	public ErrorCodeException(int code, String message) {
		this(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public ErrorCodeException(String message) {
		super(message);
	}

}
