/*
 * Walks the game's whole call sequence against BingHuApi once, printing each observer code:
 * lifecycle hooks, init, login, a purchase, a role upload, both cert calls, exit and logout.
 */
package com.veltevio.sdk;

import android.app.Activity;

import com.veltevio.sdk.access.GPSDKGamePayment;
import com.veltevio.sdk.access.GPSDKPlayerInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the game's part, in the app Robolectric starts from the manifest. It prints each
 * result and asserts nothing. Run: mvn -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() {
        BingHuApi api = BingHuApi.getInstance();
        // setup() runs create, start and resume, so the lifecycle helper already holds this
        // activity when the bridge needs one.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        api.onStart(activity);
        api.onResume(activity);

        api.initSdk(activity, "", "", code -> System.out.println("initSdk: " + code));
        api.login(activity, code -> System.out.println("login: " + code));
        System.out.println("isLogin: " + api.isLogin());

        GPSDKGamePayment payment = new GPSDKGamePayment();
        // The price is per item: BridgeTest shows 6 with count 2 sent as money=12.0.
        payment.mItemPrice = 6;
        payment.mItemCount = 2;
        payment.mSerialNumber = "order-" + System.currentTimeMillis();
        payment.mItemName = "60 gems";
        payment.mPlayerId = "role-1";
        payment.mServerId = "s1";
        payment.mServerName = "Server 1";
        api.buy(payment, code -> System.out.println("buy: " + code));

        GPSDKPlayerInfo role = new GPSDKPlayerInfo();
        // Type 100 is the enter-game event, which BridgeTest shows going to roleEnterGame.
        role.mType = 100;
        role.mPlayerId = "role-1";
        role.mGameLevel = "12";
        api.uploadPlayerInfo(role, code -> System.out.println("uploadPlayerInfo: " + code));

        api.queryCertInfo(code -> System.out.println("queryCertInfo: " + code));
        api.openCertWindow(code -> System.out.println("openCertWindow: " + code));
        api.exit(code -> System.out.println("exit: " + code));
        // logout empties the login map, so isLogin should print false, as BridgeTest checks.
        api.logout();
        System.out.println("isLogin after logout: " + api.isLogin());
    }
}
