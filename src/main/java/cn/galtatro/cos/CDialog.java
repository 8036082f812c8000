/*
 * A borderless dialog built from the mydialog layout, with close, OK and cancel buttons and a
 * content text view. Both constructors inflate the layout and look up its views and window
 * attributes before returning, so every setter can assume those fields are filled. Callers style
 * it, then open it with showDialog and close it with closeDialog.
 */
package cn.galtatro.cos;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galtatro.tgf.yyh.R;

public class CDialog {
	private static final int R_LAYOUT_MAIN = R.layout.mydialog;
	private static final int R_STYLE_NOBORDER = R.style.noborder;
	private static final int R_CLOSE = R.id.close;
	private static final int R_CANCEL = R.id.cancel;
	private static final int R_OK = R.id.ok;
	private static final int R_CONTENT = R.id.content;
	
	private Activity activity;
	private WindowManager.LayoutParams lp;
	private Window win;
	public Button btn_close;
	public Button btn_ok;
	public Button btn_cancel;	
	public TextView text_content;
	private Dialog dialog;
	private LinearLayout.LayoutParams params;

	public CDialog(Activity _activity){
		activity = _activity;
		dialog = new Dialog(activity, R_STYLE_NOBORDER);
		initDialog();
	}
	public CDialog(Activity _activity, String content){
		activity = _activity;
		dialog = new Dialog(activity, R_STYLE_NOBORDER);
		initDialog();
		text_content.setText(content);
	}
	/**
	 * Writes to the window attribute object captured in initDialog; values are in the units the
	 * window manager uses for x and y.
	 */
	public void setPosition(int x, int y){
		lp.x = x; // 新位置X坐标
		lp.y = y; // 新位置Y坐标
	}
	public void setAlpha(float alpha){
		lp.alpha = alpha;
	}
	/**
	 * GONE removes the button from layout entirely, and disabling it also blocks clicks.
	 */
	public void hideBtnClose(){
		btn_close.setEnabled(false);
		btn_close.setVisibility(View.GONE);
	}
	public void setContent(String content){
		text_content.setText(content);
	}
	public void setContent(int resId){
		text_content.setText(resId);
	}
	/**
	 * 使用默认设置
	 */
	public void setDefaultStyle(){
		// Gives the close button a 5 top and 20 right margin, OK 20 on the right, and cancel 20 on
		// the left. Content text becomes black at size 24; the two buttons use size 20.
		setMargins(btn_close, 0, 5, 20, 0);
		setMargins(btn_ok, 0, 0, 20, 0);
		setMargins(btn_cancel, 20, 0, 0, 0);
		setMargins(text_content, 0, 5, 0, 0);
		setTextColor(Color.BLACK);
		setTextSize(24);
		btn_ok.setTextSize(20);
		btn_cancel.setTextSize(20);
	}
	/**
	 * left或者right负数为往外挤、正数为往里收(反之)
	 * @param obj
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	public void setMargins(View obj,int left,int top,int right,int bottom) {
		// The view's layout params must be LinearLayout.LayoutParams, or this cast throws
		// ClassCastException. The params are changed in place and also kept in the params field.
		params = (LinearLayout.LayoutParams) obj.getLayoutParams();
		params.setMargins(left, top, right, bottom);
	}
	public void setTextSize(float size) {
		text_content.setTextSize(size);
	}
	public void setTextColor(int color) {
		text_content.setTextColor(color);
	}

	/**
	 * Views are looked up in the dialog after setContentView, so the layout must define ids close,
	 * ok, cancel and content.
	 */
	private void initDialog(){
		View vDialog = activity.getLayoutInflater().inflate(R_LAYOUT_MAIN, null);

		dialog.setContentView(vDialog);
		btn_close = dialog.findViewById(R_CLOSE);				
		btn_ok = dialog.findViewById(R_OK);
		btn_cancel = dialog.findViewById(R_CANCEL);
		text_content = dialog.findViewById(R_CONTENT);

		win = dialog.getWindow();
		lp = win.getAttributes();
	}
	public void showDialog(){
		dialog.show();
	}
	public void closeDialog(){
		dialog.dismiss();
	}
}
