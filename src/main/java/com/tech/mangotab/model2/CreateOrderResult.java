/*
 * Order-creation reply whose five String fields start empty rather than null.
 */
package com.tech.mangotab.model2;

public class CreateOrderResult {
	public String orderId = "";
	public String prepayId = "";
	public String payUrl = "";
	public String uc = "";
	public String nickname = "";
}
