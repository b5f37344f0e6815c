package com.zenridor.common;

import java.io.File;

/**
 * <p>Installation-wide values: the company name and the etc folder.
 */
public class LWECommonUtils {

	/** The company name in the help jar names. */
	public static String getCompanyName() {
		return "Zenridor";
	}

	/**
	 * The installation's etc folder, from the system property lwe.etc,
	 * else "etc" under the working folder.
	 * @return the absolute path, ending with a file separator
	 */
	public static String getEtcPath() {
		// The trailing separator lets callers append a jar name directly; a relative lwe.etc
		// resolves against the working folder.
		return new File(System.getProperty("lwe.etc", "etc")).getAbsolutePath() + File.separator;
	}
}
