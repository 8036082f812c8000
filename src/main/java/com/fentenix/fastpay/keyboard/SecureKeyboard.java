/*
 * Builds a numeric password pad in code and shows it in a full-screen PopupWindow over the given
 * activity. A caller constructs it with an activity and a hint, may set an anchor view and a
 * PasswordCallback, and then calls show. show hides the system keyboard, builds the layout, looks
 * the views back up by id into fields, attaches one listener per key and writes a shuffled digit
 * order onto the ten digit keys. The package-private fields (input field, its Editable, callback,
 * popup and keys) are what the listener classes reach through the SecureKeyboard instance passed
 * to them.
 */
package com.fentenix.fastpay.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galtatro.tgf.yyh.R;

import com.fentenix.fastpay.util.DisplayUtil;

import java.lang.reflect.Method;
import java.util.Random;

public final class SecureKeyboard {
	private Activity activity;
	String label;
	/**
	 * The default of 50 is replaced by 3 in the constructor, and show applies the value as a
	 * LengthFilter on the input field.
	 */
	private int maxLength = 50;
	/**
	 * Text prefilled into the field; replaced by the argument to show.
	 */
	private String password = new String();
	/**
	 * Editable behind inputField; it is null until show has run.
	 */
	Editable passwordEditable;
	private String hint = new String();
	
	PasswordCallback callback;
	
	PopupWindow popupWindow;
	/**
	 * Optional; when it is null, show places the popup using the first child of the activity's
	 * content view.
	 */
	private View anchorView;
	private View contentView;
	EditText inputField;
	private Button deleteButton;
	private Button clearButton;
	private Button confirmButton;
	Button keyOne;
	Button keyTwo;
	Button keyThree;
	Button keyFour;
	Button keyFive;
	Button keySix;
	Button keySeven;
	Button keyEight;
	Button keyNine;
	Button keyZero;
	
	
	/**
	 * hint must be non-null because show reads its length; maxLength becomes 3, so the field
	 * accepts at most three typed characters.
	 */
	public SecureKeyboard(Activity activity, String hint) {
		this.activity = activity;
		this.hint = hint;
		this.maxLength = 3;
	}
	
	// Returns the digits 0-9 in random order.
	private static int[] shuffleDigits(){
		Random rand = new Random();
		
		// Every slot starts at 0, so the scan below always finds 0 already present; a zero can
		// only be placed through the hasZero branch.
		int[] randomNoArray = new int[10];
		
		boolean isUnique = false;
		boolean hasZero = false;
		
		// Positions are filled in order, and a drawn digit is kept only if no slot already holds
		// it.
		for (int pos=0; pos<10; pos++){
			boolean searching = true;
			
			// Draws repeat until a digit not yet in the array appears or the first 0 is drawn; for
			// example, with slots holding 7, 0, 3, a draw of 3 matches and the loop draws again,
			// while a draw of 5 passes the scan and is stored.
			while ( searching ){
				int randomNumber = rand.nextInt(10);
				
				// The first zero drawn ends the search and leaves the slot at its default 0.
				if ( randomNumber == 0 && !hasZero ){
					hasZero = true;
					searching = false;
				}
				
				// Scans all ten slots, including unfilled ones that still hold 0; a match breaks
				// with isUnique false, otherwise every comparison sets it true, so it is never
				// stale from an earlier draw.
				for (int no : randomNoArray ){
					if ( randomNumber == no ){
						isUnique = false;
						break;
					}
					else{
						isUnique = true;
					}
				}
				
				if ( isUnique ){
					randomNoArray[pos] = randomNumber;
					// Leaves the while loop directly; searching only ends the loop in the
					// first-zero case.
					break;
				}
			}
		}
		
		return randomNoArray;
	}
	
	public final void setAnchorView (View anchorView) {
		this.anchorView = anchorView;
	}
	
	public final void setCallback (PasswordCallback callback) {
		this.callback = callback;
	}
	
	/**
	 * Builds the view tree, wires it up and displays it; password must be non-null, since its
	 * length is read, and each call creates new views, listeners, a new digit order and a new
	 * PopupWindow.
	 */
	public final void show(String password) {
		this.password = password;
		
		// Hide the system soft keyboard.
		InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// getCurrentFocus returns null when nothing has focus, and then there is no window token
		// to hide the keyboard from.
		final View view = this.activity.getCurrentFocus();
		if ( view != null ) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		
		Activity context = this.activity;
		LinearLayout keyboardLayout = new LinearLayout(context);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Pins the keyboard to the bottom of rootLayout, which the popup sizes to the whole
		// display.
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.setMargins(24, 0, 24, 24);
		ViewGroup.LayoutParams rowParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		keyboardLayout.setPadding(10, 10, 10, 10);
		keyboardLayout.setLayoutParams(layoutParams);
		keyboardLayout.setOrientation(LinearLayout.VERTICAL);
		int[] colors = { Color.parseColor("#91979c"), Color.parseColor("#697076"), Color.parseColor("#2d343c") };
		float cornerRadius = DisplayUtil.dip2px(6.0F, context);
		GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
		background.setShape(GradientDrawable.RECTANGLE);
		background.setStroke(DisplayUtil.dip2px(1.0F, context), Color.parseColor("#212a37"));
		background.setCornerRadius(cornerRadius);
		keyboardLayout.setBackgroundDrawable(background);
		
		TextView title = new TextView(context);
		title.setText("\u4e00\u952e\u652f\u4ed8\u5b89\u5168\u952e\u76d8");
		title.setTextSize(20.0F);
		title.setTextColor(Color.parseColor("#d4dce3"));
		title.setPadding(5, 5, 3, 3);
		keyboardLayout.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		EditText passwordField = new EditText(context);
		passwordField.setHint("\u8bf7\u8f93\u5165\u5bc6\u7801");
		// The same id is read back with findViewById once the tree is built, so both literals must
		// stay equal.
		passwordField.setId(2131230737);
		passwordField.setSingleLine(true);
		passwordField.setTextSize(16.0F);
		// The password variation masks the characters shown in the field.
		passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		keyboardLayout.addView(passwordField, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		LinearLayout firstRow = new LinearLayout(context);
		firstRow.setLayoutParams(rowParams);
		firstRow.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout secondRow = new LinearLayout(context);
		secondRow.setLayoutParams(rowParams);
		secondRow.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout thirdRow = new LinearLayout(context);
		thirdRow.setLayoutParams(rowParams);
		thirdRow.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout fourthRow = new LinearLayout(context);
		fourthRow.setLayoutParams(rowParams);
		fourthRow.setOrientation(LinearLayout.HORIZONTAL);
		
		// The R.dimen values below serve as view ids for the keys.
		Button button0 = new Button(context);
		button0.setId(R.dimen.yyh_center_item_height);
		button0.setText("0");
		button0.setTextSize(20.0F);
		button0.setBackgroundDrawable(KeyBackgroundFactory.createDigitKeyBackground(context));
		// Zero width with weight 1 splits a row equally among its keys, so each of the four keys
		// in the first two rows gets a quarter of the width.
		LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		keyParams.weight = 1.0F;
		keyParams.setMargins(3, 3, 3, 3);
		firstRow.addView(button0, keyParams);
		Button button1 = new Button(context);
		button1.setId(R.dimen.yyh_dialog_width);
		button1.setText("1");
		button1.setTextSize(20.0F);
		button1.setBackgroundDrawable(KeyBackgroundFactory.createDigitKeyBackground(context));
		firstRow.addView(button1, keyParams);
		Button button2 = new Button(context);
		button2.setId(R.dimen.yyh_dialog_width_fu);
		button2.setText("2");
		button2.setTextSize(20.0F);
		button2.setBackgroundDrawable(KeyBackgroundFactory.createDigitKeyBackground(context));
		firstRow.addView(button2, keyParams);
		Button button3 = new Button(context);
		button3.setId(R.dimen.yyh_dialog_content_height);
		button3.setText("3");
		button3.setTextSize(20.0F);
		button3.setBackgroundDrawable(KeyBackgroundFactory.createDigitKeyBackground(context));
		firstRow.addView(button3, keyParams);
		Button button4 = new Button(context);
		button4.setId(R.dimen.yyh_btn_width);
		button4.setText("4");
		button4.setTextSize(20.0F);
		button4.setBackgroundDrawable(KeyBackgroundFactory.createDigitKeyBackground(context));
		Button button5 = new Button(context);
		button5.setId(R.dimen.yyh_btn_height);
		button5.setText("5");
		button5.setTextSize(20.0F);
		button5.setBackgroundDrawable(KeyBackgroundFactory.createDigitKeyBackground(context));
		Button button6 = new Button(context);
		button6.setId(R.dimen.yyh_center_item_width);
		button6.setText("6");
		button6.setTextSize(20.0F);
		button6.setBackgroundDrawable(KeyBackgroundFactory.createDigitKeyBackground(context));
		Button button7 = new Button(context);
		button7.setId(R.dimen.yyh_center_item_content_height);
		button7.setText("7");
		button7.setTextSize(20.0F);
		button7.setBackgroundDrawable(KeyBackgroundFactory.createDigitKeyBackground(context));
		// Keys 4 to 7 are created first and then added together, giving the row order 4, 5, 6, 7.
		secondRow.addView(button4, keyParams);
		secondRow.addView(button5, keyParams);
		secondRow.addView(button6, keyParams);
		secondRow.addView(button7, keyParams);
		Button button8 = new Button(context);
		button8.setId(R.dimen.yyh_dialog_loginarea_margintop);
		button8.setText("8");
		button8.setTextSize(20.0F);
		button8.setBackgroundDrawable(KeyBackgroundFactory.createDigitKeyBackground(context));
		Button button9 = new Button(context);
		button9.setId(R.dimen.yyh_center_item_small_content_height);
		button9.setText("9");
		button9.setTextSize(20.0F);
		button9.setBackgroundDrawable(KeyBackgroundFactory.createDigitKeyBackground(context));
		Button deleteKey = new Button(context);
		deleteKey.setId(R.dimen.yyh_weibosdk_dialog_left_margin);
		deleteKey.setText("\u5220\u9664");
		deleteKey.setTextSize(20.0F);
		deleteKey.setBackgroundDrawable(KeyBackgroundFactory.createFunctionKeyBackground(context));
		thirdRow.addView(button8, keyParams);
		thirdRow.addView(button9, keyParams);
		LinearLayout.LayoutParams wideKeyParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Weight 2 makes a function key twice as wide as a digit key: the third row's weights 1 +
		// 1 + 2 give delete half the row, and clear and confirm each take half of the fourth row.
		wideKeyParams.weight = 2.0F;
		wideKeyParams.setMargins(3, 3, 3, 3);
		thirdRow.addView(deleteKey, wideKeyParams);
		Button clearKey = new Button(context);
		clearKey.setId(R.dimen.yyh_weibosdk_dialog_top_margin);
		clearKey.setText("\u6e05\u7a7a");
		clearKey.setTextSize(20.0F);
		clearKey.setBackgroundDrawable(KeyBackgroundFactory.createFunctionKeyBackground(context));
		Button confirmKey = new Button(context);
		confirmKey.setId(R.dimen.yyh_weibosdk_dialog_right_margin);
		confirmKey.setText("\u786e\u5b9a");
		confirmKey.setTextSize(20.0F);
		confirmKey.setBackgroundDrawable(KeyBackgroundFactory.createFunctionKeyBackground(context));
		fourthRow.addView(clearKey, wideKeyParams);
		fourthRow.addView(confirmKey, wideKeyParams);
		keyboardLayout.addView(firstRow, rowParams);
		keyboardLayout.addView(secondRow, rowParams);
		keyboardLayout.addView(thirdRow, rowParams);
		keyboardLayout.addView(fourthRow, rowParams);
		
		RelativeLayout rootLayout = new RelativeLayout(context);
		rootLayout.setBackgroundDrawable(KeyBackgroundFactory.createPanelBackground());
		rootLayout.addView(keyboardLayout);
		
		// The views are looked up again from contentView by id instead of through the local
		// variables, so each id set above must match the one read below.
		this.contentView = rootLayout;
		this.inputField = this.contentView.findViewById(2131230737);
		// Not focusable, so tapping the field does not give it input focus.
		this.inputField.setFocusable(false);
		// An empty password leaves the field blank, so the hint shows instead.
		if ( this.password.length() > 0 ) {
			this.inputField.setText(this.password);
			this.inputField.setSelection(this.password.length());
		}
		// The filter is set after setText, so it limits later edits, and a prefilled password
		// longer than maxLength is kept in full.
		this.inputField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(this.maxLength) });
		// Keep the system soft keyboard from opening when the field gets focus.
		Class cls = this.inputField.getClass();
		Class[] parameterTypes = { boolean.class };
		// The method is looked up by name at run time; if the lookup or the call throws, the
		// exception is caught and ignored and show continues.
		try {
			Method method = cls.getMethod("setShowSoftInputOnFocus", parameterTypes);
			method.setAccessible(true);
			method.invoke(this.inputField, false);
		} catch (Exception e) {
		}
		this.passwordEditable = this.inputField.getEditableText();
		// A non-empty hint replaces the hint set when the field was created, and an empty one
		// keeps that earlier hint.
		if ( this.hint.length() != 0 ) {
			this.inputField.setHint(this.hint);
		}
		
		this.keyZero = this.contentView.findViewById(R.dimen.yyh_center_item_height);
		this.keyOne = this.contentView.findViewById(R.dimen.yyh_dialog_width);
		this.keyTwo = this.contentView.findViewById(R.dimen.yyh_dialog_width_fu);
		this.keyThree = this.contentView.findViewById(R.dimen.yyh_dialog_content_height);
		this.keyFour = this.contentView.findViewById(R.dimen.yyh_btn_width);
		this.keyFive = this.contentView.findViewById(R.dimen.yyh_btn_height);
		this.keySix = this.contentView.findViewById(R.dimen.yyh_center_item_width);
		this.keySeven = this.contentView.findViewById(R.dimen.yyh_center_item_content_height);
		this.keyEight = this.contentView.findViewById(R.dimen.yyh_dialog_loginarea_margintop);
		this.keyNine = this.contentView.findViewById(R.dimen.yyh_center_item_small_content_height);
		this.deleteButton = this.contentView.findViewById(R.dimen.yyh_weibosdk_dialog_left_margin);
		this.clearButton = this.contentView.findViewById(R.dimen.yyh_weibosdk_dialog_top_margin);
		this.confirmButton = this.contentView.findViewById(R.dimen.yyh_weibosdk_dialog_right_margin);
		
		// Each listener is given this instance, which lets it reach the package-private fields.
		this.keyZero.setOnClickListener(new KeyZeroListener(this));
		this.keyOne.setOnClickListener(new KeyOneListener(this));
		this.keyTwo.setOnClickListener(new KeyTwoListener(this));
		this.keyThree.setOnClickListener(new KeyThreeListener(this));
		this.keyFour.setOnClickListener(new KeyFourListener(this));
		this.keyFive.setOnClickListener(new KeyFiveListener(this));
		this.keySix.setOnClickListener(new KeySixListener(this));
		this.keySeven.setOnClickListener(new KeySevenListener(this));
		this.keyEight.setOnClickListener(new KeyEightListener(this));
		this.keyNine.setOnClickListener(new KeyNineListener(this));
		this.deleteButton.setOnClickListener(new DeleteListener(this));
		this.clearButton.setOnClickListener(new ClearListener(this));
		this.confirmButton.setOnClickListener(new ConfirmListener(this));
		
		// These labels overwrite the ones set during construction, so the key in slot 0 shows
		// randomNoArray[0] and so on, while each listener stays bound to its key's position rather
		// than to the label shown.
		final int[] randomNoArray = shuffleDigits();
		
		this.keyZero.setText(""+randomNoArray[0]);
		this.keyOne.setText(""+randomNoArray[1]);
		this.keyTwo.setText(""+randomNoArray[2]);
		this.keyThree.setText(""+randomNoArray[3]);
		this.keyFour.setText(""+randomNoArray[4]);
		this.keyFive.setText(""+randomNoArray[5]);
		this.keySix.setText(""+randomNoArray[6]);
		this.keySeven.setText(""+randomNoArray[7]);
		this.keyEight.setText(""+randomNoArray[8]);
		this.keyNine.setText(""+randomNoArray[9]);
		
		Display display = this.activity.getWindowManager().getDefaultDisplay();
		// The popup gets the display's full width and height, and passing true makes it focusable.
		this.popupWindow = new PopupWindow(this.contentView, display.getWidth(), display.getHeight(), true);
		this.popupWindow.setBackgroundDrawable(KeyBackgroundFactory.createPanelBackground());
		// With an anchor the popup sits at offset 120, 120 from the bottom-left; without one, the
		// first child of the content view supplies the window token and the offset is zero.
		if ( this.anchorView != null ) {
			this.popupWindow.showAtLocation(this.anchorView, Gravity.LEFT | Gravity.BOTTOM, 120, 120);
		} else {
			this.popupWindow.showAtLocation(((ViewGroup)this.activity.findViewById(android.R.id.content)).getChildAt(0), Gravity.LEFT | Gravity.BOTTOM, 0, 0);
		}
		this.popupWindow.update();
	}
}
