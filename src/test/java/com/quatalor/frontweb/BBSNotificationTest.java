/*
 * Tests BBSNotification against an in-memory GreenMail SMTP server that is started on a free port
 * before each test and stopped after it. The shared conf map carries the login, host, two
 * recipients, subject and body. One test sends directly and then with no recipients, and the other
 * sends through the registered send-mail job.
 */
package com.quatalor.frontweb;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

public class BBSNotificationTest {
	private GreenMail greenMail;
	private Map<String, String> conf = new HashMap<String, String>();

	@Before
	public void startMailServer() {
		greenMail = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
		greenMail.start();
		greenMail.setUser("board@localhost", "secret");
		// Publishes the dynamically chosen port as mail.smtp.port; stopMailServer clears it so it
		// doesn't carry into other tests.
		System.setProperty("mail.smtp.port", String.valueOf(greenMail.getSmtp().getPort()));
		conf.put("username", "board@localhost");
		conf.put("password", "secret");
		conf.put("hostname", "localhost");
		// Two addresses, so one successful send yields the two received messages that
		// assertDelivered expects.
		conf.put("to", "ann@localhost, bob@localhost");
		conf.put("subject", "Nouveau message");
		conf.put("content", "Un message a été posté.");
	}

	@After
	public void stopMailServer() {
		greenMail.stop();
		System.clearProperty("mail.smtp.port");
	}

	private void assertDelivered() throws Exception {
		MimeMessage[] messages = greenMail.getReceivedMessages();
		assertEquals(2, messages.length);
		for(MimeMessage message : messages) {
			assertEquals("Nouveau message", message.getSubject());
			assertEquals("Un message a été posté.", message.getContent());
		}
	}

	@Test
	public void sendsAtOnceAndFailsWithoutRecipients() throws Exception {
		// The test expects 1 for a successful send and 0 for an empty recipient list, with no
		// further message delivered in the second case.
		assertEquals(1, new BBSNotification(conf).executeSendMail());
		assertDelivered();
		conf.put("to", "");
		assertEquals(0, new BBSNotification(conf).executeSendMail());
		assertEquals(2, greenMail.getReceivedMessages().length);
	}

	@Test
	public void sendsThroughQuartz() throws Exception {
		new BBSNotification(conf).registerSendmailJob();
		// Polls up to 100 times at 100 ms, about 10 seconds, and stops early once both messages
		// arrive; assertDelivered then fails if they haven't.
		for(int i = 0; i < 100 && greenMail.getReceivedMessages().length < 2; i++)
			Thread.sleep(100);
		assertDelivered();
	}
}
