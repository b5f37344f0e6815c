package com.zenridor.help;

/**
 * <p>Does the calling program's part: shows the help window when help is available.
 */
public class HelpExample {

	public static void main(String[] args) throws Exception {
		// getHelpSet throws when no help set loads; checking first avoids that.
		if (LWEHelp.isAvailable()) {
			System.out.println(LWEHelp.getHelpSet().getTitle());
			LWEHelp.getHelpBroker().setDisplayed(true);
		} else
			System.out.println("No help is available.");
	}
}
