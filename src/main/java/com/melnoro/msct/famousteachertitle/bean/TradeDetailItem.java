/*
 * Holds one trade's detail record as a plain mutable object: each private field has a public
 * getter and setter that read or write it directly, with no validation, conversion or computed
 * values. Callers fill it through the setters and read it back through the getters, and no call
 * order is required.
 */
package com.melnoro.msct.famousteachertitle.bean;

/**
 * 
 *@Description 交易详情实体
 *
 */
public class TradeDetailItem {
	/**
	 * String fields start as null until their setter is called.
	 */
	private String photoPath;
	/**
	 * Int fields start at 0, so an unset status, count or id cannot be told apart from one set to
	 * 0.
	 */
	private int statu;
	private int num;
	private String shool;
	private String endTime;
	private String days;
	private String description;
	private String sdCode;
	private int detailType;
	private String startTime;
	private String tradeNo;
	/**
	 * This amount is an int while price is a String; nothing here converts one into the other or
	 * keeps them consistent.
	 */
	private int accountPrice;
	private String bussiness;
	private String price;
	/**
	 * Time values are kept as plain strings with no parsing or format check, so the getter returns
	 * exactly what was set.
	 */
	private String payTime;
	private int sdId;
	private String tName;
	private int mid;
	private String systemTime;
	private int entityId;
	private int eventId;
	
	public int getAccountPrice() {
		return accountPrice;
	}
	public String getBussiness() {
		return bussiness;
	}
	public String getDays() {
		return days;
	}
	public String getDescription() {
		return description;
	}
	public int getDetailType() {
		return detailType;
	}
	public String getEndTime() {
		return endTime;
	}
	public int getEntityId() {
		return entityId;
	}
	public int getEventId() {
		return eventId;
	}
	public int getMid() {
		return mid;
	}
	public int getNum() {
		return num;
	}
	public String getPayTime() {
		return payTime;
	}
	public String getPhotoPath() {
		return photoPath;
	}
	public String getPrice() {
		return price;
	}
	public String getSdCode() {
		return sdCode;
	}
	public int getSdId() {
		return sdId;
	}
	public String getShool() {
		return shool;
	}
	public String getStartTime() {
		return startTime;
	}
	public int getStatu() {
		return statu;
	}
	public String getSystemTime() {
		return systemTime;
	}
	public String getTradeNo() {
		return tradeNo;
	}
	/**
	 * The accessor pair for tName keeps the field's lowercase first letter, giving gettName and
	 * settName.
	 */
	public String gettName() {
		return tName;
	}
	public void setAccountPrice(int accountPrice) {
		this.accountPrice = accountPrice;
	}
	public void setBussiness(String bussiness) {
		this.bussiness = bussiness;
	}
	public void setDays(String days) {
		this.days = days;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setDetailType(int detailType) {
		this.detailType = detailType;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setEntityId(int entityId) {
		this.entityId = entityId;
	}
	
	public void setEventId(int eventId) {
		this.eventId = eventId;
	}
	public void setMid(int mid) {
		this.mid = mid;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}
	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setSdCode(String sdCode) {
		this.sdCode = sdCode;
	}
	public void setSdId(int sdId) {
		this.sdId = sdId;
	}
	public void setShool(String shool) {
		this.shool = shool;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public void setStatu(int statu) {
		this.statu = statu;
	}
	public void setSystemTime(String systemTime) {
		this.systemTime = systemTime;
	}
	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}
	/**
	 * Like every setter here, this stores the value as given, null included, with no check.
	 */
	public void settName(String tName) {
		this.tName = tName;
	}
	
}
