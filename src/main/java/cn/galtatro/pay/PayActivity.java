/*
 * Initializes the payment SDK when the activity is created and, if PayConstant.paramUrl is
 * non-empty, starts a payment with it. The SDK reports back through an IPayResultCallback: code
 * 1001 runs a signature check with PayRequest.isLegalSign, 1003 and every other code are only
 * logged, and the activity finishes after any result. PayConstant.paramUrl must be set before the
 * activity starts, since onCreate reads it only once.
 */
package cn.galtatro.pay;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.fentenix.mpay.ifmgr.IPayResultCallback;
import com.fentenix.mpay.ifmgr.SDKApi;
import com.fentenix.mpay.tools.PayRequest;

public class PayActivity extends Activity {
    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化
        SDKApi.init(this, 1, "YOUR_APP_ID");
        // With an empty paramUrl no payment starts, and no code here finishes the activity.
        if (!"".equals(PayConstant.paramUrl)) {
            startPay();
        }
    }

    public void startPay() {
        SDKApi.startPay(this, PayConstant.paramUrl, new IPayResultCallback() {

            @Override
            public void onPayResult(int resultCode, String signValue,
                                    String resultInfo) {
                switch (resultCode) {
                    case 1001: // 支付成功
                        Log.e("xx", "signValue = "+signValue);
                        if(signValue == null){
                        	Log.e("xx", "signValue is null ");
                        }
                        // 校验返回签名的合法性
                        String signKey = "MkNGNkU3EhwETpczEgb6XKX1MsE9ArT2TFI1VZr1CEufFkCKWnhIPP8MGMRFXQz3PUoESC8PtlRKISl4X0XFKM4YNSNUFC8jF0KPUI78NNOJXE9nITdTEN93HXIGaxa8UOXUpF3YOGoNksh1LXmrUP6GROmCDRy9";
                        // A true check result is only logged, and a false one leads to no other
                        // action before finish.
                        boolean b = PayRequest.isLegalSign(signValue, signKey);
                        if (b) {
                            Log.e("payexample", "islegalsign: true");
                        }
                        break;
                    case 1003:// 支付取消
                        Log.e("fang", "return cancel");
                        break;
                    default: // 支付失败或错误
                        Log.e("fang", "return Error");
                        break;
                }
                // Runs for every result code, so the activity closes after success, cancel or
                // error alike.
                PayActivity.this.finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        Log.i("PayActivity", "enter onDestroy");
        super.onDestroy();
    }

}
