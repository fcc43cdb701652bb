package br.com.alnerel.comanda_bar_free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.alnerel.comanda_bar_free.R;

/**
 * Classe de binding para acessar de forma segura de views no layout.
 * Esta classe foi gerada automaticamente,
 * e não deve ser modificada.
 * 
 * Esta classe contem uma referencia aos views que tern um ID no layout.
 * 
 */
public final class SelecPeriodoBinding implements ViewBinding {
  /**
   * Every field is resolved once in bind and is non-null afterwards; the root is a ScrollView,
   * which is also exposed as idScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCancelar;

  @NonNull
  public final Button btnProcessar;

  @NonNull
  public final EditText editDataFim;

  @NonNull
  public final EditText editDataIni;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final ConstraintLayout idConstraint;

  @NonNull
  public final RelativeLayout idRelative;

  @NonNull
  public final ScrollView idScrollView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  private SelecPeriodoBinding(@NonNull ScrollView rootView, @NonNull Button btnCancelar,
      @NonNull Button btnProcessar, @NonNull EditText editDataFim, @NonNull EditText editDataIni,
      @NonNull View firstDivider, @NonNull ConstraintLayout idConstraint,
      @NonNull RelativeLayout idRelative, @NonNull ScrollView idScrollView,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnProcessar = btnProcessar;
    this.editDataFim = editDataFim;
    this.editDataIni = editDataIni;
    this.firstDivider = firstDivider;
    this.idConstraint = idConstraint;
    this.idRelative = idRelative;
    this.idScrollView = idScrollView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Infla o layout e inicializa os membros com sus views.
   * Chama o metodo na thread de IU.
   * 
   * @param inflater o layout inflater usado para inflar o layout
   */
  @NonNull
  public static SelecPeriodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Infla o layout e inicializa os membros com sus views.
   * Chama o metodo na thread de IU.
   * 
   * @param inflater to use to inflate the layout.
   * @param parent opcional para que o pai atue como pai dos parâmetros de layout gerados
   * @param attachToParent Sim para anexar o inflado ao pai, falso de outra forma
   */
  @NonNull
  public static SelecPeriodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; attaching is done by
    // hand below, after which bind runs on the new root.
    View root = inflater.inflate(R.layout.selec_periodo, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Liga os views com o layout
   *
   * @param rootView a raiz da hierarquia view para o layout inflado
   * @return The fully-bound SelecPeriodoBinding;
   * lança NullPointerException se um ou mais views dentro do rootView não possa ser vinculado.
   */
  @NonNull
  public static SelecPeriodoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break id still names the first
    // missing view in this order.
    missingId: {
      id = R.id.btnCancelar;
      Button btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnProcessar;
      Button btnProcessar = ViewBindings.findChildViewById(rootView, id);
      if (btnProcessar == null) {
        break missingId;
      }

      id = R.id.editDataFim;
      EditText editDataFim = ViewBindings.findChildViewById(rootView, id);
      if (editDataFim == null) {
        break missingId;
      }

      id = R.id.editDataIni;
      EditText editDataIni = ViewBindings.findChildViewById(rootView, id);
      if (editDataIni == null) {
        break missingId;
      }

      id = R.id.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      // The layout ids are id_Constraint and id_Relative while the fields are idConstraint and
      // idRelative; renaming either side breaks the lookup.
      id = R.id.id_Constraint;
      ConstraintLayout idConstraint = ViewBindings.findChildViewById(rootView, id);
      if (idConstraint == null) {
        break missingId;
      }

      id = R.id.id_Relative;
      RelativeLayout idRelative = ViewBindings.findChildViewById(rootView, id);
      if (idRelative == null) {
        break missingId;
      }

      // The id_ScrollView view is the root itself, so it is taken by a cast instead of a child
      // lookup and needs no null check; a root of any other type throws ClassCastException here.
      ScrollView idScrollView = (ScrollView) rootView;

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

      // rootView and idScrollView are the same object, so getRoot and idScrollView return the same
      // view.
      return new SelecPeriodoBinding((ScrollView) rootView, btnCancelar, btnProcessar, editDataFim,
          editDataIni, firstDivider, idConstraint, idRelative, idScrollView, textView1, textView2,
          textView4);
    }
    // Reached only through a break; getResourceName turns the numeric id into the readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
