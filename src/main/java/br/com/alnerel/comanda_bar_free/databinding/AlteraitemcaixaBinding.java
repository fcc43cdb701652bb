/*
 * Gives typed, non-null access to the five child views of the alteraitemcaixa layout, whose root
 * is a ScrollView. Both inflate overloads end in bind, which looks up each child in turn. bind
 * either returns a complete binding or throws for the first missing id.
 */
package br.com.alnerel.comanda_bar_free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.alnerel.comanda_bar_free.R;

/**
 * A view binding class for the layout alteraitemcaixa (R.layout.alteraitemcaixa).
 */
public final class AlteraitemcaixaBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The public fields are final and never null, as bind constructs the binding only when all five
   * views were found.
   */
  @NonNull
  public final EditText editItemCaixa;

  @NonNull
  public final EditText editOrdem;

  @NonNull
  public final View lastDivider;

  @NonNull
  public final TextView txtViewDescr;

  @NonNull
  public final TextView txtViewOrdem;

  private AlteraitemcaixaBinding(@NonNull ScrollView rootView, @NonNull EditText editItemCaixa,
      @NonNull EditText editOrdem, @NonNull View lastDivider, @NonNull TextView txtViewDescr,
      @NonNull TextView txtViewOrdem) {
    this.rootView = rootView;
    this.editItemCaixa = editItemCaixa;
    this.editOrdem = editOrdem;
    this.lastDivider = lastDivider;
    this.txtViewDescr = txtViewDescr;
    this.txtViewOrdem = txtViewOrdem;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlteraitemcaixaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlteraitemcaixaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is this layout's root; addView attaches it
    // afterwards when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.alteraitemcaixa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlteraitemcaixaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks here with id naming it; for example, a missing editOrdem leaves id
    // at R.id.editOrdem and skips the three later lookups.
    missingId: {
      id = R.id.editItemCaixa;
      EditText editItemCaixa = ViewBindings.findChildViewById(rootView, id);
      if (editItemCaixa == null) {
        break missingId;
      }

      id = R.id.editOrdem;
      EditText editOrdem = ViewBindings.findChildViewById(rootView, id);
      if (editOrdem == null) {
        break missingId;
      }

      id = R.id.lastDivider;
      View lastDivider = ViewBindings.findChildViewById(rootView, id);
      if (lastDivider == null) {
        break missingId;
      }

      id = R.id.txtViewDescr;
      TextView txtViewDescr = ViewBindings.findChildViewById(rootView, id);
      if (txtViewDescr == null) {
        break missingId;
      }

      id = R.id.txtViewOrdem;
      TextView txtViewOrdem = ViewBindings.findChildViewById(rootView, id);
      if (txtViewOrdem == null) {
        break missingId;
      }

      // The ScrollView cast runs last, so a root of another type fails only after every child was
      // found.
      return new AlteraitemcaixaBinding((ScrollView) rootView, editItemCaixa, editOrdem,
          lastDivider, txtViewDescr, txtViewOrdem);
    }
    // The exception text carries the missing view's resource name rather than its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
