/*
 * Drives the Dashboard as a user would: tap finds a view by its shown text, clicks it and returns
 * the intent Robolectric recorded, and open hands that intent to LauncherActivityTest.start to
 * build the quiz. The one test checks which activity class each of the three buttons starts.
 */
package com.norviro.sanchitshah.countriesandcapitals;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /** Taps the view that shows this text and returns the intent that the tap started. */
    static Intent tap(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The first match is clicked; if no view shows the text, get(0) throws
        // IndexOutOfBoundsException.
        found.get(0).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens a quiz from the Dashboard's button, as a user would. */
    static CountriesAndLanguagesQuiz open(String button) throws Exception {
        // setupActivity brings the Dashboard to resumed before the tap; the cast lets only quiz
        // buttons be opened this way.
        return (CountriesAndLanguagesQuiz) LauncherActivityTest.start(tap(Robolectric.setupActivity(Dashboard.class), button));
    }

    @Test
    public void eachButtonOpensItsQuiz() throws Exception {
        // The Capitals button starts MainActivity, which the other tests still handle as a
        // CountriesAndLanguagesQuiz.
        assertEquals(MainActivity.class, open("Capitals Quiz").getClass());
        assertEquals(CountriesAndLanguagesQuiz.class, open("Languages Quiz").getClass());
        assertEquals(CountriesAndCurrenciesQuiz.class, open("Currencies Quiz").getClass());
    }
}
