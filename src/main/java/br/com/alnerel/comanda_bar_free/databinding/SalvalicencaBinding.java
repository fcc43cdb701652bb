/*
 * Binds the salvalicenca layout, whose root is a ScrollView rather than a RelativeLayout. The root
 * contains four buttons, two text inputs, five labels and a divider, each kept in a final public
 * field. Both inflate overloads inflate that layout and delegate to bind, which resolves all
 * twelve children in a set order. The private constructor runs only when none are missing. Any gap
 * throws an exception naming the first absent id, so a returned object never holds a null field.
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

public final class SalvalicencaBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCancelar;

  @NonNull
  public final Button btnSalvar;

  @NonNull
  public final Button btncolar;

  @NonNull
  public final Button btncopiar;

  @NonNull
  public final EditText editIdDisp;

  @NonNull
  public final EditText editLicenca;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textViewVenc;

  private SalvalicencaBinding(@NonNull ScrollView rootView, @NonNull Button btnCancelar,
      @NonNull Button btnSalvar, @NonNull Button btncolar, @NonNull Button btncopiar,
      @NonNull EditText editIdDisp, @NonNull EditText editLicenca, @NonNull View firstDivider,
      @NonNull TextView textEmail, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView4, @NonNull TextView textViewVenc) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnSalvar = btnSalvar;
    this.btncolar = btncolar;
    this.btncopiar = btncopiar;
    this.editIdDisp = editIdDisp;
    this.editLicenca = editLicenca;
    this.firstDivider = firstDivider;
    this.textEmail = textEmail;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView4 = textView4;
    this.textViewVenc = textViewVenc;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SalvalicencaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the caller must add the returned ScrollView to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SalvalicencaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the result is the ScrollView root itself. With true the
    // inflater would return the parent, and bind would then fail its cast or search the wrong
    // tree.
    View root = inflater.inflate(R.layout.salvalicenca, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SalvalicencaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before every lookup so that, on failure, it identifies the view just
      // searched for. For example, a missing editLicenca leaves id at R.id.editLicenca while
      // btnCancelar through editIdDisp were found.
      id = R.id.btnCancelar;
      Button btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnSalvar;
      Button btnSalvar = ViewBindings.findChildViewById(rootView, id);
      if (btnSalvar == null) {
        break missingId;
      }

      id = R.id.btncolar;
      Button btncolar = ViewBindings.findChildViewById(rootView, id);
      if (btncolar == null) {
        break missingId;
      }

      id = R.id.btncopiar;
      Button btncopiar = ViewBindings.findChildViewById(rootView, id);
      if (btncopiar == null) {
        break missingId;
      }

      id = R.id.editIdDisp;
      EditText editIdDisp = ViewBindings.findChildViewById(rootView, id);
      if (editIdDisp == null) {
        break missingId;
      }

      id = R.id.editLicenca;
      EditText editLicenca = ViewBindings.findChildViewById(rootView, id);
      if (editLicenca == null) {
        break missingId;
      }

      id = R.id.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.textEmail;
      TextView textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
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

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // textViewVenc is the twelfth and last required child; after it, all constructor arguments
      // are non-null.
      id = R.id.textViewVenc;
      TextView textViewVenc = ViewBindings.findChildViewById(rootView, id);
      if (textViewVenc == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ScrollView, even when all twelve
      // ids were found beneath it.
      return new SalvalicencaBinding((ScrollView) rootView, btnCancelar, btnSalvar, btncolar,
          btncopiar, editIdDisp, editLicenca, firstDivider, textEmail, textView1, textView2,
          textView4, textViewVenc);
    }
    // Turns the stored id into a readable resource name for the message. getResourceName throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
