/*
 * Gives typed, non-null access to the sixteen child views of the alteracomanda layout, whose root
 * is a ScrollView. Either inflate overload builds the view tree and passes it to bind. bind can
 * also be called directly on a tree inflated elsewhere. bind resolves every child by id before the
 * private constructor stores them, so an instance is either complete or never created.
 */
package br.com.alnerel.comanda_bar_free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.alnerel.comanda_bar_free.R;

/**
 * A view binding class for the layout alteracomanda (R.layout.alteracomanda).
 */
public final class AlteracomandaBinding implements ViewBinding {
  /**
   * Kept private and typed as ScrollView so getRoot can return the concrete type; it holds the
   * very view given to bind.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Every public view field is final and assigned once; bind calls the constructor only after each
   * lookup returned non-null, so callers need no null checks.
   */
  @NonNull
  public final Button btnCancelar;

  @NonNull
  public final Button btnExcluir;

  @NonNull
  public final Button btnSalvar;

  @NonNull
  public final EditText editObs;

  @NonNull
  public final EditText editPreco;

  @NonNull
  public final EditText editQuant;

  @NonNull
  public final EditText editValor;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View lastDivider;

  @NonNull
  public final TextView textPedido;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView txtObs;

  @NonNull
  public final TextView txtViewDataInclusao;

  @NonNull
  public final TextView txtViewPreco;

  @NonNull
  public final TextView txtViewQuantidade;

  @NonNull
  public final TextView txtViewValor;

  /**
   * Called only from bind, which passes the views in declaration order; a change to this parameter
   * list must be matched there.
   */
  private AlteracomandaBinding(@NonNull ScrollView rootView, @NonNull Button btnCancelar,
      @NonNull Button btnExcluir, @NonNull Button btnSalvar, @NonNull EditText editObs,
      @NonNull EditText editPreco, @NonNull EditText editQuant, @NonNull EditText editValor,
      @NonNull View firstDivider, @NonNull View lastDivider, @NonNull TextView textPedido,
      @NonNull TextView textView1, @NonNull TextView txtObs, @NonNull TextView txtViewDataInclusao,
      @NonNull TextView txtViewPreco, @NonNull TextView txtViewQuantidade,
      @NonNull TextView txtViewValor) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnExcluir = btnExcluir;
    this.btnSalvar = btnSalvar;
    this.editObs = editObs;
    this.editPreco = editPreco;
    this.editQuant = editQuant;
    this.editValor = editValor;
    this.firstDivider = firstDivider;
    this.lastDivider = lastDivider;
    this.textPedido = textPedido;
    this.textView1 = textView1;
    this.txtObs = txtObs;
    this.txtViewDataInclusao = txtViewDataInclusao;
    this.txtViewPreco = txtViewPreco;
    this.txtViewQuantidade = txtViewQuantidade;
    this.txtViewValor = txtViewValor;
  }

  /**
   * Narrows the ViewBinding return type from View to ScrollView, so callers get scrolling methods
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlteracomandaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when a parent is given, so the parent only supplies
   * layout parameters and the result is the layout's own root rather than the parent. Attaching is
   * then done by addView, which throws NullPointerException if attachToParent is true and parent
   * is null.
   */
  @NonNull
  public static AlteracomandaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alteracomanda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ScrollView: the cast runs only after all lookups succeed, so a wrong root
   * with every child present fails with ClassCastException.
   */
  @NonNull
  public static AlteracomandaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming exactly the view that was
    // not found.
    missingId: {
      id = R.id.btnCancelar;
      Button btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      // Lookups stop at the first miss. If btnCancelar is found but btnExcluir is not, id stays
      // R.id.btnExcluir, the other fourteen are never searched, and the message names btnExcluir.
      id = R.id.btnExcluir;
      Button btnExcluir = ViewBindings.findChildViewById(rootView, id);
      if (btnExcluir == null) {
        break missingId;
      }

      id = R.id.btnSalvar;
      Button btnSalvar = ViewBindings.findChildViewById(rootView, id);
      if (btnSalvar == null) {
        break missingId;
      }

      id = R.id.editObs;
      EditText editObs = ViewBindings.findChildViewById(rootView, id);
      if (editObs == null) {
        break missingId;
      }

      id = R.id.editPreco;
      EditText editPreco = ViewBindings.findChildViewById(rootView, id);
      if (editPreco == null) {
        break missingId;
      }

      id = R.id.editQuant;
      EditText editQuant = ViewBindings.findChildViewById(rootView, id);
      if (editQuant == null) {
        break missingId;
      }

      id = R.id.editValor;
      EditText editValor = ViewBindings.findChildViewById(rootView, id);
      if (editValor == null) {
        break missingId;
      }

      id = R.id.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.lastDivider;
      View lastDivider = ViewBindings.findChildViewById(rootView, id);
      if (lastDivider == null) {
        break missingId;
      }

      id = R.id.textPedido;
      TextView textPedido = ViewBindings.findChildViewById(rootView, id);
      if (textPedido == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.txtObs;
      TextView txtObs = ViewBindings.findChildViewById(rootView, id);
      if (txtObs == null) {
        break missingId;
      }

      id = R.id.txtViewDataInclusao;
      TextView txtViewDataInclusao = ViewBindings.findChildViewById(rootView, id);
      if (txtViewDataInclusao == null) {
        break missingId;
      }

      id = R.id.txtViewPreco;
      TextView txtViewPreco = ViewBindings.findChildViewById(rootView, id);
      if (txtViewPreco == null) {
        break missingId;
      }

      id = R.id.txtViewQuantidade;
      TextView txtViewQuantidade = ViewBindings.findChildViewById(rootView, id);
      if (txtViewQuantidade == null) {
        break missingId;
      }

      id = R.id.txtViewValor;
      TextView txtViewValor = ViewBindings.findChildViewById(rootView, id);
      if (txtViewValor == null) {
        break missingId;
      }

      return new AlteracomandaBinding((ScrollView) rootView, btnCancelar, btnExcluir, btnSalvar,
          editObs, editPreco, editQuant, editValor, firstDivider, lastDivider, textPedido, textView1,
          txtObs, txtViewDataInclusao, txtViewPreco, txtViewQuantidade, txtViewValor);
    }
    // Turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
