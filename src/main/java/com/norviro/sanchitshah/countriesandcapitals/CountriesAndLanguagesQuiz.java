/*
 * Runs a multiple-choice quiz that shows a country name and three language choices, one of them
 * correct. onCreate loads the saved high score, fills two lists whose entries pair by index, and
 * calls generateQuestion. generateQuestion picks a random country, places its language at a random
 * slot from 0 to 2, and fills the other two slots with distinct wrong answers. answerSelected
 * compares the tapped button's tag with that slot: a right answer adds a point and asks again
 * after 1.5 seconds, while a wrong one shows the right button, saves a new best through
 * checkHighScore and after 2.5 seconds swaps the quiz for the play-again button.
 */
package com.norviro.sanchitshah.countriesandcapitals;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Nothing is written to savedInstanceState, so the question, its answer slot and the score last
 * only as long as this instance; only the high score in SharedPreferences outlives it.
 */
public class CountriesAndLanguagesQuiz extends AppCompatActivity {

    /**
     * These are answer slots 0, 1 and 2, and each button's tag must be the digit string of its
     * slot, because answerSelected compares tags as text with locationOfCorrectAnswer and parses
     * them as numbers.
     */
    Button button0;
    Button button1;
    Button button2;
    /**
     * Shows the country being asked about, while nameOfCountryTextView and
     * capitalAnswerChoicesTextView below are only hidden and shown along with the rest of the
     * quiz.
     */
    TextView countryTextView;
    ImageButton playAgainButton;
    TextView scoreTextView;
    TextView highScoreTextView;
    TextView nameOfCountryTextView;
    TextView capitalAnswerChoicesTextView;
    /**
     * False from the moment an answer is tapped until the next generateQuestion finishes, so extra
     * taps in between are ignored.
     */
    boolean gameIsActive;
    /**
     * The slot, 0 to 2, that holds the right language, set by generateQuestion and read by
     * answerSelected.
     */
    int locationOfCorrectAnswer;
    /**
     * Points in the current run, raised by each right answer and reset only by playAgain.
     */
    int score = 0;
    /**
     * The three texts for button0 to button2, cleared and rebuilt for each question.
     */
    ArrayList<String> possibleAnswers = new ArrayList<String>();
    /**
     * countries and languages pair by index, so languages.get(i) is the answer for
     * countries.get(i).
     */
    ArrayList<String> countries = new ArrayList<String>();
    ArrayList<String> languages = new ArrayList<String>();
    ArrayList<String> answers = new ArrayList<String>();
    MediaPlayer mediaPlayer;
    /**
     * The best score as text, kept in step with the label and with the stored preference.
     */
    String highScore;
    /**
     * A private preferences file that holds the high score as a string under a single key.
     */
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countries_and_languages_quiz);

        // Each lookup depends on the layout set just above; called before setContentView, they
        // would return null.
        button0 = findViewById(R.id.button0);
        button1 = findViewById(R.id.button1);
        button2 = findViewById(R.id.button2);
        countryTextView = findViewById(R.id.countryTextView);
        scoreTextView = findViewById(R.id.scoreTextView);
        highScoreTextView = findViewById(R.id.highScoreTextView);
        playAgainButton = findViewById(R.id.playAgainButton);
        nameOfCountryTextView = findViewById(R.id.nameOfCountryTextView);
        capitalAnswerChoicesTextView = findViewById(R.id.capitalAnswerChoicesTextView);

        // checkHighScore compares against this label, so it starts from the saved high score.
        sharedPreferences = getSharedPreferences("countriesAndCapitalsHighScore", MODE_PRIVATE);
        // The score is stored as a string, so on a first run with nothing saved the default "0" is
        // read and the label shows "High Score: 0".
        highScore = sharedPreferences.getString("countriesAndCapitalsHighScore", String.valueOf(0));
        // checkHighScore later strips this exact 12-character prefix, "High Score: ", to read the
        // number back, so the label text must keep this form.
        highScoreTextView.setText("High Score: " + highScore);

        playAgainButton.setVisibility(View.INVISIBLE); // play again button is not visible for now, only when the game is over, then it will appear

        // Order matters here: each country's language is added at the same position in languages
        // below, so adding or removing an entry here needs the matching change there.
        countries.add("Anguilla");
        countries.add("Antigua and Barbuda");
        countries.add("Argentina");
        countries.add("Aruba");
        countries.add("Bahamas");
        countries.add("Barbados");
        countries.add("Belize");
        countries.add("Bolivia");
        countries.add("Brazil");
        countries.add("Canada");
        countries.add("Cayman Islands");
        countries.add("Chile");
        countries.add("Colombia");
        countries.add("Costa Rica");
        countries.add("Cuba");
        countries.add("Dominica");
        countries.add("Dominican Republic");
        countries.add("Ecuador");
        countries.add("El Salvador");
        countries.add("French Guiana");
        countries.add("Grenada");
        countries.add("Guadeloupe");
        countries.add("Guatemala");
        countries.add("Guyana");
        countries.add("Haiti");
        countries.add("Honduras");
        countries.add("Jamaica");
        countries.add("Martinique");
        countries.add("Mexico");
        countries.add("Nicaragua");
        countries.add("Panama");
        countries.add("Paraguay");
        countries.add("Peru");
        countries.add("Saint Kitts and Nevis");
        countries.add("Saint Lucia");
        countries.add("Suriname");
        countries.add("Trinidad and Tobago");
        countries.add("United States");
        countries.add("Uruguay");
        countries.add("Venezuela");
        countries.add("Albania");
        countries.add("Andorra");
        countries.add("Austria");
        countries.add("Belarus");
        countries.add("Belgium");
        countries.add("Bosnia & Herzegovina");
        countries.add("Bulgaria");
        countries.add("Croatia");
        countries.add("Cyprus");
        countries.add("Czech Republic");
        countries.add("Denmark");
        countries.add("Estonia");
        countries.add("Faroe Islands");
        countries.add("Finland");
        countries.add("France");
        countries.add("Germany");
        countries.add("Gibraltar");
        countries.add("Greece");
        countries.add("Greenland");
        countries.add("Hungary");
        countries.add("Iceland");
        countries.add("Ireland");
        countries.add("Italy");
        countries.add("Latvia");
        countries.add("Liechtenstein");
        countries.add("Lithuania");
        countries.add("Luxembourg");
        countries.add("The Republic of Macedonia");
        countries.add("Malta");
        countries.add("Moldova");
        countries.add("Monaco");
        countries.add("Montenegro");
        countries.add("Netherlands");
        countries.add("Norway");
        countries.add("Poland");
        countries.add("Portugal");
        countries.add("Romania");
        countries.add("Russia");
        countries.add("San Marino");
        countries.add("Serbia");
        countries.add("Slovakia");
        countries.add("Slovenia");
        countries.add("Spain");
        countries.add("Sweden");
        countries.add("Switzerland");
        countries.add("Turkey");
        countries.add("Ukraine");
        countries.add("United Kingdom");
        countries.add("Vatican City State");
        countries.add("Algeria");
        countries.add("Angola");
        countries.add("Benin");
        countries.add("Botswana");
        countries.add("Burkina Faso");
        countries.add("Burundi");
        countries.add("Cameroon");
        countries.add("Cape Verde");
        countries.add("Central African Republic");
        countries.add("Chad");
        countries.add("Comoros");
        countries.add("Democratic Republic of the Congo");
        countries.add("Republic of the Congo");
        countries.add("Côte d'Ivoire"); // Ivory Coast
        countries.add("Djibouti");
        countries.add("Egypt");
        countries.add("Equatorial Guinea");
        countries.add("Eritrea");
        countries.add("Ethiopia");
        countries.add("Gabon");
        countries.add("The Gambia");
        countries.add("Ghana");
        countries.add("Guinea");
        countries.add("Guinea-Bissau");
        countries.add("Kenya");
        countries.add("Lesotho");
        countries.add("Liberia");
        countries.add("Libya");
        countries.add("Madagascar");
        countries.add("Malawi");
        countries.add("Mali");
        countries.add("Mauritania");
        countries.add("Mauritius");
        countries.add("Morocco");
        countries.add("Mozambique");
        countries.add("Namibia");
        countries.add("Niger");
        countries.add("Nigeria");
        countries.add("Réunion");
        countries.add("Rwanda");
        countries.add("Saint Helena");
        countries.add("São Tomé and Príncipe");
        countries.add("Senegal");
        countries.add("Seychelles");
        countries.add("Sierra Leone");
        countries.add("Somalia");
        countries.add("South Africa");
        // Sudan and South Sudan share this one entry, which pairs with "Arabic" in languages.
        countries.add("Sudan/South Sudan");
        countries.add("Swaziland");
        countries.add("Tanzania");
        countries.add("Togo");
        countries.add("Tunisia");
        countries.add("Uganda");
        countries.add("Western Sahara");
        countries.add("Zambia");
        countries.add("Zimbabwe");
        countries.add("Afghanistan");
        countries.add("Armenia");
        countries.add("Azerbaijan");
        countries.add("Bahrain");
        countries.add("Bangladesh");
        countries.add("Bhutan");
        countries.add("Brunei ");
        countries.add("Cambodia");
        countries.add("China");
        countries.add("Cyprus");
        countries.add("Georgia");
        countries.add("India");
        countries.add("Indonesia");
        countries.add("Iran");
        countries.add("Iraq");
        countries.add("Israel");
        countries.add("Japan");
        countries.add("Jordan");
        countries.add("Kazakhstan");
        countries.add("North Korea");
        countries.add("South Korea");
        countries.add("Kuwait");
        countries.add("Kyrgyzstan");
        countries.add("Laos");
        countries.add("Lebanon");
        countries.add("Macau");
        countries.add("Malaysia");
        countries.add("Maldives");
        countries.add("Mongolia");
        countries.add("Myanmar "); // Burma
        countries.add("Nepal");
        countries.add("Oman");
        countries.add("Pakistan");
        countries.add("Philippines");
        countries.add("Qatar");
        countries.add("Saudi Arabia");
        countries.add("Singapore");
        countries.add("Sri Lanka");
        countries.add("Syria");
        countries.add("Taiwan"); // Republic of China
        countries.add("Tajikistan");
        countries.add("Thailand");
        countries.add("Timor-Leste"); // East Timor
        countries.add("Turkey");
        countries.add("Turkmenistan");
        countries.add("United Arab Emirates");
        countries.add("Uzbekistan");
        countries.add("Vietnam");
        countries.add("Yemen");
        countries.add("American Samoa");
        countries.add("Australia");
        countries.add("Cook Islands");
        countries.add("Fiji");
        countries.add("French Polynesia");
        countries.add("Marshall Islands");
        countries.add("Federated States of Micronesia");
        countries.add("Nauru");
        countries.add("New Caledonia");
        countries.add("New Zealand");
        countries.add("Northern Mariana Islands");
        countries.add("Papua New Guinea");
        countries.add("Samoa");
        countries.add("Solomon Islands");
        countries.add("Tuvalu");

        // Filled in the same order and to the same count as countries, with the trailing notes
        // naming the paired country. Some entries end in a space, which trim() removes wherever
        // answers are compared.
        languages.add("English"); //"Anguilla"
        languages.add("English"); //"Antigua and Barbuda"
        languages.add("Spanish"); //"Argentina"
        languages.add("Dutch"); //"Aruba"
        languages.add("English"); //"Bahamas"
        languages.add("English"); //"Barbados"
        languages.add("English"); // "Belize"
        languages.add("Spanish, Quechua, Aymara"); //"Bolivia"
        languages.add("Portuguese"); //"Brazil"
        languages.add("English, French"); //"Canada"
        languages.add("English"); //"Cayman Islands"
        languages.add("Spanish"); //"Chile"
        languages.add("Spanish"); //"Colombia"
        languages.add("Spanish"); //"Costa Rica"
        // Pairs with Cuba.
        languages.add("Spanish");
        languages.add("English"); //"Dominica"
        languages.add("Spanish"); //"Dominican Republic"
        languages.add("Spanish"); //"Ecuador"
        languages.add("Spanish"); //"El Salvador"
        languages.add("French"); //"French Guiana"
        languages.add("English"); //"Grenada"
        languages.add("French "); //"Guadeloupe"
        languages.add("Spanish "); //"Guatemala"
        languages.add("English"); //"Guyana"
        languages.add("French, Creole"); //"Haiti"
        languages.add("Spanish"); //"Honduras"
        languages.add("English"); //"Jamaica"
        languages.add("French"); //"Martinique"
        languages.add("Spanish"); //"Mexico"
        languages.add("Spanish"); //"Nicaragua"
        languages.add("Spanish"); //"Panama"
        languages.add("Spanish, Guarani"); //"Paraguay"
        languages.add("Spanish, Quechua"); //"Peru"
        languages.add("English"); //"Saint Kitts and Nevis"
        languages.add("English"); //"Saint Lucia"
        languages.add("Dutch "); //"Suriname"
        languages.add("English"); //"Trinidad and Tobago"
        languages.add("English "); //"United States"
        languages.add("Spanish"); //"Uruguay"
        languages.add("Spanish "); //"Venezuela"
        languages.add("Albanian "); //"Albania"
        languages.add("Catalan"); //"Andorra"
        languages.add("German, Croatian, Hungarian "); //"Austria"
        languages.add("Belarusian, Russian"); //"Belarus"
        languages.add("Dutch, French"); //"Belgium"
        languages.add("Bosnian, Croatian, Serbian"); //"Bosnia & Herzegovina"
        languages.add("Bulgarian"); //"Bulgaria"
        languages.add("Croatian "); //"Croatia"
        languages.add("Greek, Turkish, English"); //"Cyprus"
        languages.add("Czech"); //"Czech Republic"
        languages.add("Danish "); //"Denmark"
        languages.add("Estonian"); //"Estonia"
        languages.add("Faroese, Danish"); //"Faroe Islands"
        languages.add("Finnish, Swedish"); //"Finland"
        languages.add("French"); //"France"
        languages.add("German "); //"Germany"
        languages.add("English"); //"Gibraltar"
        languages.add("Greek"); //"Greece"
        languages.add("Greenlandic, Danish"); //"Greenland"
        languages.add("Hungarian"); //"Hungary"
        languages.add("Icelandic"); //"Iceland"
        languages.add("Irish, English "); //"Ireland"
        languages.add("Italian "); //"Italy"
        languages.add("Latvian "); //"Latvia"
        languages.add("German"); //"Liechtenstein"
        languages.add("Lithuanian"); //"Lithuania"
        // This entry and the next pair with Luxembourg and The Republic of Macedonia.
        languages.add("Luxembourgish, French, German");
        languages.add("Macedonian Albanian");
        languages.add("Maltese "); //"Malta"
        languages.add("Moldovan"); //"Moldova"
        languages.add("French"); //"Monaco"
        languages.add("Serbo-Croatian "); //"Montenegro"
        languages.add("Dutch, Frisian"); // "Netherlands"
        languages.add("Norwegian "); // "Norway"
        languages.add("Polish "); // "Poland"
        languages.add("Portuguese"); // "Portugal"
        // Romania through Switzerland, following the order of countries.
        languages.add("Romanian");
        languages.add("Russian");
        languages.add("Italian");
        languages.add("Serbian ");
        languages.add("Slovak ");
        languages.add("Slovenian");
        languages.add("Spanish");
        languages.add("Swedish ");
        languages.add("German, French, Italian");
        languages.add("Turkish "); // "Turkey"
        // Ukraine, United Kingdom and Vatican City State, then Algeria, Angola and Benin.
        languages.add("Ukrainian");
        languages.add("English");
        languages.add("Latin, Italian");
        languages.add("Arabic");
        languages.add("Portuguese");
        languages.add("French");
        languages.add("Setswana "); // "Botswana"
        // Burkina Faso onward, matching countries as far as Djibouti.
        languages.add("French");
        languages.add("Kirundi, French");
        languages.add("English, French");
        languages.add("Portuguese");
        languages.add("French, Sangho ");
        languages.add("French, Arabic");
        languages.add("Arabic, French");
        languages.add("French");
        languages.add("French");
        languages.add("French");
        languages.add("French, Arabic"); // "Djibouti"
        // Egypt, Equatorial Guinea, Eritrea, Ethiopia, Gabon, The Gambia and Ghana, in that order.
        languages.add("Arabic");
        languages.add("Spanish, French");
        languages.add("Tigrinya, Arabic, English");
        languages.add("Amharic");
        languages.add("French");
        languages.add("English");
        languages.add("English");
        languages.add("French "); // "Guinea"
        languages.add("Portuguese"); // "Guinea-Bissau"
        languages.add("English, Kiswahili");
        languages.add("Sesotho, English");
        languages.add("English "); // "Liberia"
        // Libya through Mauritania, followed by Mauritius.
        languages.add("Arabic");
        languages.add("French, Malagasy");
        languages.add("English, Nyanja");
        languages.add("French");
        languages.add("Arabic");
        languages.add("English, French"); // "Mauritius"
        languages.add("Arabic");
        languages.add("Portuguese "); // "Mozambique"
        // Namibia, Niger, Nigeria and Réunion, with Rwanda next.
        languages.add("English ");
        languages.add("French");
        languages.add("English");
        languages.add("French");
        languages.add("Rwanda, French, English"); // "Rwanda"
        // Saint Helena, São Tomé and Príncipe, Senegal and Seychelles.
        languages.add("English");
        languages.add("Portuguese");
        languages.add("French");
        languages.add("English, French");
        languages.add("English "); // "Sierra Leone"
        languages.add("Somali");
        languages.add("Afrikaans, English"); // "South Africa"
        // Sudan/South Sudan, then Swaziland through Uganda, Western Sahara, Zambia and Zimbabwe.
        languages.add("Arabic");
        languages.add("English");
        languages.add("Swahili, English");
        languages.add("French");
        languages.add("Arabic");
        languages.add("English ");
        languages.add("Arabic"); // "Western Sahara"
        languages.add("English");
        languages.add("English");
        languages.add("Pashto "); // "Afghanistan"
        // Armenia through Bhutan, ending with Brunei.
        languages.add("Armenian ");
        languages.add("Azerbaijani ");
        languages.add("Arabic ");
        languages.add("Bengali ");
        languages.add("Bhutanese ");
        languages.add("Malay, English"); // "Brunei"
        languages.add("Khmer ");
        languages.add("Standard Chinese/Mandarin.");
        // Pairs with the second Cyprus entry in countries; the first Cyprus entry pairs with
        // "Greek, Turkish, English".
        languages.add("Greek, Turkish");
        languages.add("Georgian");
        languages.add("Hindi, English"); // "India"
        languages.add("Malay, English"); // "Indonesia"
        // Iran through Kazakhstan, then the two Koreas.
        languages.add("Persian");
        languages.add("Arabic, Kurdish ");
        languages.add("Hebrew, Arabic");
        languages.add("Japanese ");
        languages.add("Arabic ");
        languages.add("Kazakh ");
        languages.add("Korean "); // "North Korea"
        languages.add("Korean"); // "South Korea"
        // Kuwait through Nepal, followed by Oman.
        languages.add("Arabic ");
        languages.add("Kyrgyz, Russian");
        languages.add("Lao");
        languages.add("Arabic ");
        languages.add("Mandarin, Portuguese");
        languages.add("Malay");
        languages.add("Maldivian Dhivehi");
        languages.add("Khalkha Mongol");
        languages.add("Burmese");
        languages.add("Nepali ");
        languages.add("Arabic "); // "Oman"
        languages.add("Urdu, English ");
        languages.add("Filipino, English");
        languages.add("Arabic ");
        languages.add("Arabic ");
        languages.add("Chinese, Malay, Tamil, English");
        languages.add("Sinhala, Tamil "); // "Sri Lanka"
        languages.add("Arabic "); // "Syria"
        languages.add("Chinese Mandarin "); // "Republic of China"
        languages.add("Tajik");
        languages.add("Thai");
        languages.add("Tetum, Portuguese"); // "East Timor"
        // Pairs with the second Turkey entry; the first one also pairs with "Turkish ".
        languages.add("Turkish ");
        languages.add("Turkmen ");
        languages.add("Arabic ");
        languages.add("Uzbek ");
        languages.add("Vietnamese");
        languages.add("Arabic "); // "Yemen"
        // American Samoa onward; the Oceania entries run to the end of both lists.
        languages.add("English");
        languages.add("Australian English");
        languages.add("English");
        languages.add("English");
        languages.add("French");
        languages.add("English, Marshallese");
        languages.add("English"); // "Federated States of Micronesia"
        languages.add("Nauruan, English");
        languages.add("French");
        languages.add("English, Maori");
        languages.add("English"); // "Northern Mariana Islands"
        languages.add("Hiri Motu "); // "Papua New Guinea"
        languages.add("Samoan, English");
        languages.add("English "); // "Solomon Islands"
        // Pairs with Tuvalu and must stay last for as long as Tuvalu ends countries.
        languages.add("English");

        // Called only after both lists are full, because it draws indexes from countries.size()
        // and reads languages at those indexes.
        generateQuestion();

    }

    /**
     * Builds a fresh question and reopens input; it runs from onCreate, from the delayed task
     * after a right answer, and from playAgain.
     */
    public void generateQuestion() {
        // resetting all colours to gray after answer is tapped
        button0.setBackgroundResource(android.R.drawable.btn_default);
        button1.setBackgroundResource(android.R.drawable.btn_default);
        button2.setBackgroundResource(android.R.drawable.btn_default);

        Random random = new Random();

        // Any index from 0 to countries.size() - 1, so the same country can come up again within
        // one run.
        int countryToGenerate = random.nextInt(countries.size());

        countryTextView.setText(countries.get(countryToGenerate));

        // Chooses which button gets the right answer; for example, 2 puts it on button2 and the
        // two wrong answers on button0 and button1.
        locationOfCorrectAnswer = random.nextInt(3);

        possibleAnswers.clear(); // clears previous array so new possibleAnswers arraylist can be made

        for (int i = 0; i < 3; i++) {
            if (i == locationOfCorrectAnswer) {
                // Added as stored, without trim(), so a trailing space in the stored entry also
                // shows on the button.
                possibleAnswers.add(languages.get(countryToGenerate)); // making the correct answer one of three possible answers for user to select
            } else {
                // Indexing languages with countries.size() relies on both lists having the same
                // length. Some entries end in a space, so answers are trimmed before comparing.
                String incorrectAnswer = languages.get(random.nextInt(countries.size())).trim(); // random incorrect answer generated from languages array-list
                // Because both sides are trimmed, "Spanish " for Guatemala and "Spanish" for Chile
                // count as equal, so Chile's entry is rejected as a wrong answer for Guatemala.
                while (incorrectAnswer.equals(languages.get(countryToGenerate).trim())) { // while loop to ensure that the incorrect answers are not the same as the correct answer
                    incorrectAnswer = languages.get(random.nextInt(countries.size())).trim();
                }
                possibleAnswers.add(incorrectAnswer); // making the incorrect answer one of three possible answers for user to select

            }
        }

        // The first loop kept each wrong answer apart from the right one but not from each other,
        // so one wrong slot is redrawn here. For example, with the answer at slot 0 and "English"
        // in both slots 1 and 2, slot 1 is redrawn until it is neither "English" nor the right
        // language. These loops finish only because languages holds at least three distinct
        // trimmed values.
        if (locationOfCorrectAnswer == 0) {
            // ensuring the other two incorrect answers are not the same, similar process as above
            do {
                possibleAnswers.set(1, languages.get(random.nextInt(countries.size())).trim());
            } while (possibleAnswers.get(1).equals(possibleAnswers.get(2)) || possibleAnswers.get(1).equals(languages.get(countryToGenerate).trim()));
        } else if (locationOfCorrectAnswer == 1) {
            // The answer is at slot 1, so slot 0 is redrawn against slot 2, whose value from the
            // first loop already differs from the right answer.
            do {
                possibleAnswers.set(0, languages.get(random.nextInt(countries.size())).trim());
            } while (possibleAnswers.get(0).equals(possibleAnswers.get(2)) || possibleAnswers.get(0).equals(languages.get(countryToGenerate).trim()));
        } else if (locationOfCorrectAnswer == 2) {
            // The answer is at slot 2, so slot 0 is redrawn against slot 1.
            do {
                possibleAnswers.set(0, languages.get(random.nextInt(countries.size())).trim());
            } while (possibleAnswers.get(0).equals(possibleAnswers.get(1)) || possibleAnswers.get(0).equals(languages.get(countryToGenerate).trim()));
        }

        // setting the possible answers on the buttons
        button0.setText(possibleAnswers.get(0));
        button1.setText(possibleAnswers.get(1));
        button2.setText(possibleAnswers.get(2));

        // Reopens answerSelected, which has kept this false since the previous tap.
        gameIsActive = true;

    } // end of generateQuestion method

    /**
     * Judges a tap on one answer button. The view must carry its slot as a tag such as "0",
     * because the tag is compared as text with locationOfCorrectAnswer.
     */
    public void answerSelected(View view) {
        if (gameIsActive) {
            // A new MediaPlayer is created on every answer; the one before it is released.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            // For example, a tap on a view tagged "2" while locationOfCorrectAnswer is 2 compares
            // "2" with "2" and counts as right.
            if (view.getTag().toString().equals(Integer.toString(locationOfCorrectAnswer))) {
                gameIsActive = false; // if answer is selected, game is no longer active
                // Colours only the tapped button; generateQuestion restores btn_default on all
                // three for the next question.
                view.setBackgroundColor(Color.GREEN);
                // Created from the application context and started at once; it is released at the
                // start of the next answer.
                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.newcorrectanswer);
                mediaPlayer.start();
                score++;
                scoreTextView.setText("Score: " + score);
                // Waits 1.5 seconds on the current thread's queue so the green and the sound are
                // seen before generateQuestion replaces them, while gameIsActive stays false
                // meanwhile.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        generateQuestion();
                    }
                }, 1500);
            } else { // incorrect answer
                gameIsActive = false; // if answer is selected, game is no longer active
                view.setBackgroundColor(Color.RED);
                // Turns the button whose tag equals the right slot green; each tag is cast to
                // String and parsed, so each must be a numeric string.
                if (Integer.parseInt((String) button0.getTag()) == locationOfCorrectAnswer) {
                    button0.setBackgroundColor(Color.GREEN);
                } else if (Integer.parseInt((String) button1.getTag()) == locationOfCorrectAnswer) {
                    button1.setBackgroundColor(Color.GREEN);
                } else if (Integer.parseInt((String) button2.getTag()) == locationOfCorrectAnswer) {
                    button2.setBackgroundColor(Color.GREEN);
                }
                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.newincorrectanswer);
                mediaPlayer.start();
                // Runs before the screen changes, so a new best is saved from this run's final
                // score; score itself is not reset until playAgain.
                checkHighScore();
                // After 2.5 seconds the quiz views are hidden and only play-again shows.
                // gameIsActive stays false, so no answer counts until playAgain lays out a new
                // question.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nameOfCountryTextView.setVisibility(View.INVISIBLE);
                        capitalAnswerChoicesTextView.setVisibility(View.INVISIBLE);
                        button0.setVisibility(View.INVISIBLE);
                        button1.setVisibility(View.INVISIBLE);
                        button2.setVisibility(View.INVISIBLE);
                        countryTextView.setVisibility(View.INVISIBLE);
                        scoreTextView.setVisibility(View.INVISIBLE);
                        highScoreTextView.setVisibility(View.INVISIBLE);
                        playAgainButton.setVisibility(View.VISIBLE);
                    }
                }, 2500);
            }
        }
    } // end of answerSelected method

    /**
     * Stores score as the new best when it beats the number on the high-score label, then
     * refreshes the label from the stored value.
     */
    public void checkHighScore() {
        String highScoreString = (String) highScoreTextView.getText();
        // Drops the 12 characters of "High Score: ", so "High Score: 7" becomes "7";
        // Integer.parseInt throws if anything else follows the prefix.
        highScoreString = highScoreString.substring(12);
        int highScoreInteger = Integer.parseInt(highScoreString);

        // Strictly greater, so a score equal to the best is not written: with a best of 7, a run
        // ending at 8 stores "8", and one ending at 7 leaves it unchanged.
        if (score > highScoreInteger) {
            sharedPreferences = getSharedPreferences("countriesAndCapitalsHighScore", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("countriesAndCapitalsHighScore", String.valueOf(score));
            // apply() writes to disk in the background but updates the in-memory preferences at
            // once, so the read just after it already sees the new value.
            editor.apply();
            highScore = sharedPreferences.getString("countriesAndCapitalsHighScore", String.valueOf(0));
            highScoreTextView.setText("High Score: " + highScore);
        }
    } // end of checkHighScore method

    /**
     * Shows again the quiz views hidden after a wrong answer, hides play-again, and starts a new
     * run from score 0.
     */
    public void playAgain(View view) {
        capitalAnswerChoicesTextView.setVisibility(View.VISIBLE);
        nameOfCountryTextView.setVisibility(View.VISIBLE);
        button0.setVisibility(View.VISIBLE);
        button1.setVisibility(View.VISIBLE);
        button2.setVisibility(View.VISIBLE);
        countryTextView.setVisibility(View.VISIBLE);
        scoreTextView.setVisibility(View.VISIBLE);
        highScoreTextView.setVisibility(View.VISIBLE);
        playAgainButton.setVisibility(View.INVISIBLE);
        // generateQuestion does not read score, so resetting score after the new question makes no
        // difference to that question.
        generateQuestion();
        score = 0;
        scoreTextView.setText("Score: 0");
    } // end of playAgain method

    /**
     * Opens Dashboard without finishing this activity, so the quiz stays beneath it in the back
     * stack.
     */
    public void exitQuiz(View view) {
        startActivity(new Intent(this, Dashboard.class));
    } // end of exitQuiz method

    @Override
    public void onBackPressed() {
        // The default back handling finishes this quiz, and then a Dashboard is started on top as
        // well.
        super.onBackPressed();
        startActivity(new Intent(this, Dashboard.class));
    } // end of onBackPressed method

}
