/*
 * A menu screen whose three public handlers each open one quiz activity: MainActivity,
 * CountriesAndLanguagesQuiz or CountriesAndCurrenciesQuiz.
 */
package com.norviro.sanchitshah.countriesandcapitals;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class Dashboard extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
    }

    /**
     * Each handler takes a View, the signature Android needs for a layout onClick method, and
     * leaves this screen on the back stack.
     */
    public void countriesAndCapitalsQuiz(View view) {
        startActivity(new Intent(this, MainActivity.class));
    } // end of countriesAndCapitalsQuiz method

    public void countriesAndLanguagesQuiz(View view) {
        startActivity(new Intent(this, CountriesAndLanguagesQuiz.class));
    } // end of countriesAndLanguagesQuiz method

    public void countriesAndCurrenciesQuiz(View view) {
        startActivity(new Intent(this, CountriesAndCurrenciesQuiz.class));
    } // end of countriesAndCurrenciesQuiz method

}
