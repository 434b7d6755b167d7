/*
 * Plain holder of a product's alias, description, code, expiry span, available count, display URL
 * and price.
 */
package com.tech.mangotab.entity;

public class Product {

	public String alias;
	public String description;
	public String upc;
	public int expiryDateSpan;
	public int availableCount;
	public String showUrl;
	public double price;
}
