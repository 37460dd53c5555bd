package de.elbezo.alex.sparplan;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.util.Arrays;

public class ErgebnisActivity extends AppCompatActivity {
    //Erstect Arrays mit Jahren und Vermögen
    //Erstellen Variablen bei denen diese Variablen abgespeichert werden
    int Laufzeit;
    double Anfangsvermoegen, mAnlage, Zins, Vermoegen;
    public int [] laufzeit;
    public double[] vermoegen, aenderung;

    //Decimalformat für Ausgabe 2 Nachkommastellen und keine Nachkommastellen
    final DecimalFormat f = new DecimalFormat("###,###,###,###,##0.00");
    final DecimalFormat in = new DecimalFormat("#0");

    //ListView-Objekt
    ListView mListView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ergebnis);


        // Keys must match those MainActivity puts, including the umlaut in "Anfangsvermögen"; a
        // missing extra leaves the field at 0.
        if (getIntent().hasExtra("Laufzeit")){
            Laufzeit = getIntent().getExtras().getInt("Laufzeit");
        }

        if (getIntent().hasExtra("Anfangsvermögen")){
            Anfangsvermoegen = getIntent().getExtras().getDouble("Anfangsvermögen");
        }

        if (getIntent().hasExtra("mAnlage")){
            mAnlage = getIntent().getExtras().getDouble("mAnlage");
        }

        if (getIntent().hasExtra("Zins")){
            Zins = getIntent().getExtras().getDouble("Zins");
        }

        //Festlegen der Größe der Arrays
        laufzeit = new int[Laufzeit];
        // All three arrays have length Laufzeit, which getCount also returns, so every row index
        // is valid in each of them.
        vermoegen = new double[Laufzeit];
        aenderung = new double[Laufzeit];

        //Erster Wert des Vermögens entspricht Anfangsvermögen
        Vermoegen = Anfangsvermoegen;

        //Berechnet nachträglich nach der Eingabe der Werte das Vermögen und die Änderung zuvor in Jahren

        //Erstellen einer Schleife um in den Array das Ergebnis zu speichern

        // Index 0 only exists for a term of at least 1; the loop overwrites these values with
        // year 1 anyway.
        if (Laufzeit > 0) {
            aenderung[0] = 0.0d;
            vermoegen[0] = Vermoegen;
            laufzeit[0] = 0;
        }

        // Each year half of the yearly deposit (mAnlage * 6) is added before interest and half
        // after. Example: 1000 start, 100 per month, 5 %: (1000 + 600) * 1.05 + 600 = 2280, so
        // aenderung is 1280, which includes the 1200 deposited.
        for (int i = 0; i<Laufzeit; i++) {
            //Berechnet aktuelle Zeile und rechnet aus um wieviel sich das Vermögen gesteigert hat
            aenderung[i] = (Vermoegen + mAnlage * 6) * (Zins / 100 + 1) + mAnlage * 6 - Vermoegen;
            //Berechnet das aktuelle Vermögen und speichert in einem Array
            Vermoegen = (Vermoegen + mAnlage * 6) * (Zins / 100 + 1) + mAnlage * 6;
            vermoegen[i] = Vermoegen;
            //speichert Anzahl der Jahre in einem Array
            laufzeit[i] = i + 1;
        }

        System.out.println(Arrays.toString(laufzeit));
        System.out.println(Arrays.toString(vermoegen));
        System.out.println(Arrays.toString(aenderung));


        //Layout an ListView-Objekt anpassen
        mListView = findViewById(R.id.listView);

        // Adapter erzeugen
        CustomAdapter mAdapter = new CustomAdapter();

        // Füllen der Liste mit Daten
        mListView.setAdapter(mAdapter);

    }

    // Adapter für die ListView
    class CustomAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return Laufzeit;
        }
        @Override
        public Object getItem(int position) {
            return null;
        }
        @Override
        public long getItemId(int position) {
            return 0;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = getLayoutInflater().inflate(R.layout.custom_layout, null);
            TextView tVLaufzeit =convertView.findViewById(R.id.tVListLaufzeit);
            TextView tVVermoegen = convertView.findViewById(R.id.tVListVermoegen);
            TextView tVAenderung = convertView.findViewById(R.id.tVListAenderung);
            // Row position shows year position + 1 and the wealth at the end of that year.
            tVLaufzeit.setText(in.format(laufzeit[position]));
            tVVermoegen.setText(f.format(vermoegen[position]));
            tVAenderung.setText(f.format(aenderung[position]));
            return convertView;
        }
    }

}
