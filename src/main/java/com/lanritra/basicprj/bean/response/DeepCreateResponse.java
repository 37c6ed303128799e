package com.lanritra.basicprj.bean.response;

/**
 * The game's order as created on its server.
 */
public class DeepCreateResponse {
    private String orderid;

    public String getOrderid() { return orderid; }
    public void setOrderid(String orderid) { this.orderid = orderid; }
}
