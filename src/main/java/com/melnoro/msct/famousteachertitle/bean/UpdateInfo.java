/*
 * Serializable holder for update details, filled by setters and read back through getters with no
 * checks or conversion. The fixed serialVersionUID keeps instances serialized before a compatible
 * field change readable afterwards.
 */
package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;

/**
 * 版本更新类
 */
public class UpdateInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String clientType;         //客户端类型
	private String versionTime;

	/**
	 * Static accessor that returns the same fixed constant for every instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getClientType() {
		return clientType;
	}
	public String getClientUrl() {
		return clientUrl;
	}

	public String getClientVersion() {
		return clientVersion;
	}

	/**
	 * Stored as an int rather than a boolean, so callers decide which values mean forced; a new
	 * instance holds 0.
	 */
	public int getForcedUpdate() {
		return forcedUpdate;
	}

	public String getUpdateContent() {
		return updateContent;
	}
	/**
	 * These fields come after the getters that read them, which Java allows because fields are in
	 * scope throughout the class body.
	 */
	private String clientUrl;              //更新包地址
	private String clientVersion;          //新版本号
	private int forcedUpdate;            //是否需要强制更新
	private String updateContent;          //更新内容
	public String getVersionTime() {
		return versionTime;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}
	public void setClientUrl(String clientUrl) {
		this.clientUrl = clientUrl;
	}

	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}

	public void setForcedUpdate(int forcedUpdate) {
		this.forcedUpdate = forcedUpdate;
	}

	public void setUpdateContent(String updateContent) {
		this.updateContent = updateContent;
	}

	public void setVersionTime(String versionTime) {
		this.versionTime = versionTime;
	}

}
