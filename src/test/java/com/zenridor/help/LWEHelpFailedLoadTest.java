/*
 * Builds an etc folder whose en_US jar holds only an HTML page and no help set, points lwe.etc at
 * it, and expects getHelpSet to fail naming that jar. It then restores lwe.etc and expects
 * isAvailable to stay false and getInstance to throw with no message, so one failed load outlasts
 * the property change.
 */
package com.zenridor.help;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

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
		// Kept so the build's etc folder can be put back later.
		String etc = System.getProperty("lwe.etc");
		File noHelpSet = fTemp.newFolder("etc");
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(noHelpSet, "Help_Zenridor_en_US.jar")))) {
			jar.putNextEntry(new ZipEntry("intro.html"));
		}
		System.setProperty("lwe.etc", noHelpSet.getPath());
		try {
			LWEHelp.getHelpSet();
			fail();
		} catch (Exception e) {
			assertEquals("can not find help file: Help_Zenridor_en_US.jar", e.getMessage());
		}
		assertFalse(LWEHelp.isAvailable());

		// Pointing back at the working etc folder must not bring help back.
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
