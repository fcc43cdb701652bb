/*
 * Holds typed references to the cadastro_sem_filtro layout: a LinearLayout root with one divider,
 * a ListView and a TextView. Unlike the ativarconta and cadastros bindings, it binds no search
 * EditText. inflate builds the view tree and passes the root to bind, which checks all three
 * children before construction, so every field is non-null.
 */
package br.com.alnerel.comanda_bar_free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.alnerel.comanda_bar_free.R;

public final class CadastroSemFiltroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View firstDivider1;

  @NonNull
  public final ListView listView1;

  @NonNull
  public final TextView textView1;

  private CadastroSemFiltroBinding(@NonNull LinearLayout rootView, @NonNull View firstDivider1,
      @NonNull ListView listView1, @NonNull TextView textView1) {
    this.rootView = rootView;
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
  public static CadastroSemFiltroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadastroSemFiltroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the inflated root rather than parent.
    // The manual addView below covers the attachToParent case.
    View root = inflater.inflate(R.layout.cadastro_sem_filtro, parent, false);
    // attachToParent true with a null parent fails at addView, since parent is used without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadastroSemFiltroBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in declaration order and the first absent id ends the search. A tree missing
      // both listView1 and textView1 therefore reports only listView1.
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

      // Reached only after all three lookups succeed. The cast requires the root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new CadastroSemFiltroBinding((LinearLayout) rootView, firstDivider1, listView1,
          textView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
