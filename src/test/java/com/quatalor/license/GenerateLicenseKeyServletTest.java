/*
 * Starts Jetty on a free port with the webapp from src/main/webapp and a temporary APP_HOME, then
 * drives the /license servlet over HTTP. A bare GET must return error code 0x0001 with the server
 * version. A POST with customer and expire must return the same text the servlet saves as
 * license_gen in APP_HOME. Posting that license back as txt_license must list its fields, and
 * posting junk must return the text null.
 */
package com.quatalor.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Scanner;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Test;

public class GenerateLicenseKeyServletTest {
	private String url;

	private String call(String method, String body) throws Exception {
		HttpURLConnection con = (HttpURLConnection)new URL(url).openConnection();
		con.setRequestMethod(method);
		if(body != null) {
			con.setDoOutput(true);
			OutputStream out = con.getOutputStream();
			out.write(body.getBytes(StandardCharsets.UTF_8));
			out.close();
		}
		// The \A delimiter matches only at the start of the input, so next() returns the whole
		// body; an empty body makes it throw.
		return new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
	}

	@Test
	public void generatesAndDecodesLicenses() throws Exception {
		Path home = Files.createTempDirectory("app_home");
		// Port 0 lets the system pick a free port, read back from the connector once the server
		// has started.
		Server server = new Server(0);
		WebAppContext context = new WebAppContext("src/main/webapp", "/");
		context.setInitParameter("APP_HOME", home.toString());
		server.setHandler(context);
		server.start();
		try {
			url = "http://localhost:" + ((ServerConnector)server.getConnectors()[0]).getLocalPort() + "/license";
			String refusal = call("GET", null);
			assertTrue(refusal, refusal.contains("errorcode='0x0001'") && refusal.contains("version='1.2.0001'"));

			// The body is form-encoded, so + stands for a space and the decoded customer reads
			// "ACME Corp".
			String license = call("POST", "customer=ACME+Corp&expire=2027-12-31");
			assertEquals(new String(Files.readAllBytes(home.resolve("license_gen")), StandardCharsets.UTF_8), license);

			String fields = call("POST", "txt_license=" + URLEncoder.encode(license, "UTF-8"));
			for(String line : new String[] {"CUSTOMER=ACME Corp", "EXPIRE=2027-12-31", "LICENSE-VERSION=00002", "SERVER-VERSION=1.2.0001"})
				assertTrue(fields, fields.contains(line + "\n"));
			assertEquals("null", call("POST", "txt_license=not+a+licence%21"));
		} finally {
			server.stop();
		}
	}
}
