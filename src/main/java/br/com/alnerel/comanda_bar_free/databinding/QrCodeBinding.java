/*
 * Wraps the qr_code layout so callers reach its root RelativeLayout and five child views through
 * typed fields instead of repeated id lookups. Both inflate overloads build the view tree and pass
 * it to bind. bind can also be called directly on a tree that is already inflated. It resolves
 * each child by id, and the private constructor runs only when every lookup succeeds, so no public
 * field is left null.
 */
package br.com.alnerel.comanda_bar_free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.alnerel.comanda_bar_free.R;

public final class QrCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivOutput;

  @NonNull
  public final TextView txtChavepix;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public final TextView txtRecebedor;

  @NonNull
  public final TextView txtValor;

  private QrCodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivOutput,
      @NonNull TextView txtChavepix, @NonNull TextView txtLabel, @NonNull TextView txtRecebedor,
      @NonNull TextView txtValor) {
    this.rootView = rootView;
    this.ivOutput = ivOutput;
    this.txtChavepix = txtChavepix;
    this.txtLabel = txtLabel;
    this.txtRecebedor = txtRecebedor;
    this.txtValor = txtValor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and false, the root gets no layout parameters from a container and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so the returned View is the layout's own root, which bind
    // needs. Passing true would return the parent instead. The parent, when given, still supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.qr_code, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_output;
      ImageView ivOutput = ViewBindings.findChildViewById(rootView, id);
      if (ivOutput == null) {
        break missingId;
      }

      id = R.id.txtChavepix;
      TextView txtChavepix = ViewBindings.findChildViewById(rootView, id);
      if (txtChavepix == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      id = R.id.txtRecebedor;
      TextView txtRecebedor = ViewBindings.findChildViewById(rootView, id);
      if (txtRecebedor == null) {
        break missingId;
      }

      id = R.id.txtValor;
      TextView txtValor = ViewBindings.findChildViewById(rootView, id);
      if (txtValor == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when all five
      // ids were found beneath it.
      return new QrCodeBinding((RelativeLayout) rootView, ivOutput, txtChavepix, txtLabel,
          txtRecebedor, txtValor);
    }
    // id still holds the value set just before the failed lookup. For example, if txtLabel is
    // absent, id is R.id.txtLabel and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
