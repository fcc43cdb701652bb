/*
 * Binds the sel_contas_transf layout: a LinearLayout root holding one button, a divider, a list
 * and a label, each held in a final public field. The inflate overloads inflate that layout and
 * pass the root to bind. bind looks up the four children in order and throws on the first one
 * missing, so the private constructor receives only non-null views.
 */
package br.com.alnerel.comanda_bar_free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.alnerel.comanda_bar_free.R;

public final class SelContasTransfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAceitar;

  @NonNull
  public final View firstDivider1;

  @NonNull
  public final ListView listView1;

  @NonNull
  public final TextView textView1;

  private SelContasTransfBinding(@NonNull LinearLayout rootView, @NonNull Button btnAceitar,
      @NonNull View firstDivider1, @NonNull ListView listView1, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.btnAceitar = btnAceitar;
    this.firstDivider1 = firstDivider1;
    this.listView1 = listView1;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelContasTransfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelContasTransfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned View equal to the layout root; attaching here would
    // give bind the parent instead.
    View root = inflater.inflate(R.layout.sel_contas_transf, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelContasTransfBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so if both btnAceitar and listView1 are absent, the message names
      // btnAceitar.
      id = R.id.btnAceitar;
      Button btnAceitar = ViewBindings.findChildViewById(rootView, id);
      if (btnAceitar == null) {
        break missingId;
      }

      id = R.id.firstDivider1;
      View firstDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider1 == null) {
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

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new SelContasTransfBinding((LinearLayout) rootView, btnAceitar, firstDivider1,
          listView1, textView1);
    }
    // getResourceName throws Resources.NotFoundException if the stored id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
