/*
 * Plain holder of a note string and an order id string.
 */
package com.tech.mangotab.entity;

public class Credentials {

	public String note;
	
	public String orderId;
}
