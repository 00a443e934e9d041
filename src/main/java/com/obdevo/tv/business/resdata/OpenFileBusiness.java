package com.obdevo.tv.business.resdata;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.google.gson.Gson;
import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.bean.cddata.OpenFileBean;
import com.obdevo.tv.business.AsyncTaskManager;
import com.obdevo.tv.business.scan.CategoryInfo;
import com.obdevo.tv.business.scan.FileTypes;
import com.obdevo.tv.business.appstore.AppStoreRequest;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.PathUtils;
import com.obdevo.tv.util.http.HttpTask;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;

/**
 * 用于获取打开类型业务
 *
 */
public class OpenFileBusiness extends AsyncTaskManager {
	/**
	 * Built eagerly; the constructor loads the saved bean and then builds the lookup map.
	 */
	private static final OpenFileBusiness instance = new OpenFileBusiness();

	private HashMap<String, OpenFileBean.FileTypeBean> fileTypeMap = new HashMap<String, OpenFileBean.FileTypeBean>();

	OpenFileBean openFileBean;

	private OpenFileBusiness() {
		loadOpenFileBean();
		// Must follow loading, because the map is derived from openFileBean.
		buildFileTypeMap();
	}

	public static OpenFileBusiness getInstance() {
		return instance;
	}

	/**
	 * 更新保存本地的打开方式配置
	 */
	public void fetchOpenFileInfo() {
		// No callback; OpenFileFetcher stores, indexes and saves the result itself.
		execute(new OpenFileFetcher(this), null);
	}

	protected OpenFileBean fetchOpenFileBean(AppStoreRequest request) {
		// A null request is replaced with a fresh one.
		if (request == null) {
			request = new AppStoreRequest();
		}
		OpenFileBean bean;

		try {
			CdDataBusiness cd = CdDataBusiness.getInstance();
			bean = null;
			// The URL comes from CdDataBusiness. Until its list holds "res_open_file", this
			// returns null.
			String url = cd.getResUrl("res_open_file");
			if (TextUtils.isEmpty(url)) {
			} else {
				HttpTask<AppStoreRequest, OpenFileBean> task = new HttpTask<AppStoreRequest, OpenFileBean>();
				bean = task.execute(url, request, new OpenFileTypeToken(this).getType());
			}
		} catch (Exception e2) {
			ErrorReporter.reportIfEnabled(e2);
			bean = null;
		}

		return bean;
	}

	public OpenFileBean.RecommendAppBean getRecommendApp(String extension) {
		OpenFileBean.FileTypeBean typeBean = getFileType(extension);
		List<OpenFileBean.RecommendAppBean> recAppList;
		// A non-null typeBean means openFileBean is set, since the map is only filled from it.
		// Returns null when the extension is unmapped or no app has the type's packageName.
		if (typeBean != null &&
				(recAppList = openFileBean.recAppList) != null &&
				recAppList.size() > 0) {
			for (OpenFileBean.RecommendAppBean recApp : recAppList) {
				if (recApp.packageName.equals(typeBean.packageName)) {
					return recApp;
				}
			}

			return null;
		} else {
			return null;
		}
	}

	public synchronized OpenFileBean.FileTypeBean getFileType(String ext) {
		// Exact, case-sensitive match on the extension string; a null ext gives null.
		return fileTypeMap.get(ext);
	}

	final synchronized void buildFileTypeMap() {
		// A null bean keeps the old map. For duplicate ext entries the later one wins.
		if (openFileBean != null) {
			fileTypeMap.clear();
			List<OpenFileBean.FileTypeBean> fileTypeList = openFileBean.fileTypeList;
            if(fileTypeList != null && fileTypeList.size() > 0){
            	for (OpenFileBean.FileTypeBean fileTypeBean : fileTypeList) {
                    fileTypeMap.put(fileTypeBean.ext, fileTypeBean);
                }
            }
		}
	}

	protected void saveOpenFileBean() {
		FileOutputStream fileOutputStream = null;
		// A null bean writes nothing, so an earlier saved file is kept.
		if (openFileBean == null) {
			Log.e(OpenFileBusiness.class.getSimpleName(), "数据为空,写失败");
		} else {
		    try {
			    fileOutputStream = GlobalApplication.instance.openFileOutput("res_open_file", Context.MODE_PRIVATE);
				fileOutputStream.write(new Gson().toJson(openFileBean).getBytes());
            } catch (Exception e) {
                ErrorReporter.reportIfEnabled(e);
            } finally {
                org.apache.commons.io.IOUtils.closeQuietly(fileOutputStream);
            }
		}
	}

	protected void loadOpenFileBean() {
		FileInputStream fileInputStream = null;
		try {
			fileInputStream = GlobalApplication.instance.openFileInput("res_open_file");
			if (fileInputStream != null) {
				// On failure the error is logged and openFileBean keeps its current value.
				openFileBean = new Gson().fromJson(new InputStreamReader(fileInputStream), new OpenFileRawTypeToken(this).getType());
			}
		} catch (Exception e) {
            Log.e("", "load " + e.getMessage());
		} finally {
			org.apache.commons.io.IOUtils.closeQuietly(fileInputStream);
		}
	}

	public String getMimeTypeByPath(String path) {
		return getMimeTypeByExt(PathUtils.getExtension(path));
	}

	public String getMimeTypeByExt(String ext) {
		String mime = "";
		if (!TextUtils.isEmpty(ext)) {
			{
				OpenFileBean.FileTypeBean typeBean = OpenFileBusiness.getInstance().getFileType(ext);
				if (typeBean != null) {
					mime = typeBean.mime;
				}
				if (TextUtils.isEmpty(mime)) {
					CategoryInfo categoryInfo = FileTypes.getCategoryInfo(ext);
					if (categoryInfo != null) {
						if (FileTypes.isImage(categoryInfo.category)) {
							mime = "image/*";
						} else if (FileTypes.isVideo(categoryInfo.category)) {
							mime = "video/*";
						} else if (FileTypes.isAudio(categoryInfo.category)) {
							mime = "audio/*";
						} else {
							mime = categoryInfo.mime;
						}
					}
				}
			}
			if (TextUtils.isEmpty(mime)) {
				mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
			}
			if (TextUtils.isEmpty(mime)) {
				mime = "";
			}
		}
		return mime;
	}

}
