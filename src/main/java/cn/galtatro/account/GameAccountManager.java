/*
 * Connects the game's named native methods, registered through KUtil, to a GameAccount and sends
 * login results back as the IF_OnLogin method. Init must run first: it binds the Activity,
 * initialises GameAccount with this object as its callback, and registers the handlers. Each
 * handler reads its arguments from a ByteArray in a fixed order, stores them as ext info, then
 * calls GameAccount; each returns an empty ByteArray. Lifecycle calls are forwarded to
 * GameAccount, and UI requests go to GameAct's handler as numbered messages.
 */
package cn.galtatro.account;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import cn.galtatro.cos.GameAct;
import cn.galtatro.cos.KUtil;
import cn.galtatro.tgf.yyh.R;
import cn.galtatro.util.ByteArray;
import cn.galtatro.util.Utils;

public class GameAccountManager implements GameAccount.IAccountCallback 
{
	Activity context = null;
	GameAccount gameAcc = new GameAccount();

	/**
	 * Registration happens here, so none of the IF_ names are handled before Init runs.
	 */
	public void Init(Activity act)
	{
		context = act;
		gameAcc.Init(act, this);
		//Register methods
        KUtil.RegisterMethod("IF_SetExtInfo", new KUtil.IMethodCallback()
        {
			@Override
        	public ByteArray DoMethod(ByteArray dat)
        	{
 	        	// The key and value must be written by the sender as two UTF strings in this
 	        	// order. The IF_AccountRecharge handler does not set back_url, so it has to be
 	        	// sent this way before a recharge.
 	        	String key = dat.readUTF();
 	        	String val = dat.readUTF();
 	        	gameAcc.SetExtInfo(key, val);
 	        	
 	        	return new ByteArray();
        	}        	
        });

        KUtil.RegisterMethod("IF_AccountLogin", new KUtil.IMethodCallback()
        {
			@Override
        	public ByteArray DoMethod(ByteArray dat)
        	{
 	        	// This path does not set Thread to Main. Unless Thread still holds Main,
 	        	// GameAccount.Login reports OnTouchLoginErr instead of opening the login screens.
 	        	gameAcc.SetExtInfo("AppName", context.getString(R.string.app_name));
 	        	 	        	
 	        	gameAcc.Login();
 	        	
 	        	return new ByteArray();
        	}        	
        });
        
        KUtil.RegisterMethod("IF_AccountOpen", new KUtil.IMethodCallback()
        {
			@Override
        	public ByteArray DoMethod(ByteArray dat)
        	{
 	        	gameAcc.OpenCenter();
 	        	return new ByteArray();
        	}        	
        });
                
        KUtil.RegisterMethod("IF_AccountRecharge", new KUtil.IMethodCallback()
        {
			@Override
        	public ByteArray DoMethod(ByteArray dat)
        	{
 	        	// The read order must match the sender: three UTF strings, then an int.
 	        	String orderID = dat.readUTF();
 	        	String iapID = dat.readUTF();
 	        	String proName = dat.readUTF();
 	        	int price = dat.readInt();
 	        	
            	gameAcc.SetExtInfo("orderID", orderID);
            	gameAcc.SetExtInfo("iapID", iapID);
 	        	gameAcc.SetExtInfo("proName", proName);
 	        	// Stored as text because ext info holds only strings; Pay parses it back, so 50
 	        	// becomes "50" and then 50 again.
 	        	gameAcc.SetExtInfo("price", String.valueOf(price));

            	gameAcc.Pay();
            	
 	        	return new ByteArray();
        	}        	
        });      
     
        KUtil.RegisterMethod("IF_AccountOpenBBS", new KUtil.IMethodCallback()
        {
			@Override
        	public ByteArray DoMethod(ByteArray dat)
        	{
 	        	return new ByteArray();
        	}        	
        });
        
        KUtil.RegisterMethod("IF_AccountGMPage", new KUtil.IMethodCallback()
        {
			@Override
        	public ByteArray DoMethod(ByteArray dat)
        	{
 	        	return new ByteArray();
        	}        	
        });
        
        KUtil.RegisterMethod("IF_AccountPausePage", new KUtil.IMethodCallback()
        {
			@Override
        	public ByteArray DoMethod(ByteArray dat)
        	{
 	        	return new ByteArray();
        	}        	
        });        
	}
	
	public void Release()
	{
		gameAcc.Release();
	}
	
    /**
     * Sets Thread to Main just for the length of this call, then back to Touch. Only this entry
     * opens the SDK dialogs directly.
     */
    public void Login()
	{
	    gameAcc.SetExtInfo("Thread", "Main");
		gameAcc.Login();
		gameAcc.SetExtInfo("Thread", "Touch");
	}
	
	@Override
	public void OnAccountLogin(boolean result, String msg, String token)
	{
    	// Serialised as boolean, message, token, so the receiver of IF_OnLogin must read the
    	// fields in that order.
    	ByteArray ar = new ByteArray();
    	ar.writeBoolean(result);
    	ar.writeUTF(msg);
    	ar.writeUTF(token);
    	KUtil.DoMethod("IF_OnLogin", ar);       		
	}
	
	@Override
	public void OnTouchLoginErr()
	{
		// Passes the login request to GameAct's handler as message 13 rather than showing dialogs
		// from the current thread.
		GameAct.instance.mHandler.sendEmptyMessageDelayed(13, 0);
	}
	
	public void OnInitCB() {
		Log.d("--------","Nd channel has initialized");
		GameAct.instance.mHandler.sendEmptyMessageDelayed(11, 0);
	}
	
	public void OnOpenWebView(String url)
	{
		// The URL is stored in GameAct's static field before message 9 is posted, so the handler
		// can find it.
		GameAct.webviewUrl = url;
		GameAct.instance.mHandler.sendEmptyMessageDelayed(9, 0);
	}
    
    public boolean DoExit()
    {
    	return gameAcc.DoExit();
    }
    
    public void OnExit()
    {
    	gameAcc.OnExit();
    }
	
    public void onResume()
    {
    	gameAcc.onResume();
    }
    
    public void onPause()
    {
    	gameAcc.onPause();
    }
    
	public void onStop()
	{
    	if (!Utils.isAppOnForeground((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE), context.getPackageName()))
    		;
	}
}
