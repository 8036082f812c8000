// Stand-in for the billing SDK (not served by any registry): the answer to a pay.
package com.fentenix.mpay.ifmgr;

public interface IPayResultCallback {
	void onPayResult(int resultCode, String signValue, String resultInfo);
}
