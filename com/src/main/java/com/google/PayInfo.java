package com.google;

/**
 * An order to pay: the game's order id, product id, price and user, and the game server's sign.
 */
public class PayInfo {
    public String cporderid;
    public String fpid;
    public String price;
    public String openid;
    public String sign;
}
