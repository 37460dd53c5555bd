/*
 * Robolectric tests of the MainActivity input screen. starten builds a fully set-up activity, and
 * berechnen types four values and clicks Berechnen; ErgebnisActivityTest reuses both. Because
 * berechnen reads the EditText fields directly, those fields must stay visible within the package.
 * The tests check the start state, the summary text after a valid run, the toast and empty result
 * for each rejected input, and the rating dialog on the third launch.
 */
package de.elbezo.alex.sparplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import hotchemi.android.rate.AppRate;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() runs the lifecycle through resume. Every call makes a new activity, and the rating
     * test counts each one as a launch.
     */
    static MainActivity starten() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // Tippt die Werte in die vier Felder und klickt auf "Berechnen"
    static void berechnen(MainActivity activity, String laufzeit, String anfang, String monatlich, String zins) {
        // Both arrays follow the parameter order, so index 3 is the Zins field.
        EditText[] felder = {activity.eTLaufzeit, activity.eTAnfangsvermoegen, activity.eTmAnlage, activity.eTZins};
        String[] werte = {laufzeit, anfang, monatlich, zins};
        for (int i = 0; i < felder.length; i++) {
            felder[i].setText(werte[i]);
        }
        // Puts focus on the Zins field, as if the user had just typed into it, so the click runs
        // while the activity has a focused view.
        shadowOf(activity).setCurrentFocus(felder[3]);
        activity.findViewById(R.id.BBerechnen).performClick();
    }

    @Test
    public void startZeigtEingabefelder() {
        MainActivity activity = starten();
        int[] felder = {R.id.eTLaufzeit, R.id.eTAnfangsvermoegen, R.id.eTmAnlage, R.id.eTZins};
        for (int id : felder) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.BErgebnis).getVisibility());
    }

    @Test
    public void berechnetVermoegenUndInvestiertesGeld() {
        MainActivity activity = starten();
        berechnen(activity, "1", "1000", "100", "5");
        TextView ergebnis = activity.findViewById(R.id.tVErgebnis);
        // Worked case: invested money is 12 × 100 = 1,200.00 and leaves out the starting 1000. The
        // assets of 2,280.00 are 80.00 more than 1000 + 1200. The text says "Jahren" even for one
        // year.
        assertEquals("Vermögen nach 1 Jahren: 2,280.00€\nInvestiertes Geld: 1,200.00€",
                ergebnis.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.BErgebnis).getVisibility());
        // Abgelehnte Eingabe nach einer gültigen Berechnung: die Jahresübersicht ist nicht mehr erreichbar
        berechnen(activity, "0", "1000", "100", "5");
        assertEquals(View.GONE, activity.findViewById(R.id.BErgebnis).getVisibility());
    }

    @Test
    public void falscheEingabenZeigenToast() {
        // Cases and messages pair up by index: an empty term, a zero term, 100 % interest, and an
        // 11-digit term above Integer.MAX_VALUE. The last case expects the generic number message
        // rather than the term message.
        String[][] faelle = {
                {"", "1000", "100", "5"},
                {"0", "1000", "100", "5"},
                {"10", "1000", "100", "100"},
                {"99999999999", "1000", "100", "5"},
        };
        int[] meldungen = {R.string.bitte_alle_felder_ausfüllen, R.string.bitte_eine_laufzeit,
                R.string.bitte_einen_zinssatz, R.string.bitte_gueltige_zahlen};
        for (int i = 0; i < faelle.length; i++) {
            // A new activity for each case keeps an earlier result or button state out of the
            // checks below.
            MainActivity activity = starten();
            berechnen(activity, faelle[i][0], faelle[i][1], faelle[i][2], faelle[i][3]);
            assertEquals(activity.getString(meldungen[i]), ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, activity.findViewById(R.id.BErgebnis).getVisibility());
            assertEquals("", activity.tVErgebnis.getText().toString());
        }
    }

    @Test
    public void bewertungsdialogBeimDrittenStart() {
        // Frische Installation: die Bibliothek hält ihre Einstellungen über Tests hinweg
        AppRate.with(RuntimeEnvironment.getApplication()).clearSettingsParam();
        starten();
        starten();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        starten();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
