/*
 * Checks the format of the account fields a user may edit: ID card number, mobile number, e-mail.
 */
package com.selnorex.gzsj_internalversion.common.g;

import java.util.regex.Pattern;

public class RegexValidator {

	private static RegexValidator instance;

	/** 15 digits (first generation) or 17 digits plus a digit or X (second generation) */
	private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");
	/** mainland mobile number: 11 digits starting with 13-19 */
	private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+$");

	public static synchronized RegexValidator getInstance() {
		if (instance == null) {
			instance = new RegexValidator();
		}
		return instance;
	}

	public boolean isIdCardNumber(String text) {
		return text != null && ID_CARD.matcher(text).matches();
	}

	public boolean isPhoneNumber(String text) {
		return text != null && PHONE.matcher(text).matches();
	}

	public boolean isEmail(String text) {
		return text != null && EMAIL.matcher(text).matches();
	}
}
