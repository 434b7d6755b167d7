/*
 * Holds a photo's server id and description. toString renders "serverId = X, desc = Y", and unset
 * fields print as null.
 */
package com.tech.mangotab.entity;

public class Photo {

	
	public String desc;

	public String serverId;

	public void setDesc(String desc) {
		this.desc = desc;
	}


	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	@Override
	public String toString() {
		String str = "";
		str += "serverId = " + serverId +", ";
		str += "desc = " + desc ;
		return str;
	}	
}
