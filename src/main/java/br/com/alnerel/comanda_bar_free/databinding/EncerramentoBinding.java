/*
 * Holds typed references to the views of the encerramento layout: a ScrollView root with three
 * buttons, eight EditText fields, nine TextViews and two divider views. Callers get an instance
 * from inflate, which creates the view tree from R.layout.encerramento, or from bind, which wraps
 * a tree inflated elsewhere. Both paths end in bind. bind looks up every child by ID and either
 * builds the binding with all of them or throws, so a held instance never has a null field. The
 * references are final and keep pointing at the same views for the binding's lifetime.
 */
package br.com.alnerel.comanda_bar_free.databinding;

import android.annotation.SuppressLint;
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
 * A view binding class for the layout file {@code encerramento.xml}.
 */
public final class EncerramentoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its type is ScrollView because bind casts the
   * passed root to ScrollView, which throws ClassCastException if the layout's root is another
   * type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCancelar;

  @NonNull
  public final Button btnQRCodePix;

  @NonNull
  public final Button btnreceber;

  @NonNull
  public final EditText editAdiant;

  @NonNull
  public final EditText editTotalRec;

  @NonNull
  public final EditText editTroco;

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

  @NonNull
  public final View lastDivider;

  @NonNull
  public final TextView textAdiant;

  @NonNull
  public final TextView textTotalRec;

  @NonNull
  public final TextView textTroco;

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
   * Private so that bind is the only way to build an instance. It only stores its arguments in the
   * matching fields and does no checks of its own, relying on bind to pass no nulls.
   */
  private EncerramentoBinding(@NonNull ScrollView rootView, @NonNull Button btnCancelar,
      @NonNull Button btnQRCodePix, @NonNull Button btnreceber, @NonNull EditText editAdiant,
      @NonNull EditText editTotalRec, @NonNull EditText editTroco, @NonNull EditText editValor01,
      @NonNull EditText editValor02, @NonNull EditText editValor03, @NonNull EditText editValor04,
      @NonNull EditText editValor05, @NonNull View firstDivider, @NonNull View lastDivider,
      @NonNull TextView textAdiant, @NonNull TextView textTotalRec, @NonNull TextView textTroco,
      @NonNull TextView textValor01, @NonNull TextView textValor02, @NonNull TextView textValor03,
      @NonNull TextView textValor04, @NonNull TextView textValor05, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnQRCodePix = btnQRCodePix;
    this.btnreceber = btnreceber;
    this.editAdiant = editAdiant;
    this.editTotalRec = editTotalRec;
    this.editTroco = editTroco;
    this.editValor01 = editValor01;
    this.editValor02 = editValor02;
    this.editValor03 = editValor03;
    this.editValor04 = editValor04;
    this.editValor05 = editValor05;
    this.firstDivider = firstDivider;
    this.lastDivider = lastDivider;
    this.textAdiant = textAdiant;
    this.textTotalRec = textTotalRec;
    this.textTroco = textTroco;
    this.textValor01 = textValor01;
    this.textValor02 = textValor02;
    this.textValor03 = textValor03;
    this.textValor04 = textValor04;
    this.textValor05 = textValor05;
    this.textView1 = textView1;
  }

  /**
   * Returns the ScrollView passed to bind. This is the view a caller adds to the screen, since
   * every field refers to one of its descendants.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment. The returned root then gets no layout
   * parameters from a parent, and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static EncerramentoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The lint check on inflating with a possibly null parent is suppressed, since the one-argument
   * overload passes null here.
   */
  @SuppressLint("InflateParams")
  @NonNull
  public static EncerramentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root instead of
    // parent. parent is still passed so the root gets layout parameters that fit it, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.encerramento, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if an ID is missing, the exception is thrown only after
    // the root is already inside parent.
    return bind(root);
  }

  /**
   * Looks up each view under rootView in a fixed order and returns a binding only if every one is
   * found. Example: if btnCancelar is found but btnQRCodePix is not, the block is left with id
   * still set to R.id.btnQRCodePix. The exception message then ends with that ID's resource name,
   * of the form package:id/btnQRCodePix.
   */
  @NonNull
  public static EncerramentoBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that its last value, the ID that was not found,
    // survives the break.
    int id;
    // Each step first stores the ID, then looks it up, and any null result breaks out of the
    // block. Only the first missing ID is reported, even if several are absent.
    missingId: {
      id = R.id.btnCancelar;
      // The result is cast to the declared type. If a view with this ID exists but is of another
      // class, a ClassCastException is thrown instead of the missing-ID error.
      Button btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnQRCodePix;
      Button btnQRCodePix = ViewBindings.findChildViewById(rootView, id);
      if (btnQRCodePix == null) {
        break missingId;
      }

      id = R.id.btnreceber;
      Button btnreceber = ViewBindings.findChildViewById(rootView, id);
      if (btnreceber == null) {
        break missingId;
      }

      id = R.id.editAdiant;
      EditText editAdiant = ViewBindings.findChildViewById(rootView, id);
      if (editAdiant == null) {
        break missingId;
      }

      id = R.id.editTotalRec;
      EditText editTotalRec = ViewBindings.findChildViewById(rootView, id);
      if (editTotalRec == null) {
        break missingId;
      }

      id = R.id.editTroco;
      EditText editTroco = ViewBindings.findChildViewById(rootView, id);
      if (editTroco == null) {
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

      // Divider views are held as plain View, so a view of any class with this ID satisfies the
      // lookup.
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

      id = R.id.textAdiant;
      TextView textAdiant = ViewBindings.findChildViewById(rootView, id);
      if (textAdiant == null) {
        break missingId;
      }

      id = R.id.textTotalRec;
      TextView textTotalRec = ViewBindings.findChildViewById(rootView, id);
      if (textTotalRec == null) {
        break missingId;
      }

      id = R.id.textTroco;
      TextView textTroco = ViewBindings.findChildViewById(rootView, id);
      if (textTroco == null) {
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

      // Reached only when all 22 lookups succeeded. The cast of rootView to ScrollView happens
      // here, after the child checks.
      return new EncerramentoBinding((ScrollView) rootView, btnCancelar, btnQRCodePix, btnreceber,
          editAdiant, editTotalRec, editTroco, editValor01, editValor02, editValor03, editValor04,
          editValor05, firstDivider, lastDivider, textAdiant, textTotalRec, textTroco, textValor01,
          textValor02, textValor03, textValor04, textValor05, textView1);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name for the
    // message. It throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
