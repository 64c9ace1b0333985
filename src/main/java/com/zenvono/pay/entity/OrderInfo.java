package com.zenvono.pay.entity;

/**
 * An order as the game hands it to the SDK; the values are kept as given.
 */
public class OrderInfo {

	private final String orderId;
	private final String payAmount;
	private final String goodName;
	private final String goodDesc;

	public OrderInfo(String orderId,String payAmount,String goodName,String goodDesc){
		this.orderId = orderId;
		this.payAmount = payAmount;
		this.goodName = goodName;
		this.goodDesc = goodDesc;
	}

	public String getOrderId() {
		return orderId;
	}

	@Override
	public String toString() {
		return orderId+", "+payAmount+", "+goodName+", "+goodDesc;
	}
}
