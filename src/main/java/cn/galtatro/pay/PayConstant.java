/*
 * Holds the shared, mutable payment parameter that PayActivity reads in onCreate.
 */
package cn.galtatro.pay;

public class PayConstant {
	public static String paramUrl = "";
}
