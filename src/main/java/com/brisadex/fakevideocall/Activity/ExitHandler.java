package com.brisadex.fakevideocall.Activity;

import com.brisadex.fakevideocall.util.Constants;

/**
 * Runs as the user backs out of a screen that loaded or used the session's links.
 */
public class ExitHandler {

    /** Clears the links, so that Start_Activity loads them afresh instead of adding them again. */
    public static void onExit() {
        Constants.links.clear();
        Constants.linkItems.clear();
    }
}
