/*
 * Countries paired with their two-letter country code, read through getCode.
 */
package com.selrelio.dama.bluetooth.util;

/**
 * Countries the app checks for, by their ISO country code.
 */
public enum LocaleCode {
	TURKISH("TR");

	/**
	 * The two-letter code to compare with a locale's country.
	 */
	private final String code;

	LocaleCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
