/*
 * Exposes the server version string through one public static field.
 */
package com.quatalor.rpc;

public class igcServer {
	public static String version = "1.2.0001";
}
