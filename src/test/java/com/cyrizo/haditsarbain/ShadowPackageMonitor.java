package com.cyrizo.haditsarbain;

import android.content.Context;
import android.os.Handler;
import android.os.UserHandle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host gap, not app code: Robolectric 4.18.1's package manager on SDK 35 refuses
 * registerPackageMonitorCallback, which ShareActionProvider.setShareIntent reaches through
 * ActivityChooserModel. Registering for package changes does nothing here, as on a device where no
 * package changes. Set in robolectric.properties.
 */
@Implements(className = "com.android.internal.content.PackageMonitor", isInAndroidSdk = false)
public class ShadowPackageMonitor {

	@Implementation
	protected void register(Context context, UserHandle user, Handler handler) {
	}
}
