/*
 * Stand-in for the feed server at www.feed-server.example, which can't be had here: it becomes the
 * JVM's HTTPS proxy on 127.0.0.1, answers each tunnel itself over TLS and serves the files of a
 * folder, so the feed address the app names stays as written and each request's path picks a file
 * under the folder. Its certificate is made once with the JDK's keytool and trusted by the JVM's
 * HTTPS connections, as a certificate installed on the device would be.
 */
package com.jalbelor.stubs;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class FeedServer {
	/** The folder that ships with the stand-in: a feed at data/data.xml and its image. */
	public static final File FILES = new File("stubs/feedserver/files");
	public static final String HOST = "www.feed-server.example";
	private static final File KEYSTORE = new File("target/feedserver.p12");
	private static final String PASSWORD = "feedserver";

	/** Serves the folder until the returned socket is closed. */
	public static ServerSocket start(File folder) throws Exception {
		SSLSocketFactory tls = tls().getSocketFactory();
		ServerSocket proxy = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
		Thread accept = new Thread(() -> {
			while (!proxy.isClosed()) {
				try (Socket client = proxy.accept()) {
					if (head(client.getInputStream()).startsWith("CONNECT ")) {
						send(client.getOutputStream(), "200 Connection established", null);
						try (Socket secure = tls.createSocket(client, null, true)) {
							File file = new File(folder, head(secure.getInputStream()).split(" ")[1]);
							send(secure.getOutputStream(), file.isFile() ? "200 OK" : "404 Not Found",
									file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
						}
					}
				} catch (Exception e) {
					// a closed proxy or a dropped connection; the loop goes on while the proxy is open
				}
			}
		});
		accept.setDaemon(true);
		accept.start();
		System.setProperty("https.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
		System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
		return proxy;
	}

	/** Reads a request's line and headers, up to the blank line. */
	private static String head(InputStream in) throws IOException {
		StringBuilder head = new StringBuilder();
		for (int b; !head.toString().endsWith("\r\n\r\n") && (b = in.read()) >= 0; ) {
			head.append((char) b);
		}
		return head.toString();
	}

	/** Sends a status line and, for a body, its length, closing the connection after it. */
	private static void send(OutputStream out, String status, byte[] body) throws IOException {
		String head = "HTTP/1.1 " + status + "\r\n"
				+ (body == null ? "" : "Content-Length: " + body.length + "\r\nConnection: close\r\n") + "\r\n";
		out.write(head.getBytes(StandardCharsets.US_ASCII));
		if (body != null) {
			out.write(body);
		}
		out.flush();
	}

	/** The server's key and certificate for HOST, made on first use, also trusted by HTTPS clients. */
	private static SSLContext tls() throws Exception {
		if (!KEYSTORE.isFile()) {
			Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
					"-genkeypair", "-keystore", KEYSTORE.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD,
					"-alias", "feed", "-keyalg", "RSA", "-validity", "3650", "-dname", "CN=" + HOST,
					"-ext", "SAN=dns:" + HOST).inheritIO().start();
			if (keytool.waitFor() != 0) {
				throw new IOException("keytool failed");
			}
		}
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(KEYSTORE)) {
			keys.load(in, PASSWORD.toCharArray());
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
		keyManagers.init(keys, PASSWORD.toCharArray());
		TrustManagerFactory trustManagers = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
		trustManagers.init(keys);
		SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
		tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
		return tls;
	}
}
