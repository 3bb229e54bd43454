/*
 * Runs TTSService.main on a script whose two text lines are separated by a blank line. It checks
 * that A_0.mp3 and A_1.mp3 are written and that no A_2.mp3 exists. The folder is created first so
 * the script can be placed there for main.
 */
package com.quatalor.frontweb;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;

import org.junit.After;
import org.junit.Test;

public class TTSServiceTest {
	private static final String folder = "C:/workspace/_boguenon/boguenon_web";

	@After
	public void removeFolder() throws Exception {
		Files.walk(Paths.get("C:")).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
	}

	@Test
	public void writesOneMp3PerNonEmptyLine() throws Exception {
		Files.createDirectories(Paths.get(folder));
		Files.write(Paths.get(folder, "script_tutorial.txt"), "Hello there.\n\nSecond line.\n".getBytes(StandardCharsets.UTF_8));
		TTSService.main();
		for(int n = 0; n < 2; n++) {
			byte[] mp3 = Files.readAllBytes(Paths.get(folder, "mp3/tutorial/A_" + n + ".mp3"));
			// Accepts either an ID3 tag header or an MPEG frame sync, which is eleven set bits at
			// the start of the first byte pair.
			assertTrue(new String(mp3, 0, 3, StandardCharsets.ISO_8859_1).equals("ID3") || (mp3[0] & 0xFF) == 0xFF && (mp3[1] & 0xE0) == 0xE0);
		}
		assertFalse(new File(folder, "mp3/tutorial/A_2.mp3").exists());
	}
}
