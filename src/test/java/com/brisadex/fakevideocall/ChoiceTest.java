/*
 * Tests the terms screen and the gender-choice screen. The terms screen ignores back; its confirm
 * button writes isFirstRun false to the "PREFERENCE" preferences, finishes and opens login. Login
 * shows one banner, the female image opens Start, and back finishes login and empties
 * Constants.links.
 */
package com.brisadex.fakevideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brisadex.fakevideocall.Activity.Login_Activity;
import com.brisadex.fakevideocall.Activity.Policy_Activity;
import com.brisadex.fakevideocall.Activity.Start_Activity;
import com.brisadex.fakevideocall.util.Constants;

import org.junit.Test;

public class ChoiceTest extends AppTestBase {

    @Test
    public void confirmStoresFlagAndOpensLoginAndBackIsIgnored() {
        Policy_Activity terms = launch(Policy_Activity.class);
        terms.onBackPressed();
        assertFalse(terms.isFinishing());

        terms.findViewById(R.id.confirm_button).performClick();
        // The default is true, so reading false proves confirm wrote the flag.
        assertFalse(app.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE)
                .getBoolean("isFirstRun", true));
        follow(terms, Login_Activity.class);
        assertTrue(terms.isFinishing());
    }

    @Test
    public void femaleOpensStart() {
        Login_Activity login = launch(Login_Activity.class);
        assertBanner(login);
        login.femaleImage.performClick();
        follow(login, Start_Activity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void backLeavesAndClearsTheLinks() {
        // A link is added first, so an empty list after back shows that the back press cleared it.
        Constants.links.add("http://127.0.0.1/a.mp4");
        Login_Activity login = launch(Login_Activity.class);
        login.onBackPressed();
        assertTrue(login.isFinishing());
        assertEquals(0, Constants.links.size());
    }
}
