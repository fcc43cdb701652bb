/*
 * Binds the quantidade3 layout: a RelativeLayout root with four buttons, two text inputs, a list,
 * three labels and a divider, all required, plus an optional txtOpcaoTela. The inflate overloads
 * inflate the layout and pass the root to bind, which is also usable on a tree that already
 * exists. bind checks the required children in a fixed order and aborts on the first gap. The
 * optional view is looked up afterwards, and its absence only leaves its field null.
 */
package br.com.alnerel.comanda_bar_free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.alnerel.comanda_bar_free.R;

public final class Quantidade3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnOutraMesa;

  @NonNull
  public final Button btnOutroProd;

  @NonNull
  public final Button btnSalvar;

  @NonNull
  public final EditText editObs1;

  @NonNull
  public final EditText editQuantidade;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final ListView listView1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView txtIp;

  @Nullable
  public final TextView txtOpcaoTela;

  private Quantidade3Binding(@NonNull RelativeLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnOutraMesa, @NonNull Button btnOutroProd, @NonNull Button btnSalvar,
      @NonNull EditText editObs1, @NonNull EditText editQuantidade, @NonNull View firstDivider,
      @NonNull ListView listView1, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView txtIp, @Nullable TextView txtOpcaoTela) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnOutraMesa = btnOutraMesa;
    this.btnOutroProd = btnOutroProd;
    this.btnSalvar = btnSalvar;
    this.editObs1 = editObs1;
    this.editQuantidade = editQuantidade;
    this.firstDivider = firstDivider;
    this.listView1 = listView1;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.txtIp = txtIp;
    this.txtOpcaoTela = txtOpcaoTela;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Quantidade3Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the returned root is detached and carries no container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Quantidade3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the result equal to the layout's root instead of the parent; bind
    // relies on that to search the right tree.
    View root = inflater.inflate(R.layout.quantidade3, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Quantidade3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order here fixes which view is named when several are missing; the earliest absent one
      // in this sequence wins.
      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnOutraMesa;
      Button btnOutraMesa = ViewBindings.findChildViewById(rootView, id);
      if (btnOutraMesa == null) {
        break missingId;
      }

      id = R.id.btnOutroProd;
      Button btnOutroProd = ViewBindings.findChildViewById(rootView, id);
      if (btnOutroProd == null) {
        break missingId;
      }

      id = R.id.btnSalvar;
      Button btnSalvar = ViewBindings.findChildViewById(rootView, id);
      if (btnSalvar == null) {
        break missingId;
      }

      id = R.id.editObs1;
      EditText editObs1 = ViewBindings.findChildViewById(rootView, id);
      if (editObs1 == null) {
        break missingId;
      }

      id = R.id.editQuantidade;
      EditText editQuantidade = ViewBindings.findChildViewById(rootView, id);
      if (editQuantidade == null) {
        break missingId;
      }

      id = R.id.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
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

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Last required lookup. Past this point the constructor receives non-null values for every
      // required field.
      id = R.id.txtIp;
      TextView txtIp = ViewBindings.findChildViewById(rootView, id);
      if (txtIp == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant.
      TextView txtOpcaoTela = ViewBindings.findChildViewById(rootView, R.id.txtOpcaoTela);

      // txtOpcaoTela may be null here. Its lookup never reassigns id or breaks out, so a missing
      // txtOpcaoTela can never appear in the exception message. The cast throws ClassCastException
      // if the root is not a RelativeLayout.
      return new Quantidade3Binding((RelativeLayout) rootView, btnAdd, btnOutraMesa, btnOutroProd,
          btnSalvar, editObs1, editQuantidade, firstDivider, listView1, textView1, textView2, txtIp,
          txtOpcaoTela);
    }
    // Resolves the id of the failed required lookup to its resource name. getResourceName throws
    // Resources.NotFoundException for an id these resources do not define.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
