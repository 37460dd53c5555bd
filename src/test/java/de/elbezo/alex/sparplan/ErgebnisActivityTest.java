/*
 * Robolectric tests of the yearly table in ErgebnisActivity. The first test runs a three-year
 * calculation through the MainActivityTest helpers, takes the Intent that the result button asked
 * to start, and builds ErgebnisActivity from it, so the rows come only from what MainActivity put
 * into that Intent. The second test starts the activity from a bare Intent and expects no rows.
 */
package de.elbezo.alex.sparplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ErgebnisActivityTest {

    /**
     * Throws a ClassCastException if the view with that id in the row is not a TextView.
     */
    static String text(View zeile, int id) {
        return ((TextView) zeile.findViewById(id)).getText().toString();
    }

    @Test
    public void tabelleZeigtJedesJahr() {
        MainActivity main = MainActivityTest.starten();
        MainActivityTest.berechnen(main, "3", "1000", "100", "5");
        main.findViewById(R.id.BErgebnis).performClick();
        // Robolectric records the Intent instead of launching the activity, so the test has to
        // build ErgebnisActivity from it itself.
        Intent intent = shadowOf(main).getNextStartedActivity();

        ErgebnisActivity ergebnis = Robolectric.buildActivity(ErgebnisActivity.class, intent).setup().get();
        ListView liste = ergebnis.findViewById(R.id.listView);
        ListAdapter adapter = liste.getAdapter();
        assertEquals(3, adapter.getCount());

        // A null convertView makes the adapter inflate a new row. For year 1 the change of
        // 1,280.00 is the 2,280.00 in assets minus the starting 1000.
        View erste = adapter.getView(0, null, liste);
        assertEquals("1", text(erste, R.id.tVListLaufzeit));
        assertEquals("2,280.00", text(erste, R.id.tVListVermoegen));
        assertEquals("1,280.00", text(erste, R.id.tVListAenderung));

        View letzte = adapter.getView(2, null, liste);
        assertEquals("3", text(letzte, R.id.tVListLaufzeit));
        String vermoegen = text(letzte, R.id.tVListVermoegen);
        // Ties the table to the summary without hard-coding the year-3 amount: the row's figure
        // must appear in the summary text after a space and before "€" and a line break.
        assertTrue(main.tVErgebnis.getText().toString().contains(" " + vermoegen + "€\n"));
    }

    @Test
    public void ohneLaufzeitLeereTabelle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErgebnisActivity.class);
        ErgebnisActivity ergebnis = Robolectric.buildActivity(ErgebnisActivity.class, intent).setup().get();
        assertEquals(0, ((ListView) ergebnis.findViewById(R.id.listView)).getAdapter().getCount());
    }
}
