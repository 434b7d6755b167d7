package com.tech.mangotab.entity;

public class Credentials {

	public String username;
	
	public String token;
}
