/*
 * Carries the details of one VoIP call in private fields that the constructor fills and the
 * accessors read or replace: the call sid, the caller and called phones, the user and model ids,
 * the evidence name and related text. No value is checked or derived, so each getter returns
 * exactly what was last stored.
 */
package com.business.base.request;

public class VoipCallRequestBean {
	private String callSid;
	private long userId;
	private String callerPhone;
	private String calledPhone;
	private String busDesc;
	private String preservation;
	private String evName;
	private int modelId;
	private String scode;

	/**
	 * Seven of the nine parameters are strings, so passing two of them in the wrong order, such as
	 * callerPhone and calledPhone, still compiles. Keep the order callSid, userId, callerPhone,
	 * calledPhone, busDesc, preservation, evName, modelId, scode.
	 */
	public VoipCallRequestBean(
			String callSid,
			long userId,
			String callerPhone,
			String calledPhone,
			String busDesc,
			String preservation,
			String evName,
			int modelId,
			String scode) {
		this.callSid = callSid;
		this.userId = userId;
		this.callerPhone = callerPhone;
		this.calledPhone = calledPhone;
		this.busDesc = busDesc;
		this.preservation = preservation;
		this.evName = evName;
		this.modelId = modelId;
		this.scode = scode;
	}

	public String getScode() {
		return scode;
	}

	public void setScode(String scode) {
		this.scode = scode;
	}

	public int getModelId() {
		return modelId;
	}

	public void setModelId(int modelId) {
		this.modelId = modelId;
	}

	public String getCallSid() {
		return callSid;
	}

	public void setCallSid(String callSid) {
		this.callSid = callSid;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getCallerPhone() {
		return callerPhone;
	}

	public void setCallerPhone(String callerPhone) {
		this.callerPhone = callerPhone;
	}

	public String getCalledPhone() {
		return calledPhone;
	}

	public void setCalledPhone(String calledPhone) {
		this.calledPhone = calledPhone;
	}

	public String getBusDesc() {
		return busDesc;
	}

	public void setBusDesc(String busDesc) {
		this.busDesc = busDesc;
	}

	public String getPreservation() {
		return preservation;
	}

	public void setPreservation(String preservation) {
		this.preservation = preservation;
	}

	public String getEvName() {
		return evName;
	}

	public void setEvName(String evName) {
		this.evName = evName;
	}
}
