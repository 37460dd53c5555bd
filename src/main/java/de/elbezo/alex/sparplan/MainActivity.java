/*
 * Collects a savings plan's term in years, starting capital, monthly payment and annual interest
 * rate, checks them, and shows the final capital along with the total of the monthly payments. At
 * start it also loads a banner ad and sets up a rating prompt. Bberechnen parses the four inputs
 * into fields and range-checks them. Only when every check passes does it compute the result and
 * make BErgebnis visible. BErgebnis then forwards those same fields to ErgebnisActivity as intent
 * extras, so it depends on a successful Bberechnen run before it.
 */
package de.elbezo.alex.sparplan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import hotchemi.android.rate.AppRate;

import java.text.DecimalFormat;

public class MainActivity extends AppCompatActivity {
    //erstellen der Variablen
    EditText eTLaufzeit, eTAnfangsvermoegen, eTmAnlage, eTZins;
    TextView tVErgebnis;
    Button BErgebnis;
    /**
     * Bberechnen writes these fields and BErgebnis forwards them. The amounts are parsed as float
     * and then widened, so they carry only float precision.
     */
    double Anfangsvermoegen, Zins, mAnlage;
    int Laufzeit;
    /**
     * Used for money: it groups digits and always prints at least one integer digit and exactly
     * two decimals, with separators taken from the default locale. The in format prints whole
     * numbers with no decimals.
     */
    final DecimalFormat f = new DecimalFormat("###,###,###,###,##0.00");
    final DecimalFormat in = new DecimalFormat("#0");

    //Variable für Anzeigen von Werbung
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        //Zuweisen der eTs
        eTLaufzeit = findViewById(R.id.eTLaufzeit);
        eTAnfangsvermoegen = findViewById(R.id.eTAnfangsvermoegen);
        eTmAnlage = findViewById(R.id.eTmAnlage);
        eTZins = findViewById(R.id.eTZins);
        tVErgebnis = findViewById(R.id.tVErgebnis);
        BErgebnis = findViewById(R.id.BErgebnis);

        //Initialisieren des ADs
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The ad request goes out right after initialize is called. Because the completion
        // callback is empty, loading does not wait for initialization to finish.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest =  new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Erinnerungsfenster zum bewerten der App
        AppRate.with(this)
                .setInstallDays(0)
                .setLaunchTimes(3)
                .setRemindInterval(7)
                .monitor();

        // monitor above records this launch before the condition check runs. The dialog may appear
        // from the third launch with no waiting period after install, and a reminder waits seven
        // days.
        AppRate.showRateDialogIfMeetsConditions(this);
    }


    public void Bberechnen(View view) {

        // Only empty text counts as missing here. Input such as a lone space or sign passes this
        // check and is rejected by the parse below with a NumberFormatException.
        Boolean bl_Eingabe_Laufzeit = eTLaufzeit.getText().toString().isEmpty();
        Boolean bl_Eingabe_Anfangsvermoegen = eTAnfangsvermoegen.getText().toString().isEmpty();
        Boolean bl_Eingabe_mAnlage = eTmAnlage.getText().toString().isEmpty();
        Boolean bl_Eingabe_Zins = eTZins.getText().toString().isEmpty();

        //Wenn nicht alle Felder ausgefüllt sind erscheint ein Toast
        if (bl_Eingabe_Laufzeit || bl_Eingabe_Anfangsvermoegen || bl_Eingabe_mAnlage || bl_Eingabe_Zins){
            Toast.makeText(getApplicationContext(),
                    getString(R.string.bitte_alle_felder_ausfüllen),
                    Toast.LENGTH_SHORT).show();

        }else{

            // The fields are assigned before the range checks, so BErgebnis stays hidden until
            // these values have passed every check.
            BErgebnis.setVisibility(View.GONE);
            try {
                Laufzeit = Integer.valueOf(eTLaufzeit.getText().toString());
                // Float.valueOf rounds to float before widening to double, so amounts keep about
                // seven significant digits. A term beyond the int range makes Integer.valueOf
                // throw instead.
                Anfangsvermoegen = Float.valueOf(eTAnfangsvermoegen.getText().toString());
                mAnlage = Float.valueOf(eTmAnlage.getText().toString());
                Zins = Float.valueOf(eTZins.getText().toString());
            } catch (NumberFormatException e) {
                //Zeigt Toast statt Programmabsturz bei zu großen oder unvollständigen Zahlen
                Toast.makeText(getApplicationContext(),
                        getString(R.string.bitte_gueltige_zahlen),
                        Toast.LENGTH_SHORT).show();
                // Fields assigned before the failing parse keep their new values. The result
                // button is already hidden, so BErgebnis cannot forward that mixed state.
                return;
            }

            //Zeigt Toast statt Programmabsturz wenn mehr als 1000 oder weniger als 1 Jahr eingegeben werden
            if (Laufzeit > 1000 || Laufzeit < 1){
                // The checks run in order and stop at the first failure, so each tap shows at most
                // one toast. The amounts are only checked once the term lies between 1 and 1000.
                Toast.makeText(getApplicationContext(),
                        getString(R.string.bitte_eine_laufzeit),
                        Toast.LENGTH_SHORT).show();
            }else {
                //Zeigt Toast wenn das Anfangsvermögen zu groß ist
                if (Anfangsvermoegen >= 10000000) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.bitte_ein_anfangsvermoegen),
                            Toast.LENGTH_SHORT).show();

                    //Zeigt Toast wenn die monatliche Anlage zu groß ist
                } else if (mAnlage >= 50000) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.bitte_eine_monatliche),
                            Toast.LENGTH_SHORT).show();

                } else if (Zins >= 100) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.bitte_einen_zinssatz),
                            Toast.LENGTH_SHORT).show();
                } else {
                    //Berechnet nachträglich nach der Eingabe der Werte das Vermögen
                    double Vermoegen = Anfangsvermoegen;

                    //Erstellen einer Schleife
                    for (int i = 0; i<Laufzeit; i++) {
                        // Each year the first six monthly payments earn the full annual rate and
                        // the last six earn nothing. Example: 1000 start, 100 monthly, 5 percent
                        // gives (1000 + 600) × 1.05 + 600 = 2280 after one year. The invested
                        // amount printed next counts only monthly payments, so 10 years at 100
                        // gives 12000, without the starting capital.
                        Vermoegen = (Vermoegen + mAnlage * 6) * (Zins / 100 + 1) + mAnlage * 6;
                    }
                    //Gibt das Endergebnis und das investierte Geld aus
                    tVErgebnis.setText(getString(R.string.vermoegen_nach)+
                            " " + in.format(Laufzeit) + " " + getString(R.string.jahren_)+
                            " " + f.format(Vermoegen) + "€" + "\n" + getString(R.string.investiertes_geld)+
                            " " + f.format(Laufzeit*12*mAnlage) + "€");

                    //Macht den Button für Ergebnis sichtbar
                    BErgebnis.setVisibility(View.VISIBLE);

                    //Versteckt die Tastatur
                    hideSoftKeyboard();
                }
            }
        }
    }

    /**
     * The extra keys must match the ones ErgebnisActivity reads, including the umlaut in
     * Anfangsvermögen. ErgebnisActivity repeats the yearly formula from these values, which passed
     * every check because the button is only made visible after they did.
     */
    public void BErgebnis(View view){
        Intent intent = new Intent(this, ErgebnisActivity.class);

        //Numerische Variablen weitergeben
        intent.putExtra("Laufzeit", Laufzeit);
        intent.putExtra("Anfangsvermögen", Anfangsvermoegen);
        intent.putExtra("mAnlage", mAnlage);
        intent.putExtra("Zins", Zins);
        startActivity(intent);
    }

    /**
     * Takes the window token of the view that currently has focus. Flag 0 hides the keyboard with
     * no extra conditions.
     */
    public void hideSoftKeyboard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(
                        INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                getCurrentFocus().getWindowToken(), 0);
    }
}
