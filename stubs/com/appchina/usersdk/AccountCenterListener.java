// Stand-in for the store's sign-in SDK (not served by any registry): a logout from the account center.
package com.appchina.usersdk;

public interface AccountCenterListener {
	void onLogout();
}
