/*
 * Pairs a forensic id with a user id, both set by the constructor and changeable afterwards
 * through setters.
 */
package com.business.base.request;

public class YTXCallRequest {
	private long forensicId ;
	private long userId;

	/**
	 * Both arguments are long, so swapping forensicId and userId compiles without error.
	 */
	public YTXCallRequest(long forensicId, long userId) {
		this.forensicId = forensicId;
		this.userId = userId;
	}

	public long getForensicId() {
		return forensicId;
	}

	public void setForensicId(long forensicId) {
		this.forensicId = forensicId;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}
}
