/*
 * Gives JavaMail one fixed username and password pair whenever a mail session asks to
 * authenticate.
 */
package com.quatalor.service;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

public class SMTPAuthenticator extends Authenticator {
	private PasswordAuthentication authentication;

	public SMTPAuthenticator(String username, String password) {
		authentication = new PasswordAuthentication(username, password);
	}

	/**
	 * Returns the same object on every call, built once in the constructor.
	 */
	protected PasswordAuthentication getPasswordAuthentication() {
		return authentication;
	}
}
