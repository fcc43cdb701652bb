/*
 * Binds the quantidade2 layout, whose RelativeLayout root holds four buttons, two text inputs, a
 * list, three labels including txtIp, and a divider. Each child is a final public field, set once
 * by the private constructor. Both inflate overloads inflate the layout and delegate to bind. bind
 * resolves the eleven children in a fixed sequence and throws on the first one it cannot find, so
 * a returned object has every field populated.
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

public final class Quantidade2Binding implements ViewBinding {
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

  private Quantidade2Binding(@NonNull RelativeLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnOutraMesa, @NonNull Button btnOutroProd, @NonNull Button btnSalvar,
      @NonNull EditText editObs1, @NonNull EditText editQuantidade, @NonNull View firstDivider,
      @NonNull ListView listView1, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView txtIp) {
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
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Quantidade2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the returned root has no container layout
    // parameters until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Quantidade2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned View equal to the layout root.
    // Attaching here would hand bind the parent, and the child lookups would target the wrong
    // tree.
    View root = inflater.inflate(R.layout.quantidade2, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true makes this line throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Quantidade2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id assignment comes before its lookup, so that on failure id names the view that was
      // just missed. For example, a missing btnSalvar leaves id at R.id.btnSalvar.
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

      // txtIp is the last required child; once it is found, every constructor argument is
      // non-null.
      id = R.id.txtIp;
      TextView txtIp = ViewBindings.findChildViewById(rootView, id);
      if (txtIp == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is a different view type, even if all
      // eleven ids resolved beneath it.
      return new Quantidade2Binding((RelativeLayout) rootView, btnAdd, btnOutraMesa, btnOutroProd,
          btnSalvar, editObs1, editQuantidade, firstDivider, listView1, textView1, textView2,
          txtIp);
    }
    // Converts the stored id to its resource name for the message. This throws
    // Resources.NotFoundException if the id is not defined in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
