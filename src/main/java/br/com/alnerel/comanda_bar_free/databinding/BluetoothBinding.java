/*
 * Holds typed references to the views of the bluetooth layout, whose root is a ScrollView
 * containing four buttons, a printer EditText, two TextViews, a divider and a ConstraintLayout.
 * inflate builds R.layout.bluetooth and delegates to bind, and bind can also be called on an
 * existing tree. bind looks up all nine children in a fixed order and constructs the binding only
 * when every one is present, so no public field is ever null. The class stores views only, and
 * callers attach any behavior to the exposed buttons and fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.alnerel.comanda_bar_free.R;

public final class BluetoothBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ScrollView, the same type bind casts the root to before construction.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button close;

  @NonNull
  public final View firstDivider1;

  @NonNull
  public final ConstraintLayout idConstraint;

  @NonNull
  public final TextView label1;

  @NonNull
  public final Button open;

  @NonNull
  public final EditText printer;

  @NonNull
  public final Button sair;

  @NonNull
  public final Button send;

  @NonNull
  public final TextView txtMensagem;

  private BluetoothBinding(@NonNull ScrollView rootView, @NonNull Button close,
      @NonNull View firstDivider1, @NonNull ConstraintLayout idConstraint,
      @NonNull TextView label1, @NonNull Button open, @NonNull EditText printer,
      @NonNull Button sair, @NonNull Button send, @NonNull TextView txtMensagem) {
    this.rootView = rootView;
    this.close = close;
    this.firstDivider1 = firstDivider1;
    this.idConstraint = idConstraint;
    this.label1 = label1;
    this.open = open;
    this.printer = printer;
    this.sair = sair;
    this.send = send;
    this.txtMensagem = txtMensagem;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent, so the root gets no layout parameters from a container
   * and is not attached anywhere.
   */
  @NonNull
  public static BluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done by the branch below so that bind always
    // receives the layout's own root, since a true value would make the inflater return the parent
    // instead.
    View root = inflater.inflate(R.layout.bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BluetoothBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.close;
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.firstDivider1;
      View firstDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider1 == null) {
        break missingId;
      }

      // The resource id name here is id_constraint while the field is idConstraint. Renaming the
      // id in the layout must be matched on this line.
      id = R.id.id_constraint;
      ConstraintLayout idConstraint = ViewBindings.findChildViewById(rootView, id);
      if (idConstraint == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.open;
      Button open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.printer;
      EditText printer = ViewBindings.findChildViewById(rootView, id);
      if (printer == null) {
        break missingId;
      }

      id = R.id.sair;
      Button sair = ViewBindings.findChildViewById(rootView, id);
      if (sair == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.txtMensagem;
      TextView txtMensagem = ViewBindings.findChildViewById(rootView, id);
      if (txtMensagem == null) {
        break missingId;
      }

      // The ScrollView cast fails with ClassCastException when bind is given a tree whose root is
      // another view type.
      return new BluetoothBinding((ScrollView) rootView, close, firstDivider1, idConstraint,
          label1, open, printer, sair, send, txtMensagem);
    }
    // getResourceName turns the integer id into its full resource name, so the exception shows
    // which view is missing. For example, a tree lacking the send button fails here naming send,
    // after close through sair were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
