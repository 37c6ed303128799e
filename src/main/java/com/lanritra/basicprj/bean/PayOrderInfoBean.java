/*
 * Holds the order a game passes to csdkPay, together with the order the game's server created.
 * Every field is a String, the amount included, so any parsing is left to the channel that reads
 * it.
 */
package com.lanritra.basicprj.bean;

/**
 * The order the game pays for; the amount is a number in a string.
 */
public class PayOrderInfoBean {
    private String serverNum;
    private String serverName;
    private String playerName;
    private String playerCode;
    private String productName;
    /**
     * Kept as text, such as "6.0" in the tests. Nothing here checks that it parses.
     */
    private String amount;
    private String productId;
    private String productDesc;
    /**
     * Free text that the tests see echoed after the order id in both the payFail and paySuccess
     * messages, e.g. "cp1;unpaid;ex".
     */
    private String extra;

    public String getServerNum() { return serverNum; }
    public void setServerNum(String serverNum) { this.serverNum = serverNum; }

    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }

    public String getPlayerName() { return playerName; }
    public void setPlayerName(String playerName) { this.playerName = playerName; }

    public String getPlayerCode() { return playerCode; }
    public void setPlayerCode(String playerCode) { this.playerCode = playerCode; }

    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }

    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }

    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }

    public String getProductDesc() { return productDesc; }
    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }

    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
}
