package com.obdevo.tv.system.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obdevo.tv.business.event.EventPoster;
import com.obdevo.tv.business.event.InstallAction;
import com.obdevo.tv.business.event.InstallEvent;
import com.obdevo.tv.util.ErrorReporter;

/**
 * 接受应用安装/卸载广播. Posts an InstallEvent for each added, replaced or removed package;
 * BackgroundService registers it.
 */
public class PackageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			String packageName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
			InstallAction action = Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())
					? InstallAction.UnInstall : InstallAction.Install;
			EventPoster.postEvent(new InstallEvent(packageName, action));
		} catch (Throwable e) {
			ErrorReporter.reportError(e);
		}
	}

}
