/*
 * Process-wide static state shared by the screens: String settings filled from the cached row or
 * the settings reply, plus the link lists and a cursor into them. Only explicit clears reset it,
 * so the tests clear links, linkItems, linkIndex and firstLink before each test.
 */
package com.brisadex.fakevideocall.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings that Splash_Activity loads from the adview table and the settings reply, and the
 * links that Start_Activity loads for Second_Activity.
 */
public class Constants {

    /**
     * The declaration order must match DatabaseHelper.ADVIEW_COLUMNS one to one. SplashTest checks
     * that the i-th String field holds the i-th column's value, so any added String field needs a
     * matching column in the same place.
     */
    public static String home, homeIntro, homeExit, localization, destroy, homeBanner,
            homeBannerIds, splashInter, homeFacebook, homeFacebookInt, facebookIdKey, packageName,
            speedAd, speedFacebookInterId, speedFacebook, appHome, tips, tip1, tip2, tipInter1,
            tipInter2, tipInter3, tipBanner1, tipBanner2, appLinks, adStartStatus, loaderClick,
            btnClickLink, btnClickStatus, allAppLinkMain, allAppLinkSlider, appIds, agoraAppId,
            agoraToken, interDismiss, interTimer, splashInterTime, nativeBackground,
            nativeHeadline, nativeHeadlineColor, nativeBody, nativeBgBtnColor, nativeBtnText,
            nativeBtnTextColor, nativeIcons, nativeMedia, nativeStar, nativeAdvertise, firstLink,
            loaderClickText;

    public static List<String> links = new ArrayList<>();
    public static List<LinkItem> linkItems = new ArrayList<>();
    /**
     * Cursor into links used by the ringing screen. CallTest shows it advancing and wrapping back
     * to 0.
     */
    public static int linkIndex = 0;
}
