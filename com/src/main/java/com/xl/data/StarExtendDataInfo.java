package com.xl.data;

/**
 * A game event: its type (Type_CreateRole, Type_LvUp, Type_Purchase, Type_OpenCharge) and values.
 */
public class StarExtendDataInfo {
	public String type;
	public String userLv;
	public String purchase_price;
}
