/*
 * Scans the running app processes for one that has the given name and foreground importance.
 */
package cn.galtatro.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;

import java.util.List;

public class Utils
{
	/** True when the process named packageName runs in the foreground. */
	public static boolean isAppOnForeground(ActivityManager am, String packageName)
	{
		List<RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		// A null process list counts as not in the foreground.
		if (processes == null)
			return false;
		for (RunningAppProcessInfo process : processes)
		{
			// Importance must equal foreground exactly.
			if (process.processName.equals(packageName)
					&& process.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
				return true;
		}
		return false;
	}
}
