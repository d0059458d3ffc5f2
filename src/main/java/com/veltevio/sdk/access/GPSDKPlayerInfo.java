/*
 * Role details the game passes to uploadPlayerInfo; the bridge caches mGameLevel for later orders,
 * and mPlayerId keys the role's first-seen time.
 */
package com.veltevio.sdk.access;

/**
 * 角色信息, mType: 100 进入游戏, 101/103 升级, 102 创建角色
 */
public class GPSDKPlayerInfo {
    public int mType;
    public float mBalance;
    public String mServerId;
    public String mServerName;
    public String mPlayerId;
    public String mGameLevel;
    public String mPlayerNickName;
    public String mGameVipLevel;
    public String mPartyName;
}
