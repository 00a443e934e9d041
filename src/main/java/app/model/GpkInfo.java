package app.model;

/**
 * What a package's manifest says about it (see ApkManifestReader).
 */
public class GpkInfo {
	private String cpuType;
	private int sdkVersion;
	private String screenDensity;
	private long apkCrc32;
	private String copyPath;
	private String appName;
	private long appSize;
	private String packageName;
	private String versionName;
	private String gpkVersion;

	public void setCpuType(String cpuType) {
		this.cpuType = cpuType;
	}

	public int getSdkVersion() {
		return sdkVersion;
	}

	public void setSdkVersion(int sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public void setScreenDensity(String screenDensity) {
		this.screenDensity = screenDensity;
	}

	public long getApkCrc32() {
		return apkCrc32;
	}

	public void setApkCrc32(long apkCrc32) {
		this.apkCrc32 = apkCrc32;
	}

	/** Where the data goes, relative to the storage root. */
	public String getCopyPath() {
		return copyPath;
	}

	public void setCopyPath(String copyPath) {
		this.copyPath = copyPath;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public long getAppSize() {
		return appSize;
	}

	public void setAppSize(long appSize) {
		this.appSize = appSize;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public void setGpkVersion(String gpkVersion) {
		this.gpkVersion = gpkVersion;
	}
}
