package com.zenridor.help;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * <p>A failed load, in a JVM of its own: LWEHelp keeps the failure for the rest of the process.
 */
public class LWEHelpFailedLoadTest {

	@Rule
	public TemporaryFolder fTemp = new TemporaryFolder();

	@Test
	public void staysUnavailableAfterAFailedLoad() throws Exception {
		String etc = System.getProperty("lwe.etc");
		File empty = fTemp.newFolder("etc");
		System.setProperty("lwe.etc", empty.getPath());
		try {
			LWEHelp.getHelpSet();
			fail();
		} catch (Exception e) {
			assertEquals("can not find help file: Help_Zenridor_en_US.jar", e.getMessage());
		}
		assertFalse(LWEHelp.isAvailable());

		System.setProperty("lwe.etc", etc);
		assertFalse(LWEHelp.isAvailable());
		try {
			LWEHelp.getInstance();
			fail();
		} catch (Exception e) {
			assertNull(e.getMessage());
		}
	}
}
