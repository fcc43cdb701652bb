package br.com.alnerel.comanda_bar_free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
public final class SelTransfItensBinding implements ViewBinding {
  /**
   * Every field is resolved once in bind and is non-null afterwards; the root is the inflated
   * LinearLayout itself.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAceitar;

  @NonNull
  public final Button btnDown;

  @NonNull
  public final Button btnUp;

  @NonNull
  public final CheckBox chkConta1;

  @NonNull
  public final CheckBox chkConta2;

  @NonNull
  public final View firstDivider1;

  @NonNull
  public final View firstDivider2;

  @NonNull
  public final View firstDivider4;

  @NonNull
  public final ListView listView1;

  @NonNull
  public final ListView listView2;

  private SelTransfItensBinding(@NonNull LinearLayout rootView, @NonNull Button btnAceitar,
      @NonNull Button btnDown, @NonNull Button btnUp, @NonNull CheckBox chkConta1,
      @NonNull CheckBox chkConta2, @NonNull View firstDivider1, @NonNull View firstDivider2,
      @NonNull View firstDivider4, @NonNull ListView listView1, @NonNull ListView listView2) {
    this.rootView = rootView;
    this.btnAceitar = btnAceitar;
    this.btnDown = btnDown;
    this.btnUp = btnUp;
    this.chkConta1 = chkConta1;
    this.chkConta2 = chkConta2;
    this.firstDivider1 = firstDivider1;
    this.firstDivider2 = firstDivider2;
    this.firstDivider4 = firstDivider4;
    this.listView1 = listView1;
    this.listView2 = listView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Infla o layout e inicializa os membros com sus views.
   * Chama o metodo na thread de IU.
   * 
   * @param inflater o layout inflater usado para inflar o layout
   */
  @NonNull
  public static SelTransfItensBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static SelTransfItensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; attaching is done by
    // hand below, after which bind runs on the new root.
    View root = inflater.inflate(R.layout.sel_transf_itens, parent, false);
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
   * @return The fully-bound SelTransfItensBinding;
   * lança NullPointerException se um ou mais views dentro do rootView não possa ser vinculado.
   */
  @NonNull
  public static SelTransfItensBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order and stop at the first miss, so when several views are absent
    // only the first one in this order is reported.
    missingId: {
      id = R.id.btnAceitar;
      Button btnAceitar = ViewBindings.findChildViewById(rootView, id);
      if (btnAceitar == null) {
        break missingId;
      }

      // The layout ids are btn_Down and btn_Up while the fields are btnDown and btnUp; renaming
      // either side breaks this lookup.
      id = R.id.btn_Down;
      Button btnDown = ViewBindings.findChildViewById(rootView, id);
      if (btnDown == null) {
        break missingId;
      }

      id = R.id.btn_Up;
      Button btnUp = ViewBindings.findChildViewById(rootView, id);
      if (btnUp == null) {
        break missingId;
      }

      id = R.id.chkConta1;
      CheckBox chkConta1 = ViewBindings.findChildViewById(rootView, id);
      if (chkConta1 == null) {
        break missingId;
      }

      id = R.id.chkConta2;
      CheckBox chkConta2 = ViewBindings.findChildViewById(rootView, id);
      if (chkConta2 == null) {
        break missingId;
      }

      id = R.id.firstDivider1;
      View firstDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider1 == null) {
        break missingId;
      }

      id = R.id.firstDivider2;
      View firstDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider2 == null) {
        break missingId;
      }

      id = R.id.firstDivider4;
      View firstDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider4 == null) {
        break missingId;
      }

      id = R.id.listView1;
      ListView listView1 = ViewBindings.findChildViewById(rootView, id);
      if (listView1 == null) {
        break missingId;
      }

      id = R.id.listView2;
      ListView listView2 = ViewBindings.findChildViewById(rootView, id);
      if (listView2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails here with ClassCastException.
      return new SelTransfItensBinding((LinearLayout) rootView, btnAceitar, btnDown, btnUp,
          chkConta1, chkConta2, firstDivider1, firstDivider2, firstDivider4, listView1, listView2);
    }
    // Reached only through a break; id still holds the last id tried, and getResourceName turns it
    // into the readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
