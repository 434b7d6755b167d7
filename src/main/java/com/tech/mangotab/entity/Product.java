package com.tech.mangotab.entity;

public class Product {

	public String code;
	public String imageUrl;
	public String name;
	public int sold;
	public int stock;
	public String category;
	public double price;
}
