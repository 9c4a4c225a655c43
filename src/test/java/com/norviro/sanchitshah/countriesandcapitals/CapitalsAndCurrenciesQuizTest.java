/*
 * Checks that the Capitals and Currencies quizzes, each opened from its Dashboard button and
 * handled as a CountriesAndLanguagesQuiz, fill the languages list with capitals or currencies.
 * Both tests go through assertAnswers, which reads the shown country, finds the right button by
 * its tag and compares it with the parallel lists, then spot-checks France and Tuvalu.
 */
package com.norviro.sanchitshah.countriesandcapitals;

import static org.junit.Assert.assertEquals;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CapitalsAndCurrenciesQuizTest {

    /** The right button holds the shown country's answer, and the answers stay parallel to the countries. */
    static void assertAnswers(CountriesAndLanguagesQuiz quiz, String france, String tuvalu) {
        String country = quiz.countryTextView.getText().toString();
        // Buttons are tagged with their position as a string, so a locationOfCorrectAnswer of 2
        // finds the button tagged "2".
        Button right = quiz.getWindow().getDecorView().findViewWithTag(String.valueOf(quiz.locationOfCorrectAnswer));
        assertEquals(quiz.languages.get(quiz.countries.indexOf(country)), right.getText().toString());
        assertEquals(quiz.countries.size(), quiz.languages.size());
        assertEquals(france, quiz.languages.get(quiz.countries.indexOf("France")));
        assertEquals(tuvalu, quiz.languages.get(quiz.countries.indexOf("Tuvalu")));
    }

    @Test
    public void capitalsQuizAnswersWithTheCountrysCapital() throws Exception {
        assertAnswers(DashboardTest.open("Capitals Quiz"), "Paris", "Funafuti");
    }

    @Test
    public void currenciesQuizAnswersWithTheCountrysCurrency() throws Exception {
        assertAnswers(DashboardTest.open("Currencies Quiz"), "Euro", "Australian dollar");
    }
}
