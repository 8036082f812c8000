// Stand-in for the store's sign-in SDK (not served by any registry): the end of the splash.
package com.appchina.usersdk;

public interface SplashListener {
	void onAnimOver();
}
