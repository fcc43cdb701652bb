/*
 * Adapter that turns a list of ItemListView into rows, each showing the item's icon and text. It
 * keeps the list it was given, not a copy, so any later change to that list shows up in getCount
 * and getView. The four-argument constructor picks the second row layout and can force a row
 * height and a text size.
 */
package br.com.alnerel.comanda_bar_free;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import classes.ItemListView;

import java.util.ArrayList;

public class AdapterListView extends BaseAdapter {
    private final ArrayList<ItemListView> itens;
    private final LayoutInflater mInflater;
    /**
     * 0 means no height was given; getView uses it to choose between the two row layouts.
     */
    private int txtviewHeight = 0;
    private int txtviewTextSize = 0;

    public AdapterListView(Context context, ArrayList<ItemListView> itens) {
        this.itens = itens;
        mInflater = LayoutInflater.from(context);
    }

    public AdapterListView(Context context, ArrayList<ItemListView> itens, int txtheight, int txtsize) {
        this.itens = itens;
        txtviewHeight = txtheight;
        txtviewTextSize = txtsize;
        mInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return itens.size();
    }

    public ItemListView getItem(int position) {
        return itens.get(position);
    }

    public long getItemId(int position) {
        // The row id is the item's position in the list.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ItemListView item = itens.get(position);
        View minhasview;
        // A height of 0 selects item_listview; any other value, even a negative one, selects
        // item_listview2.
        if (txtviewHeight == 0) {
            minhasview = mInflater.inflate(R.layout.item_listview, null);
        } else {
            minhasview = mInflater.inflate(R.layout.item_listview2, null);
        }



        ((ImageView) minhasview.findViewById(R.id.imageview1)).
                setImageResource(item.getIconeRid());


        TextView texto = minhasview.findViewById(R.id.text);
        texto.setText(item.getTexto());

        // The height is applied only when positive and is in pixels, as TextView.setHeight
        // expects.
        if (txtviewHeight > 0) {
            texto.setHeight(txtviewHeight);
        }

        if (txtviewTextSize > 0) {
            // The size is read as dip, so 18 gives 18dip whatever the screen density.
            texto.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtviewTextSize);
        }


        return minhasview;
    }
}
