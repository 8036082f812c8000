// Stand-in for the store's sign-in SDK (not served by any registry): a logged-in account.
package com.appchina.usersdk;

public class Account {
	public long userId;
	public String ticket;
}
