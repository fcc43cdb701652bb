/*
 * Binds the quantidade1 layout, whose RelativeLayout root holds five buttons, two text inputs, a
 * list, two labels and a divider, each exposed as a final public field. Callers either inflate
 * through one of the two inflate overloads or hand an existing tree to bind; both paths end in
 * bind. bind looks up all eleven children in a fixed order and builds the object through the
 * private constructor only when every lookup succeeds. Any absent child stops binding with an
 * exception rather than leaving a null field.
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

public final class Quantidade1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnMenos;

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

  private Quantidade1Binding(@NonNull RelativeLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnMenos, @NonNull Button btnOutraMesa, @NonNull Button btnOutroProd,
      @NonNull Button btnSalvar, @NonNull EditText editObs1, @NonNull EditText editQuantidade,
      @NonNull View firstDivider, @NonNull ListView listView1, @NonNull TextView textView1,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnMenos = btnMenos;
    this.btnOutraMesa = btnOutraMesa;
    this.btnOutroProd = btnOutroProd;
    this.btnSalvar = btnSalvar;
    this.editObs1 = editObs1;
    this.editQuantidade = editQuantidade;
    this.firstDivider = firstDivider;
    this.listView1 = listView1;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Quantidade1Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent; the caller must add the returned root to
    // a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Quantidade1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because inflating with true would
    // return the parent rather than the layout root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.quantidade1, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Quantidade1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several children are absent, the one reported is the
      // earliest in this sequence. For example, btnAdd is reported before textView2.
      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnMenos;
      Button btnMenos = ViewBindings.findChildViewById(rootView, id);
      if (btnMenos == null) {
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

      // Reached only after all eleven lookups returned non-null. The cast fails with
      // ClassCastException if the root is not a RelativeLayout.
      return new Quantidade1Binding((RelativeLayout) rootView, btnAdd, btnMenos, btnOutraMesa,
          btnOutroProd, btnSalvar, editObs1, editQuantidade, firstDivider, listView1, textView1,
          textView2);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
