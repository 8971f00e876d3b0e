/*
 * Point-of-sale kinds. parse accepts only THEKE and BAR, so a row holding ALL cannot be read back.
 */
package de.ib.pfingsten.logger;

public enum POS {
	THEKE,
	BAR,
	ALL;
	
	public static POS parse(String str) throws Exception {
		POS result;
		switch (str) {
		case "THEKE":
			result = THEKE;
			break;
		case "BAR":
			result = BAR;
			break;
		default:
			throw new Exception("could not parse string to POS.");
		}
		return result;
	}
}
