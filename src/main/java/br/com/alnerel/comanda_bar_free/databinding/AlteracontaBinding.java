/*
 * Gives typed, non-null access to the ten child views of the alteraconta layout, rooted in a
 * ScrollView. The inflate overloads create the tree and delegate to bind, which finds each child
 * by id and either builds the binding or throws for the first one absent. The root and all ten
 * fields are fixed at construction and never change afterwards.
 */
package br.com.alnerel.comanda_bar_free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.alnerel.comanda_bar_free.R;

/**
 * A view binding class for the layout alteraconta (R.layout.alteraconta).
 */
public final class AlteracontaBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ScrollView; it is the same object passed to bind.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * All public fields below are final and guaranteed non-null, because bind refuses to construct
   * the binding while any of them is missing.
   */
  @NonNull
  public final CheckBox chkDesativarMesa;

  @NonNull
  public final EditText editAdiant;

  @NonNull
  public final EditText editConta;

  @NonNull
  public final EditText editTelefone;

  @NonNull
  public final EditText editTxServ;

  @NonNull
  public final View lastDivider;

  @NonNull
  public final TextView textAdiant;

  @NonNull
  public final TextView txtViewNomeMesa;

  @NonNull
  public final TextView txtViewTaxaServ;

  @NonNull
  public final TextView txtViewWhatsapp;

  private AlteracontaBinding(@NonNull ScrollView rootView, @NonNull CheckBox chkDesativarMesa,
      @NonNull EditText editAdiant, @NonNull EditText editConta, @NonNull EditText editTelefone,
      @NonNull EditText editTxServ, @NonNull View lastDivider, @NonNull TextView textAdiant,
      @NonNull TextView txtViewNomeMesa, @NonNull TextView txtViewTaxaServ,
      @NonNull TextView txtViewWhatsapp) {
    this.rootView = rootView;
    this.chkDesativarMesa = chkDesativarMesa;
    this.editAdiant = editAdiant;
    this.editConta = editConta;
    this.editTelefone = editTelefone;
    this.editTxServ = editTxServ;
    this.lastDivider = lastDivider;
    this.textAdiant = textAdiant;
    this.txtViewNomeMesa = txtViewNomeMesa;
    this.txtViewTaxaServ = txtViewTaxaServ;
    this.txtViewWhatsapp = txtViewWhatsapp;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root receives no container layout parameters and stays detached until the
   * caller adds it somewhere.
   */
  @NonNull
  public static AlteracontaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlteracontaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root instead of the parent; the
    // explicit addView below does the attaching when requested, and requires a non-null parent.
    View root = inflater.inflate(R.layout.alteraconta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlteracontaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A break from this labeled block skips construction and falls through to the exception with
    // id still set to the failed lookup.
    missingId: {
      id = R.id.chkDesativarMesa;
      CheckBox chkDesativarMesa = ViewBindings.findChildViewById(rootView, id);
      if (chkDesativarMesa == null) {
        break missingId;
      }

      id = R.id.editAdiant;
      EditText editAdiant = ViewBindings.findChildViewById(rootView, id);
      if (editAdiant == null) {
        break missingId;
      }

      id = R.id.editConta;
      EditText editConta = ViewBindings.findChildViewById(rootView, id);
      if (editConta == null) {
        break missingId;
      }

      // Order matters for the message only: with chkDesativarMesa, editAdiant and editConta
      // present but editTelefone absent, the error names editTelefone and the last six ids are not
      // checked.
      id = R.id.editTelefone;
      EditText editTelefone = ViewBindings.findChildViewById(rootView, id);
      if (editTelefone == null) {
        break missingId;
      }

      id = R.id.editTxServ;
      EditText editTxServ = ViewBindings.findChildViewById(rootView, id);
      if (editTxServ == null) {
        break missingId;
      }

      id = R.id.lastDivider;
      View lastDivider = ViewBindings.findChildViewById(rootView, id);
      if (lastDivider == null) {
        break missingId;
      }

      id = R.id.textAdiant;
      TextView textAdiant = ViewBindings.findChildViewById(rootView, id);
      if (textAdiant == null) {
        break missingId;
      }

      id = R.id.txtViewNomeMesa;
      TextView txtViewNomeMesa = ViewBindings.findChildViewById(rootView, id);
      if (txtViewNomeMesa == null) {
        break missingId;
      }

      id = R.id.txtViewTaxaServ;
      TextView txtViewTaxaServ = ViewBindings.findChildViewById(rootView, id);
      if (txtViewTaxaServ == null) {
        break missingId;
      }

      id = R.id.txtViewWhatsapp;
      TextView txtViewWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (txtViewWhatsapp == null) {
        break missingId;
      }

      // The ScrollView cast happens here, after all ten lookups, so a non-ScrollView root with
      // every child present throws ClassCastException.
      return new AlteracontaBinding((ScrollView) rootView, chkDesativarMesa, editAdiant, editConta,
          editTelefone, editTxServ, lastDivider, textAdiant, txtViewNomeMesa, txtViewTaxaServ,
          txtViewWhatsapp);
    }
    // The resource name replaces the bare integer id in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
