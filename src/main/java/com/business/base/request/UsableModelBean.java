/*
 * Maps one row of the UsableModel table through xUtils annotations, with id as the primary key and
 * every other field a named column. The class carries data only: setters fill a row before saving,
 * and getters expose it after a query. Identifiers, counters and sponsors are ints that read as 0
 * when unset. Flags, statuses and times are strings that read as null when unset, and this class
 * does not check them.
 */
package com.business.base.request;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "UsableModel")
public class UsableModelBean {
	/**
	 * Only id is private. The other fields have package access, so any class in
	 * com.business.base.request can read or write them without going through the accessors.
	 */
	@Column(name = "id", isId = true)
	private int id;
	@Column(name = "userId")
	String userId;
	/**
	 * forensicModelId, customerModelId and customerId are separate int columns, so one row links
	 * to several identifiers at once, and none of them is the key.
	 */
	@Column(name = "forensicModelId")
	int forensicModelId;
	@Column(name = "customerId")
	int customerId;
	@Column(name = "modelVerNum")
	int modelVerNum;
	@Column(name = "status")
	String status;
	@Column(name = "useStatus")
	String useStatus;
	@Column(name = "deliveryType")
	String deliveryType;
	/**
	 * crtTime is stored as text, and this class imposes no format on it.
	 */
	@Column(name = "crtTime")
	String crtTime;
	@Column(name = "customerModelId")
	int customerModelId;
	@Column(name = "customerName")
	String customerName;
	@Column(name = "modelName")
	String modelName;
	@Column(name = "appstyle")
	String appstyle;
	/**
	 * The underscore column names are repeated in the field and accessor names, for example
	 * notarystore_flg and getNotarystore_flg. The column name comes only from the annotation, so
	 * renaming the field leaves the table column as it is.
	 */
	@Column(name = "notarystore_flg")
	String notarystore_flg;
	/**
	 * Each sponsor value is an int while the matching flag is a string, so an unset sponsor reads
	 * as 0 but an unset flag reads as null.
	 */
	@Column(name = "notarystore_sponsor")
	int notarystore_sponsor;
	@Column(name = "notary_flg")
	String notary_flg;
	@Column(name = "notary_type")
	String notary_type;
	@Column(name = "notary_sponsor")
	int notary_sponsor;
	@Column(name = "type")
	String type;
	@Column(name = "predefineModel")
	String predefineModel;
	@Column(name = "fmAppId")
	String fmAppId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPredefineModel() {
		return predefineModel;
	}

	public void setPredefineModel(String predefineModel) {
		this.predefineModel = predefineModel;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAppstyle() {
		return appstyle;
	}

	public void setAppstyle(String appstyle) {
		this.appstyle = appstyle;
	}

	public String getCrtTime() {
		return crtTime;
	}

	public void setCrtTime(String crtTime) {
		this.crtTime = crtTime;
	}

	public int getCustomerId() {
		return customerId;
	}

	public void setCustomerId(int customerId) {
		this.customerId = customerId;
	}

	public int getCustomerModelId() {
		return customerModelId;
	}

	public void setCustomerModelId(int customerModelId) {
		this.customerModelId = customerModelId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getDeliveryType() {
		return deliveryType;
	}

	public void setDeliveryType(String deliveryType) {
		this.deliveryType = deliveryType;
	}

	public int getForensicModelId() {
		return forensicModelId;
	}

	public void setForensicModelId(int forensicModelId) {
		this.forensicModelId = forensicModelId;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public int getModelVerNum() {
		return modelVerNum;
	}

	public void setModelVerNum(int modelVerNum) {
		this.modelVerNum = modelVerNum;
	}

	public String getNotary_flg() {
		return notary_flg;
	}

	public void setNotary_flg(String notary_flg) {
		this.notary_flg = notary_flg;
	}

	public int getNotary_sponsor() {
		return notary_sponsor;
	}

	public void setNotary_sponsor(int notary_sponsor) {
		this.notary_sponsor = notary_sponsor;
	}

	public String getNotary_type() {
		return notary_type;
	}

	public void setNotary_type(String notary_type) {
		this.notary_type = notary_type;
	}

	public String getNotarystore_flg() {
		return notarystore_flg;
	}

	public void setNotarystore_flg(String notarystore_flg) {
		this.notarystore_flg = notarystore_flg;
	}

	public int getNotarystore_sponsor() {
		return notarystore_sponsor;
	}

	public void setNotarystore_sponsor(int notarystore_sponsor) {
		this.notarystore_sponsor = notarystore_sponsor;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUseStatus() {
		return useStatus;
	}

	public void setUseStatus(String useStatus) {
		this.useStatus = useStatus;
	}

	public String getFmAppId() {
		return fmAppId;
	}

	public void setFmAppId(String fmAppId) {
		this.fmAppId = fmAppId;
	}


}
