/*
 * Gives typed, non-null access to the fourteen child views of the alteraproduto layout, rooted in
 * a ScrollView. The two inflate overloads create the tree and delegate to bind. bind resolves the
 * fourteen children in declaration order and passes them to the private constructor. If any one is
 * absent, no binding is made: bind throws a NullPointerException naming that view's resource id.
 */
package br.com.alnerel.comanda_bar_free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.alnerel.comanda_bar_free.R;

/**
 * A view binding class for the layout alteraproduto (R.layout.alteraproduto).
 */
public final class AlteraprodutoBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its concrete ScrollView type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * These three checkboxes, like every public field below, are final and non-null for the life of
   * the binding, because bind checks each one before construction.
   */
  @NonNull
  public final CheckBox chkDesativarProduto;

  @NonNull
  public final CheckBox chkEnviarPedido;

  @NonNull
  public final CheckBox chkTaxaServico;

  @NonNull
  public final EditText editPreco;

  @NonNull
  public final EditText editProduto;

  @NonNull
  public final EditText editUnidade;

  @NonNull
  public final View lastDivider;

  /**
   * spinner1 and spinner2 are distinct views with separate ids; bind resolves them independently,
   * so one missing does not hide the other being found.
   */
  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final Spinner spinner2;

  @NonNull
  public final TextView txtViewGrupo;

  @NonNull
  public final TextView txtViewImagem;

  @NonNull
  public final TextView txtViewNomeProd;

  @NonNull
  public final TextView txtViewPreco;

  @NonNull
  public final TextView txtViewUnid;

  /**
   * Parameter order mirrors the call in bind; the two must be changed together.
   */
  private AlteraprodutoBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox chkDesativarProduto, @NonNull CheckBox chkEnviarPedido,
      @NonNull CheckBox chkTaxaServico, @NonNull EditText editPreco, @NonNull EditText editProduto,
      @NonNull EditText editUnidade, @NonNull View lastDivider, @NonNull Spinner spinner1,
      @NonNull Spinner spinner2, @NonNull TextView txtViewGrupo, @NonNull TextView txtViewImagem,
      @NonNull TextView txtViewNomeProd, @NonNull TextView txtViewPreco,
      @NonNull TextView txtViewUnid) {
    this.rootView = rootView;
    this.chkDesativarProduto = chkDesativarProduto;
    this.chkEnviarPedido = chkEnviarPedido;
    this.chkTaxaServico = chkTaxaServico;
    this.editPreco = editPreco;
    this.editProduto = editProduto;
    this.editUnidade = editUnidade;
    this.lastDivider = lastDivider;
    this.spinner1 = spinner1;
    this.spinner2 = spinner2;
    this.txtViewGrupo = txtViewGrupo;
    this.txtViewImagem = txtViewImagem;
    this.txtViewNomeProd = txtViewNomeProd;
    this.txtViewPreco = txtViewPreco;
    this.txtViewUnid = txtViewUnid;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent means no container layout parameters are applied and the root is left unattached.
   */
  @NonNull
  public static AlteraprodutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlteraprodutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call yields this layout's root even when a parent is given; the
    // parent still supplies layout parameters. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.alteraproduto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlteraprodutoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Breaking out of this block bypasses construction, leaving id set to whichever lookup
    // returned null.
    missingId: {
      id = R.id.chkDesativarProduto;
      CheckBox chkDesativarProduto = ViewBindings.findChildViewById(rootView, id);
      if (chkDesativarProduto == null) {
        break missingId;
      }

      id = R.id.chkEnviarPedido;
      CheckBox chkEnviarPedido = ViewBindings.findChildViewById(rootView, id);
      if (chkEnviarPedido == null) {
        break missingId;
      }

      id = R.id.chkTaxaServico;
      CheckBox chkTaxaServico = ViewBindings.findChildViewById(rootView, id);
      if (chkTaxaServico == null) {
        break missingId;
      }

      id = R.id.editPreco;
      EditText editPreco = ViewBindings.findChildViewById(rootView, id);
      if (editPreco == null) {
        break missingId;
      }

      id = R.id.editProduto;
      EditText editProduto = ViewBindings.findChildViewById(rootView, id);
      if (editProduto == null) {
        break missingId;
      }

      id = R.id.editUnidade;
      EditText editUnidade = ViewBindings.findChildViewById(rootView, id);
      if (editUnidade == null) {
        break missingId;
      }

      id = R.id.lastDivider;
      View lastDivider = ViewBindings.findChildViewById(rootView, id);
      if (lastDivider == null) {
        break missingId;
      }

      // With the first seven views present and spinner1 missing, id stays R.id.spinner1, the
      // remaining six lookups are skipped, and the exception names spinner1.
      id = R.id.spinner1;
      Spinner spinner1 = ViewBindings.findChildViewById(rootView, id);
      if (spinner1 == null) {
        break missingId;
      }

      id = R.id.spinner2;
      Spinner spinner2 = ViewBindings.findChildViewById(rootView, id);
      if (spinner2 == null) {
        break missingId;
      }

      id = R.id.txtViewGrupo;
      TextView txtViewGrupo = ViewBindings.findChildViewById(rootView, id);
      if (txtViewGrupo == null) {
        break missingId;
      }

      id = R.id.txtViewImagem;
      TextView txtViewImagem = ViewBindings.findChildViewById(rootView, id);
      if (txtViewImagem == null) {
        break missingId;
      }

      id = R.id.txtViewNomeProd;
      TextView txtViewNomeProd = ViewBindings.findChildViewById(rootView, id);
      if (txtViewNomeProd == null) {
        break missingId;
      }

      id = R.id.txtViewPreco;
      TextView txtViewPreco = ViewBindings.findChildViewById(rootView, id);
      if (txtViewPreco == null) {
        break missingId;
      }

      id = R.id.txtViewUnid;
      TextView txtViewUnid = ViewBindings.findChildViewById(rootView, id);
      if (txtViewUnid == null) {
        break missingId;
      }

      // Runs only after all fourteen lookups succeed; the cast then throws ClassCastException if
      // the root is not a ScrollView.
      return new AlteraprodutoBinding((ScrollView) rootView, chkDesativarProduto, chkEnviarPedido,
          chkTaxaServico, editPreco, editProduto, editUnidade, lastDivider, spinner1, spinner2,
          txtViewGrupo, txtViewImagem, txtViewNomeProd, txtViewPreco, txtViewUnid);
    }
    // Resolves the failed id to its resource name for the message; an id without a name would make
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
