/*
 * Holds a parsed update-check reply: an integer code plus a ResultContent body, with plain getters
 * and setters.
 */
package com.jaldaria.update.utils.bean;

public class JsonUpdateResult {
	private int code;
	private ResultContent content;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public ResultContent getContent() {
		return content;
	}

	public void setContent(ResultContent content) {
		this.content = content;
	}

}
