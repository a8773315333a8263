/*
 * Holds FTP connection settings (host, port, login and remote path) as plain mutable fields, with
 * getters and setters and no checks of its own.
 */
package com.jaldaria.update.utils.bean;

public class FtpBean {
	private String host;
	/**
	 * Stays 0 until setPort is called, since an int field defaults to zero.
	 */
	private int port;
	private String username;
	private String password;
	private String remotePath;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getRemotePath() {
		return remotePath;
	}

	public void setRemotePath(String remotePath) {
		this.remotePath = remotePath;
	}

}
