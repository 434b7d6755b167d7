/*
 * Holds a product's name, unit, price and upc with no validation, and because setAlias and setName
 * write the same field, whichever runs last decides what getName returns.
 */
package com.tech.mangotab.model2;

public class Product {
	
	private String name;
	private String unit;
	private double price;
	private String upc;
	
	public String getName(){
		return name;
	}
	
	public void setPrice(double price){
		this.price = price;
	}
	
	public void setName(String name){
		this.name = name;
	}
	
	public double getPrice(){
		return price;
	}
	
	public void setUnit(String unit) {
		this.unit = unit;
	}
	
	public void setUpc(String upc) {
		this.upc = upc;
	}

	/** 商品的显示名 */
	public void setAlias(String alias) {
		this.name = alias;
	}
}
