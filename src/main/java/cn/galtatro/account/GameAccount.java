/*
 * Bridges a game to the appchina user SDK and a fentenix payment request, and reports results back
 * through IAccountCallback. Callers first pass an Activity and callback to Init, then fill the
 * shared infoList through SetExtInfo, which Login and Pay read later. Login runs a splash, then
 * the login activity, and on success creates and shows the floating toolbar. onResume and onPause
 * show or hide that toolbar. Pay turns the stored price into a ware id, signs the request, and
 * hands the result to PayActivity through a static field.
 */
package cn.galtatro.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import cn.galtatro.pay.PayActivity;
import cn.galtatro.pay.PayConstant;

import com.appchina.model.ErrorMsg;
import com.appchina.model.LoginErrorMsg;
import com.appchina.usersdk.Account;
import com.appchina.usersdk.AccountCenterListener;
import com.appchina.usersdk.AccountManager;
import com.appchina.usersdk.CallBackListener;
import com.appchina.usersdk.SplashListener;
import com.appchina.usersdk.YYHToolBar;
import com.fentenix.mpay.tools.PayRequest;

import java.util.HashMap;

/**
 * Wraps the appchina user SDK login, toolbar and account center, and the fentenix payment request.
 * Results go back through IAccountCallback.
 */
public class GameAccount
{
	/**
	 * Implemented by the caller. OnTouchLoginErr is raised when Login is called without Thread set
	 * to Main. OnAccountLogin carries the login result, a description and a "uid=...&ticket=..."
	 * string on success.
	 */
	public interface IAccountCallback
	{
		public void OnTouchLoginErr();
		public void OnAccountLogin(boolean bSucc, String strDesc, String strLoginInfo);		
	}
	
	/**
	 * Key/value store filled by SetExtInfo. It is read by Login ("Thread") and by Pay ("back_url",
	 * "price", "orderID", "iapID"). A repeated key overwrites the earlier value.
	 */
	private HashMap<String, String> infoList = new HashMap<String, String>();
	/**
	 * Stays null until a login succeeds, so onResume, onPause and OpenCenter's logout handler all
	 * check for null first.
	 */
	private YYHToolBar mYyhToolBar = null;
	boolean bLogin = false;
	Activity context = null;
	IAccountCallback accountCB = null;
	
	public GameAccount()
	{
	}
	
	/**
	 * The callback and Activity must be set before anything else, since every SDK call and
	 * callback uses them. A failed network check only shows its dialog; Init continues either way.
	 */
	public void Init(Activity con, IAccountCallback accCB)
	{
		accountCB = accCB;
        context = con;
        if (checkNetwork())
        {
        }
	}
	
	public void Release()
	{
	}
	
    public void onResume()
    {
    	if (mYyhToolBar != null)
    		mYyhToolBar.show();
    }
    
    public void onPause()
    {
    	if (mYyhToolBar != null)
    		mYyhToolBar.hide();
    }
    	
    public void SetExtInfo(String key, String val)
    {
    	infoList.put(key, val);
    }
    
    public void Login()
	{
		// Only the manager's Login sets Thread to Main around this call. If Thread is unset or
		// "Touch", no SDK dialog opens and the caller is told through OnTouchLoginErr instead.
		if (infoList.get("Thread") != "Main") //Cannot show dialog in a touch-thread(not main thread)
		{
			accountCB.OnTouchLoginErr();
		}
		else
		{
		// The login activity is opened only from the splash's onAnimOver, so the two screens
		// appear in sequence.
		AccountManager.openYYHSplash(context, 0, 500, new SplashListener()
		{
			@Override
			public void onAnimOver()
            {
            	AccountManager.openYYHLoginActivity(context, 0, new CallBackListener()
				{
					@Override
					public void onError(Activity activity, ErrorMsg error)
					{
					}

					@Override
					public void onLoginError(Activity activity, LoginErrorMsg error)
					{
						// On failure the SDK activity is closed before reporting, and the empty
						// desc and info strings tell the caller that no credentials came back.
						activity.finish();
						accountCB.OnAccountLogin(false, "", "");
					}

					@Override
					public void onLoginSuccess(Activity activity, Account account)
					{
						// The toolbar is created only after a successful login; its logout handler
						// finishes the game Activity itself.
						mYyhToolBar = new YYHToolBar(context, 2, 0, 1, false, new AccountCenterListener()
						{
							public void onLogout()
							{
								context.finish();
							}
						});
						if (mYyhToolBar != null)
			        	    mYyhToolBar.show();
						
						//appchina SDK
						String loginInfo = "uid=" + account.userId + "&ticket=" + account.ticket;
						// For example, userId 42 and ticket abc give "uid=42&ticket=abc".
						accountCB.OnAccountLogin(true, "", loginInfo);
						activity.finish();
					}
				});
            }
		});
		}
	}
    
    public void OpenCenter()
    {
		// Logging out from the account center only hides the toolbar and leaves the Activity
		// running.
		AccountManager.openYYHAccountCenter(context, 1, false, new AccountCenterListener()
        {
            public void onLogout() 
            {
                if (mYyhToolBar != null)
            	    mYyhToolBar.hide();
            }
        });
    }

    public void Pay()
    {
        PayRequest payRequest = new PayRequest();
        
        payRequest.addParam("notifyurl", infoList.get("back_url")); //游戏的支付回调地址url
        payRequest.addParam("quantity", 1); //购买数量
        payRequest.addParam("appid", "YOUR_APP_ID");
        // Price must already be stored as a decimal string; if it is missing or not numeric,
        // parseInt throws and no request is sent.
        int price = Integer.parseInt(infoList.get("price"));
        int waresid = 1;
        // Maps whole-unit prices to ware ids 1 to 9, so 50 gives waresid 3. Any price not listed
        // keeps the default of 1.
        switch (price)
        {
        	case 10:
        		waresid = 1;	        		
	        	break;
        	case 20:
        		waresid = 2;	        		
	        	break;
        	case 50:
        		waresid = 3;	        		
	        	break;
        	case 100:
        		waresid = 4;	        		
	        	break;  
        	case 200:
        		waresid = 5;	        		
	        	break;
        	case 500:
        		waresid = 6;	        		
	        	break;
        	case 1000:
        		waresid = 7;	        		
	        	break;
        	case 2000:
        		waresid = 8;	        		
	        	break;
        	case 5000:
        		waresid = 9;     		
	        	break;
        }
        
        payRequest.addParam("waresid", waresid);
        payRequest.addParam("exorderno", infoList.get("orderID"));
        // Sent in hundredths, so a price of 50 goes out as 5000.
        payRequest.addParam("price", price * 100);		    		
        payRequest.addParam("cpprivateinfo", infoList.get("iapID")); //填写商品id
       
        //获取请求参数
        String paramUrl=payRequest.genSignedUrlParamString("YOUR_APP_KEY"); 
        // PayActivity reads the signed string from this static field, so it must be assigned
        // before the Intent starts.
        PayConstant.paramUrl=paramUrl;
		
		//跳转到支付页面
		Intent intent = new Intent(context,PayActivity.class);
		context.startActivity(intent);
    }
    
    public boolean DoExit()
    {
    	return true;
    }
    
    public void OnExit()
    {
    	
    }
    
    /**
     * Returns false and shows a dialog when no network is found. The dialog either opens system
     * settings or ends the process; the caller gets false at once, before the user chooses.
     */
    public boolean checkNetwork()
    {
        boolean isAvailable = true;
        if (!APNUtil.isNetworkAvailable(context))
        {
        	AlertDialog.Builder ab = new AlertDialog.Builder(context);
            ab.setMessage("网络未连接,请设置网络");
            ab.setPositiveButton("设置", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    Intent intent = new Intent("android.settings.SETTINGS");
                    context.startActivityForResult(intent, 0);
                }
            });
            ab.setNegativeButton("退出", new DialogInterface.OnClickListener()
            {
                @Override
				public void onClick(DialogInterface dialog, int which)
                {
                    System.exit(0);
                }
            });
            ab.show();

            isAvailable = false;
        }
        return isAvailable;
    }
}
