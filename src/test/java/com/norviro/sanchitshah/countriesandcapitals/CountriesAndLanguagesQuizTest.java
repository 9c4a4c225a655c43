/*
 * Exercises the languages quiz end to end under Robolectric: each test opens it from the
 * Dashboard, taps buttons found by tag relative to locationOfCorrectAnswer, and uses idle to move
 * the main looper's clock past the quiz's delays. A right answer scores and, 1500 ms later, starts
 * the next question. A wrong one colours both buttons, saves a beaten high score in shared
 * preferences and, 2500 ms later, hides the quiz behind the play-again button. Both sounds are
 * registered before each open.
 */
package com.norviro.sanchitshah.countriesandcapitals;

import static com.norviro.sanchitshah.countriesandcapitals.LauncherActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class CountriesAndLanguagesQuizTest {

    CountriesAndLanguagesQuiz quiz;

    static DataSource sound(int id) {
        // Builds the android.resource URI of a raw resource in the app's package; the sound
        // assertions compare the player's data source against this value.
        return DataSource.toDataSource("android.resource://" + CountriesAndLanguagesQuiz.class.getPackage().getName() + "/" + id);
    }

    @Before
    public void openQuiz() throws Exception {
        // Robolectric's MediaPlayer reads no file: it is told of the two sounds here.
        ShadowMediaPlayer.addMediaInfo(sound(R.raw.newcorrectanswer), new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.addMediaInfo(sound(R.raw.newincorrectanswer), new ShadowMediaPlayer.MediaInfo(100, 0));
        quiz = DashboardTest.open("Languages Quiz");
    }

    /** The answer button this many places after the right one: 0 is the right answer. */
    Button answer(int offset) {
        // Tags run from "0" to "2" and modulo 3 wraps the offset: with the right answer at 2,
        // offset 1 gives button "0" and offset 2 gives button "1".
        return quiz.getWindow().getDecorView().findViewWithTag(String.valueOf((quiz.locationOfCorrectAnswer + offset) % 3));
    }

    static int colour(View view) {
        // The cast fails once the background is no longer a ColorDrawable, as after the next
        // question resets it, so call this only while an answer colour is shown.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    SharedPreferences preferences() {
        // The same name is used for the preferences file and for the key of the stored score
        // string.
        return quiz.getSharedPreferences("countriesAndCapitalsHighScore", Context.MODE_PRIVATE);
    }

    @Test
    public void eachQuestionShowsACountryAndThreeDifferentAnswersOneRight() {
        // Generates 200 questions so the random draws have many chances to repeat an answer or
        // show a wrong one.
        for (int question = 0; question < 200; question++) {
            String country = quiz.countryTextView.getText().toString();
            Set<String> rightAnswers = new HashSet<String>();
            // Every language listed against the shown country counts, so a country that appears
            // more than once accepts any of its entries.
            for (int i = 0; i < quiz.countries.size(); i++) {
                if (quiz.countries.get(i).equals(country)) {
                    rightAnswers.add(quiz.languages.get(i));
                }
            }
            assertTrue(rightAnswers.contains(answer(0).getText().toString()));
            Set<String> shown = new HashSet<String>();
            for (int offset = 0; offset < 3; offset++) {
                shown.add(answer(offset).getText().toString().trim()); // "English " reads as "English"
            }
            // Three distinct trimmed texts means no wrong answer repeats the right one or the
            // other wrong one.
            assertEquals(3, shown.size());
            // Calls generateQuestion directly rather than tapping, so the score and delays play no
            // part in this loop.
            quiz.generateQuestion();
        }
    }

    @Test
    public void rightAnswerTurnsGreenPlaysItsSoundScoresAndMovesOn() {
        Button right = answer(0);
        right.performClick();
        assertEquals(Color.GREEN, colour(right));
        assertEquals(sound(R.raw.newcorrectanswer), shadowOf(quiz.mediaPlayer).getDataSource());
        assertTrue(quiz.mediaPlayer.isPlaying());
        assertEquals("Score: 1", quiz.scoreTextView.getText().toString());

        right.performClick(); // ignored until the next question
        assertEquals("Score: 1", quiz.scoreTextView.getText().toString());
        // The quiz stays inactive for 1500 ms after an answer: at 1499 ms it is still inactive,
        // and one more millisecond starts the next question.
        idle(1499);
        assertFalse(quiz.gameIsActive);
        idle(1);
        assertTrue(quiz.gameIsActive);
        // The new question clears the green background, so it is no longer a ColorDrawable.
        assertFalse(right.getBackground() instanceof ColorDrawable);
    }

    @Test
    public void wrongAnswerShowsTheRightOneSavesABeatenHighScoreAndEndsTheGame() {
        // One right answer and its 1500 ms delay make a score of 1, which beats the missing high
        // score.
        answer(0).performClick();
        idle(1500);
        // The buttons are looked up again because the new question has moved
        // locationOfCorrectAnswer.
        Button right = answer(0);
        Button wrong = answer(1);
        wrong.performClick();
        assertEquals(Color.RED, colour(wrong));
        assertEquals(Color.GREEN, colour(right));
        assertEquals(sound(R.raw.newincorrectanswer), shadowOf(quiz.mediaPlayer).getDataSource());
        assertEquals("High Score: 1", quiz.highScoreTextView.getText().toString());
        // The high score is stored as a string, not an int.
        assertEquals("1", preferences().getString("countriesAndCapitalsHighScore", null));

        // After 2500 ms the quiz views are hidden and only the play-again button shows.
        idle(2500);
        for (View view : new View[] {quiz.button0, quiz.button1, quiz.button2, quiz.countryTextView, quiz.scoreTextView,
                quiz.highScoreTextView, quiz.nameOfCountryTextView, quiz.capitalAnswerChoicesTextView}) {
            assertEquals(View.INVISIBLE, view.getVisibility());
        }
        assertEquals(View.VISIBLE, quiz.playAgainButton.getVisibility());
    }

    @Test
    public void savedHighScoreIsShownAndALowerScoreDoesNotReplaceItAndLaterTapsAreIgnored() throws Exception {
        // commit writes synchronously, so the quiz opened next reads the 5 at creation.
        preferences().edit().putString("countriesAndCapitalsHighScore", "5").commit();
        quiz = DashboardTest.open("Languages Quiz");
        assertEquals("High Score: 5", quiz.highScoreTextView.getText().toString());
        answer(0).performClick();
        idle(1500);
        answer(1).performClick();
        assertEquals("High Score: 5", quiz.highScoreTextView.getText().toString());
        assertEquals("5", preferences().getString("countriesAndCapitalsHighScore", null));

        // The game ended at the wrong answer, so this tap leaves the score at 1.
        answer(0).performClick();
        assertEquals("Score: 1", quiz.scoreTextView.getText().toString());
    }

    @Test
    public void playAgainBringsTheQuizBackWithANewQuestionAndScoreZero() {
        answer(0).performClick();
        idle(1500);
        answer(1).performClick();
        idle(2500);

        quiz.playAgainButton.performClick();
        assertEquals(View.VISIBLE, quiz.button0.getVisibility());
        assertEquals(View.VISIBLE, quiz.countryTextView.getVisibility());
        assertEquals(View.INVISIBLE, quiz.playAgainButton.getVisibility());
        assertEquals("Score: 0", quiz.scoreTextView.getText().toString());
        answer(0).performClick();
        assertEquals("Score: 1", quiz.scoreTextView.getText().toString());
    }

    @Test
    public void exitButtonAndBackOpenTheDashboard() {
        assertEquals(Dashboard.class.getName(), DashboardTest.tap(quiz, "Exit Quiz").getComponent().getClassName());
        quiz.onBackPressed();
        // Back also starts the Dashboard, and the quiz finishes itself.
        assertEquals(Dashboard.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
        assertTrue(quiz.isFinishing());
    }
}
