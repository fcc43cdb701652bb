/*
 * Gives typed, non-null access to the eight child views of the alteragrupo layout, with a
 * ScrollView as root. inflate produces the tree and hands it to bind. bind checks the children in
 * a fixed order and builds the binding only when all are present. Otherwise it throws, naming the
 * first absent id.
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
 * A view binding class for the layout alteragrupo (R.layout.alteragrupo).
 */
public final class AlteragrupoBinding implements ViewBinding {
  /**
   * Exposed through getRoot as the concrete ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The public fields are final and always non-null once an instance exists, since bind validates
   * each before construction.
   */
  @NonNull
  public final CheckBox chkDesativarGrupo;

  @NonNull
  public final EditText editNome;

  @NonNull
  public final EditText editOrdenacao;

  @NonNull
  public final View lastDivider;

  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView txtViewGrupo;

  private AlteragrupoBinding(@NonNull ScrollView rootView, @NonNull CheckBox chkDesativarGrupo,
      @NonNull EditText editNome, @NonNull EditText editOrdenacao, @NonNull View lastDivider,
      @NonNull Spinner spinner1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView txtViewGrupo) {
    this.rootView = rootView;
    this.chkDesativarGrupo = chkDesativarGrupo;
    this.editNome = editNome;
    this.editOrdenacao = editOrdenacao;
    this.lastDivider = lastDivider;
    this.spinner1 = spinner1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.txtViewGrupo = txtViewGrupo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlteragrupoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlteragrupoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout parameters while the call still
    // returns this layout's root; a true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.alteragrupo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlteragrupoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before every lookup, so breaking out carries the id of the missing view to
    // the error code.
    missingId: {
      id = R.id.chkDesativarGrupo;
      CheckBox chkDesativarGrupo = ViewBindings.findChildViewById(rootView, id);
      if (chkDesativarGrupo == null) {
        break missingId;
      }

      id = R.id.editNome;
      EditText editNome = ViewBindings.findChildViewById(rootView, id);
      if (editNome == null) {
        break missingId;
      }

      id = R.id.editOrdenacao;
      EditText editOrdenacao = ViewBindings.findChildViewById(rootView, id);
      if (editOrdenacao == null) {
        break missingId;
      }

      id = R.id.lastDivider;
      View lastDivider = ViewBindings.findChildViewById(rootView, id);
      if (lastDivider == null) {
        break missingId;
      }

      // If everything up to lastDivider exists but spinner1 does not, the loop of checks ends
      // here, id is R.id.spinner1, and the three later views are never looked up.
      id = R.id.spinner1;
      Spinner spinner1 = ViewBindings.findChildViewById(rootView, id);
      if (spinner1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.txtViewGrupo;
      TextView txtViewGrupo = ViewBindings.findChildViewById(rootView, id);
      if (txtViewGrupo == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast requires rootView to be a
      // ScrollView.
      return new AlteragrupoBinding((ScrollView) rootView, chkDesativarGrupo, editNome,
          editOrdenacao, lastDivider, spinner1, textView2, textView3, txtViewGrupo);
    }
    // Builds a readable message from the id's resource name before throwing NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
