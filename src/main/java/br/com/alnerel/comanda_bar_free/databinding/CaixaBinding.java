/*
 * Holds typed references to the nineteen child views of the caixa layout under a ScrollView root:
 * two buttons, seven EditTexts, eight TextViews and two divider views. Seven of the TextViews
 * share a suffix with an EditText. inflate builds R.layout.caixa and passes its root to bind,
 * which looks up each child in a fixed order. bind constructs the binding only when all nineteen
 * exist, so every public field is non-null once an instance is returned. The class stores views
 * only, and reading or combining the entered values is left to callers.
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

public final class CaixaBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a ScrollView, the same type bind casts the root to.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCancelar;

  @NonNull
  public final Button btnretirar;

  /**
   * editServico and editTotal, like the five editValor fields, are plain EditText references. This
   * class does no parsing or formatting of their text.
   */
  @NonNull
  public final EditText editServico;

  @NonNull
  public final EditText editTotal;

  @NonNull
  public final EditText editValor01;

  @NonNull
  public final EditText editValor02;

  @NonNull
  public final EditText editValor03;

  @NonNull
  public final EditText editValor04;

  @NonNull
  public final EditText editValor05;

  @NonNull
  public final View firstDivider;

  /**
   * Named lastDivide, matching the resource id R.id.lastDivide looked up in bind, so both must
   * change together.
   */
  @NonNull
  public final View lastDivide;

  @NonNull
  public final TextView textServico;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final TextView textValor01;

  @NonNull
  public final TextView textValor02;

  @NonNull
  public final TextView textValor03;

  @NonNull
  public final TextView textValor04;

  @NonNull
  public final TextView textValor05;

  @NonNull
  public final TextView textView1;

  /**
   * Parameters come in the alphabetical order of the ids, the same order bind passes them. Adding
   * a view needs a matching parameter, field assignment, lookup and constructor argument, or the
   * arguments shift against the fields.
   */
  private CaixaBinding(@NonNull ScrollView rootView, @NonNull Button btnCancelar,
      @NonNull Button btnretirar, @NonNull EditText editServico, @NonNull EditText editTotal,
      @NonNull EditText editValor01, @NonNull EditText editValor02, @NonNull EditText editValor03,
      @NonNull EditText editValor04, @NonNull EditText editValor05, @NonNull View firstDivider,
      @NonNull View lastDivide, @NonNull TextView textServico, @NonNull TextView textTotal,
      @NonNull TextView textValor01, @NonNull TextView textValor02, @NonNull TextView textValor03,
      @NonNull TextView textValor04, @NonNull TextView textValor05, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnretirar = btnretirar;
    this.editServico = editServico;
    this.editTotal = editTotal;
    this.editValor01 = editValor01;
    this.editValor02 = editValor02;
    this.editValor03 = editValor03;
    this.editValor04 = editValor04;
    this.editValor05 = editValor05;
    this.firstDivider = firstDivider;
    this.lastDivide = lastDivide;
    this.textServico = textServico;
    this.textTotal = textTotal;
    this.textValor01 = textValor01;
    this.textValor02 = textValor02;
    this.textValor03 = textValor03;
    this.textValor04 = textValor04;
    this.textValor05 = textValor05;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent or attachment, so the caller must place getRoot() wherever it is
   * needed.
   */
  @NonNull
  public static CaixaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaixaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false, the inflater returns the ScrollView itself, so bind always sees the layout root
    // whether or not attachToParent is set.
    View root = inflater.inflate(R.layout.caixa, parent, false);
    // attachToParent true with a null parent fails at addView, because parent is used without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaixaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the ids, which is also the order in which missing
      // views are reported. With both editValor02 and textTotal absent, only editValor02 is named,
      // because the search stops there.
      id = R.id.btnCancelar;
      Button btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnretirar;
      Button btnretirar = ViewBindings.findChildViewById(rootView, id);
      if (btnretirar == null) {
        break missingId;
      }

      id = R.id.editServico;
      EditText editServico = ViewBindings.findChildViewById(rootView, id);
      if (editServico == null) {
        break missingId;
      }

      id = R.id.editTotal;
      EditText editTotal = ViewBindings.findChildViewById(rootView, id);
      if (editTotal == null) {
        break missingId;
      }

      id = R.id.editValor01;
      EditText editValor01 = ViewBindings.findChildViewById(rootView, id);
      if (editValor01 == null) {
        break missingId;
      }

      id = R.id.editValor02;
      EditText editValor02 = ViewBindings.findChildViewById(rootView, id);
      if (editValor02 == null) {
        break missingId;
      }

      id = R.id.editValor03;
      EditText editValor03 = ViewBindings.findChildViewById(rootView, id);
      if (editValor03 == null) {
        break missingId;
      }

      id = R.id.editValor04;
      EditText editValor04 = ViewBindings.findChildViewById(rootView, id);
      if (editValor04 == null) {
        break missingId;
      }

      id = R.id.editValor05;
      EditText editValor05 = ViewBindings.findChildViewById(rootView, id);
      if (editValor05 == null) {
        break missingId;
      }

      // Divider views are bound as plain View, so any widget type with this id satisfies the
      // lookup.
      id = R.id.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.lastDivide;
      View lastDivide = ViewBindings.findChildViewById(rootView, id);
      if (lastDivide == null) {
        break missingId;
      }

      id = R.id.textServico;
      TextView textServico = ViewBindings.findChildViewById(rootView, id);
      if (textServico == null) {
        break missingId;
      }

      id = R.id.textTotal;
      TextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      id = R.id.textValor01;
      TextView textValor01 = ViewBindings.findChildViewById(rootView, id);
      if (textValor01 == null) {
        break missingId;
      }

      id = R.id.textValor02;
      TextView textValor02 = ViewBindings.findChildViewById(rootView, id);
      if (textValor02 == null) {
        break missingId;
      }

      id = R.id.textValor03;
      TextView textValor03 = ViewBindings.findChildViewById(rootView, id);
      if (textValor03 == null) {
        break missingId;
      }

      id = R.id.textValor04;
      TextView textValor04 = ViewBindings.findChildViewById(rootView, id);
      if (textValor04 == null) {
        break missingId;
      }

      id = R.id.textValor05;
      TextView textValor05 = ViewBindings.findChildViewById(rootView, id);
      if (textValor05 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view. The ScrollView cast throws
      // ClassCastException for a tree rooted in another type.
      return new CaixaBinding((ScrollView) rootView, btnCancelar, btnretirar, editServico,
          editTotal, editValor01, editValor02, editValor03, editValor04, editValor05, firstDivider,
          lastDivide, textServico, textTotal, textValor01, textValor02, textValor03, textValor04,
          textValor05, textView1);
    }
    // Turns the first unresolved id into its full resource name. For example, the message names
    // textValor04 when that view is absent and every earlier id was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
