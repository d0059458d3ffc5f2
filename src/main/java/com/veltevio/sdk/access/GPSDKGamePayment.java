/*
 * Plain holder of one purchase that the game fills in and passes to the bridge's buy method.
 */
package com.veltevio.sdk.access;

/**
 * 游戏支付参数
 */
public class GPSDKGamePayment {
    public float mItemPrice;
    public int mItemCount;
    public String mSerialNumber;
    public String mItemName;
    public String mReserved;
    public String mPlayerId;
    public String mPlayerNickName;
    public String mServerId;
    public String mServerName;
}
