/*
 * Holds typed references to the produtos layout: a LinearLayout root with two divider Views, an
 * EditText inputSearch, a ListView listView1 and a TextView textView1. inflate creates the tree
 * from R.layout.produtos and passes it to bind. bind looks up the five children and either
 * constructs the binding or throws naming the first one not found. Because the constructor is
 * private and reached only from bind, all public fields are non-null once an instance exists.
 */
package br.com.alnerel.comanda_bar_free.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.alnerel.comanda_bar_free.R;

/**
 * A view binding class for the layout file {@code produtos.xml}.
 */
public final class ProdutosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * firstDivider1 and firstDivider2 are plain View fields, so their lookups accept a view of any
   * class with those IDs.
   */
  @NonNull
  public final View firstDivider1;

  @NonNull
  public final View firstDivider2;

  @NonNull
  public final EditText inputSearch;

  @NonNull
  public final ListView listView1;

  @NonNull
  public final TextView textView1;

  private ProdutosBinding(@NonNull LinearLayout rootView, @NonNull View firstDivider1,
      @NonNull View firstDivider2, @NonNull EditText inputSearch, @NonNull ListView listView1,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.firstDivider1 = firstDivider1;
    this.firstDivider2 = firstDivider2;
    this.inputSearch = inputSearch;
    this.listView1 = listView1;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProdutosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @SuppressLint("InflateParams")
  @NonNull
  public static ProdutosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.produtos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProdutosBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order. For example, a missing inputSearch ends the block with id equal
    // to R.id.inputSearch, so listView1 and textView1 are not checked.
    missingId: {
      id = R.id.firstDivider1;
      View firstDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider1 == null) {
        break missingId;
      }

      id = R.id.firstDivider2;
      View firstDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider2 == null) {
        break missingId;
      }

      id = R.id.inputSearch;
      EditText inputSearch = ViewBindings.findChildViewById(rootView, id);
      if (inputSearch == null) {
        break missingId;
      }

      id = R.id.listView1;
      ListView listView1 = ViewBindings.findChildViewById(rootView, id);
      if (listView1 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all five children were found.
      return new ProdutosBinding((LinearLayout) rootView, firstDivider1, firstDivider2, inputSearch,
          listView1, textView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
