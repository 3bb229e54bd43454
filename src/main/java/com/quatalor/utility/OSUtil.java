/*
 * Reads a whole file into memory at once and decodes it as UTF-8 text.
 */
package com.quatalor.utility;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class OSUtil {
	/**
	 * Throws IOException if the file can't be read; malformed byte sequences are replaced, not
	 * rejected.
	 */
	public static String readFile(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}
}
