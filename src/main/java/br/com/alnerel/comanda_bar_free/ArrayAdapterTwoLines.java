/*
 * Displays each string as two monospaced lines of custom_row_view, split at the first
 * Constantes.PIPE: the text before it goes on the first line and the rest on the second. A
 * parallel id array drives the styling. Rows with a non-negative id get the given height and text
 * size. Rows with a negative id are highlighted with larger text in azul_verde, and the second
 * line is bold and centered. Each row's id is stored as the row view's tag.
 */
package br.com.alnerel.comanda_bar_free;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class ArrayAdapterTwoLines extends ArrayAdapter<String> {
    private final Context context;
    /**
     * lista and mId1 are indexed by the same position in getView, so they need the same length.
     */
    private final String[] lista;
    private final int[] mId1;
    private final int txtviewHeight;
    private final int txtviewSize;

    public ArrayAdapterTwoLines(Context context, String[] entorno, int[] aId1, int height, int size) {
        super(context, R.layout.custom_row_view, entorno);
        this.context = context;
        lista = entorno;
        mId1 = aId1;
        txtviewHeight = height;
        txtviewSize = size;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a fresh row, so styling applied to a highlighted row never carries
        // over to a normal one.
        View rowView = inflater.inflate(R.layout.custom_row_view, parent, false);
        TextView textView1 = rowView.findViewById(R.id.textlinha1);
        TextView textView2 = rowView.findViewById(R.id.textlinha2);
        textView1.setTypeface(Typeface.MONOSPACE);
        textView2.setTypeface(Typeface.MONOSPACE);
        // For "Mesa 3|12,50", pos is 6: line one shows "Mesa 3" and line two "12,50". Without a
        // pipe the whole text stays on line one and line two is left empty.
        int pos = lista[position].indexOf(Constantes.PIPE);
        if (pos > -1) {
            textView1.setText(lista[position].substring(0, pos));
        }else {
            textView1.setText(lista[position]);
        }
        //linhas com id negativo são exibidas em destaque
        if (mId1[position] >= 0) {
            // With height 30 the row is at least 68 pixels tall: two lines plus 8.
            rowView.setMinimumHeight(txtviewHeight * 2 + 8);
            textView1.setHeight(txtviewHeight);
            textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) txtviewSize);
            if (pos > -1) {
                textView2.setHeight(txtviewHeight);
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) txtviewSize);
                textView2.setText(lista[position].substring(pos + 1));
            }
        }else {
            // With height 30 a highlighted row is at least 78 pixels tall, and its text sizes are
            // the given size plus 3 and plus 8.
            rowView.setMinimumHeight(txtviewHeight * 2 + 18);
            textView1.setHeight(txtviewHeight + 8);
            textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) txtviewSize + 3);
            textView1.setTextColor(this.context.getResources().getColor(R.color.azul_verde));
            if (pos > -1) {
                String saida = lista[position].substring(pos + 1);
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) txtviewSize + 8);
                textView2.setHeight(txtviewHeight + 10);
                textView2.setTextColor(this.context.getResources().getColor(R.color.azul_verde));
                textView2.setTypeface(null, Typeface.BOLD);
                textView2.setGravity(Gravity.CENTER);
                textView2.setText(saida);
            }
        }
        rowView.setTag(mId1[position]); //guarda o id da linha
        return rowView;
    }
}
