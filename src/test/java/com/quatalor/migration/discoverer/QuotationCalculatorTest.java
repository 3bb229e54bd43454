/*
 * Feeds QuotationCalculator an export file named by the EEX_FILE system property and compares what
 * it prints to standard output. The property is cleared after each test. A path that doesn't exist
 * must make execute throw.
 */
package com.quatalor.migration.discoverer;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

public class QuotationCalculatorTest {
	@After
	public void clearExportFile() {
		System.clearProperty("EEX_FILE");
	}

	@Test
	public void countsTheExport() throws Exception {
		File eex = File.createTempFile("export", ".eex");
		eex.deleteOnExit();
		// Two business areas, one business object, one domain and two documents (one named by
		// attribute, one by child element) make a total of 6; the Column inside the business
		// object is not counted.
		Files.write(eex.toPath(), ("<EndUserLayerExport Version='5.1'>"
			+ "<BusinessArea Name='Sales'/><Document Name='Monthly'/>"
			+ "<BusinessObject Name='Orders'><Column Name='Amount'/></BusinessObject>"
			+ "<Domain Name='Regions'/><BusinessArea Name='Stock'/><Document><Name>Yearly</Name></Document>"
			+ "</EndUserLayerExport>").getBytes(StandardCharsets.UTF_8));
		System.setProperty("EEX_FILE", eex.getPath());
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// Redirects System.out to a buffer, and the finally block restores it so a failing execute
		// doesn't leave output captured.
		System.setOut(new PrintStream(printed, true));
		try {
			new QuotationCalculator().execute();
		} finally {
			System.setOut(out);
		}
		// The expected lines end with %n, the platform line separator.
		assertEquals(String.format("Business areas: 2%nBusiness objects: 1%nDomains: 1%nDocuments: 2%nTotal: 6%n"), printed.toString());
	}

	@Test(expected = Exception.class)
	public void refusesAMissingExport() throws Exception {
		System.setProperty("EEX_FILE", "no/such/export.eex");
		new QuotationCalculator().execute();
	}
}
