// Stand-in for the billing SDK (not served by any registry): the pay parameters and their sign,
// an HMAC-SHA256 of the parameters under the key.
package com.fentenix.mpay.tools;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class PayRequest {
	private final StringBuilder params = new StringBuilder();

	/** Adds key=value, in order; a value never set is sent empty. */
	public void addParam(String key, Object value) {
		if (params.length() > 0) {
			params.append('&');
		}
		params.append(key).append('=').append(value == null ? "" : value);
	}

	/** The parameters, then &sign= and their sign under appKey. */
	public String genSignedUrlParamString(String appKey) {
		return params + "&sign=" + sign(params.toString(), appKey);
	}

	/** True when signValue ends with the sign, under signKey, of what stands before it. */
	public static boolean isLegalSign(String signValue, String signKey) {
		if (signValue == null || signKey == null) {
			return false;
		}
		int at = signValue.lastIndexOf("&sign=");
		return at >= 0 && signValue.substring(at + 6).equals(sign(signValue.substring(0, at), signKey));
	}

	private static String sign(String data, String key) {
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
			return String.format("%064x", new BigInteger(1, mac.doFinal(data.getBytes(StandardCharsets.UTF_8))));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
