package com.zenridor.common;

import java.util.Locale;

/**
 * <p>The program's configuration.
 */
public class LWEConfUtils {

	/** The configured locale: the JVM's default locale (-Duser.language, -Duser.country). */
	public static Locale getLocale() {
		// Changing the JVM default locale at run time changes this value too.
		return Locale.getDefault();
	}
}
