/*
 * Runs against the en_US help jar that the build places in the lwe.etc folder. The tests check the
 * help set's title, the broker's size, location, locale and help set, and the order in which
 * loadHSFile looks for a jar. The search test changes lwe.etc, java.class.path and the instance's
 * fHelpJarName, and leaves them changed.
 */
package com.zenridor.help;

import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.Point;
import java.io.File;
import java.nio.file.Files;

import javax.help.DefaultHelpBroker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.zenridor.common.LWEConfUtils;

/**
 * <p>Loads the default help set that the build packs into lwe.etc.
 */
public class LWEHelpTest {

	static final String DE_JAR = "Help_Zenridor_de_DE.jar";

	@Rule
	public TemporaryFolder fTemp = new TemporaryFolder();

	@Test
	public void loadsTheHelpSetOfTheLocaleJar() throws Exception {
		assertEquals("Zenridor Help", LWEHelp.getHelpSet().getTitle());
		assertTrue(LWEHelp.isAvailable());
	}

	@Test
	public void handsOutTheBrokerAt1000x800() throws Exception {
		DefaultHelpBroker broker = LWEHelp.getHelpBroker();
		assertEquals(new Dimension(1000, 800), broker.getSize());
		assertEquals(new Point(0, 0), broker.getLocation());
		assertEquals(LWEConfUtils.getLocale(), broker.getLocale());
		assertSame(LWEHelp.getHelpSet(), broker.getHelpSet());
	}

	@Test
	public void choosesEtcJarThenClassPathJarThenDefaultJar() throws Exception {
		// Read before lwe.etc is redirected, since this built jar is what gets copied into the
		// temporary folders.
		File built = new File(System.getProperty("lwe.etc"), "Help_Zenridor_en_US.jar");
		File etc = fTemp.newFolder("etc"), cp = fTemp.newFolder("cp");
		LWEHelp help = LWEHelp.getInstance();
		System.setProperty("lwe.etc", etc.getPath());
		help.fHelpJarName = DE_JAR;
		try {
			// With an empty etc folder and no de_DE jar on the class path, the load fails naming
			// the requested jar.
			help.loadHSFile();
			fail();
		} catch (Exception e) {
			assertEquals("can not find help file: " + DE_JAR, e.getMessage());
		}
		Files.copy(built.toPath(), new File(etc, built.getName()).toPath());
		help.loadHSFile();
		// The test expects the de_DE request to fall back to the default jar in etc, to switch
		// fHelpJarName to it, and to take Zenridor.hs as the help set name.
		assertTrue(LWEHelp.fHsPath.endsWith("/etc/Help_Zenridor_en_US.jar"));
		assertEquals("Zenridor.hs", LWEHelp.fHsName);
		assertEquals(LWEHelp.DEFAULT_HELP_FILE_NAME, help.fHelpJarName);

		Files.copy(built.toPath(), new File(cp, DE_JAR).toPath());
		// Adding the cp folder lets a class path search find the de_DE jar, which is then chosen
		// over the default jar.
		System.setProperty("java.class.path", System.getProperty("java.class.path") + File.pathSeparator + cp);
		help.fHelpJarName = DE_JAR;
		help.loadHSFile();
		assertTrue(LWEHelp.fHsPath.endsWith("/cp/" + DE_JAR));
		assertEquals(DE_JAR, help.fHelpJarName);

		// With a de_DE jar in etc too, the etc copy wins.
		Files.copy(built.toPath(), new File(etc, DE_JAR).toPath());
		help.loadHSFile();
		assertTrue(LWEHelp.fHsPath.endsWith("/etc/" + DE_JAR));

		// openHSFile's message starts with a capital "Can", unlike loadHSFile's.
		File zip = new File(etc, "Help.zip");
		try {
			help.openHSFile(zip);
			fail();
		} catch (Exception e) {
			assertEquals("Can not find help file: " + zip.getPath(), e.getMessage());
		}
	}
}
