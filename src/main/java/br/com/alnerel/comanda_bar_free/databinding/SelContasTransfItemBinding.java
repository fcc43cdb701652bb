package br.com.alnerel.comanda_bar_free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
public final class SelContasTransfItemBinding implements ViewBinding {
  /**
   * Each field of this binding is resolved once in bind and is non-null afterwards; the root is
   * the inflated LinearLayout itself.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkConta;

  @NonNull
  public final ImageView imageview1;

  private SelContasTransfItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chkConta,
      @NonNull ImageView imageview1) {
    this.rootView = rootView;
    this.chkConta = chkConta;
    this.imageview1 = imageview1;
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
  public static SelContasTransfItemBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static SelContasTransfItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; bind must run
    // on the new root, not on the parent.
    View root = inflater.inflate(R.layout.sel_contas_transf_item, parent, false);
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
   * @return The fully-bound SelContasTransfItemBinding;
   * lança NullPointerException se um ou mais views dentro do rootView não possa ser vinculado.
   */
  @NonNull
  public static SelContasTransfItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break id still names the first view
    // that was not found.
    missingId: {
      id = R.id.chkConta;
      CheckBox chkConta = ViewBindings.findChildViewById(rootView, id);
      if (chkConta == null) {
        break missingId;
      }

      id = R.id.imageview1;
      ImageView imageview1 = ViewBindings.findChildViewById(rootView, id);
      if (imageview1 == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails here with ClassCastException.
      return new SelContasTransfItemBinding((LinearLayout) rootView, chkConta, imageview1);
    }
    // Reached only through a break; the message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
