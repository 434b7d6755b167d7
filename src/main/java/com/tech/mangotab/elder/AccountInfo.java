/*
 * Plain holder for account fields sent to the account service: credentials and profile for login
 * and registration, old and new password for a change, and the uc token, which changePassword
 * reads.
 */
package com.tech.mangotab.elder;

/**
 * 账户信息：登录、注册、修改密码时填写的字段，以及登录后服务器给的令牌 uc。
 */
public class AccountInfo {
	private String uid;
	private String pwd;
	private String email;
	private String mobile;
	private String nickname;
	private String uc;
	/**
	 * Used together with newPwd only by password change.
	 */
	private String oldPwd;
	private String newPwd;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getUc() {
		return uc;
	}

	public void setUc(String uc) {
		this.uc = uc;
	}

	public String getOldPwd() {
		return oldPwd;
	}

	public void setOldPwd(String oldPwd) {
		this.oldPwd = oldPwd;
	}

	public String getNewPwd() {
		return newPwd;
	}

	public void setNewPwd(String newPwd) {
		this.newPwd = newPwd;
	}
}
