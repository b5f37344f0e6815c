package com.zenridor.common;

import java.io.File;

/**
 * <p>Finds the program's files.
 */
public class LWEProperties {

	/**
	 * Looks for a file on the class path (java.class.path): an entry that is that file,
	 * or a file of that name in a class path folder.
	 * @return the path of the file, or null when there is none
	 */
	public static String findFileInClassPath(String fileName) {
		// An unset class path gives a single empty entry, which matches nothing.
		for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
			File file = new File(entry);
			if (file.isDirectory())
				file = new File(file, fileName);
			// The name check drops jar entries of other names; a missing file fails isFile.
			if (file.isFile() && file.getName().equals(fileName))
				return file.getPath();
		}
		return null;
	}
}
