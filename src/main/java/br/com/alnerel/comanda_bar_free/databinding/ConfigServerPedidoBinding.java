/*
 * Wraps the config_server_pedido layout, whose root is a ScrollView, holding its 15 required child
 * views as final public fields. The inflate overloads inflate the layout and pass the root to
 * bind. bind looks each id up in order and either constructs the holder or throws a
 * NullPointerException for the first missing id. Any layout change that drops an id or changes the
 * root type breaks every caller at bind time.
 */
package br.com.alnerel.comanda_bar_free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.alnerel.comanda_bar_free.R;

public final class ConfigServerPedidoBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; it is the only reference to the whole tree.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnRetornar;

  @NonNull
  public final Button btnSalvar;

  @NonNull
  public final CheckBox checkEnviarDados;

  @NonNull
  public final EditText editEmpresa;

  @NonNull
  public final EditText editIp;

  @NonNull
  public final EditText editPorta;

  @NonNull
  public final EditText editTimeout;

  @NonNull
  public final View firstDivider;

  /**
   * The field is named idDownload, but the id it is bound from is R.id.id_download, so renaming
   * that id in the layout changes which constant bind must use.
   */
  @NonNull
  public final TextView idDownload;

  @NonNull
  public final View lastDivider;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  /**
   * Reachable only from bind, so each argument has passed its null check before it is stored.
   */
  private ConfigServerPedidoBinding(@NonNull ScrollView rootView, @NonNull Button btnRetornar,
      @NonNull Button btnSalvar, @NonNull CheckBox checkEnviarDados, @NonNull EditText editEmpresa,
      @NonNull EditText editIp, @NonNull EditText editPorta, @NonNull EditText editTimeout,
      @NonNull View firstDivider, @NonNull TextView idDownload, @NonNull View lastDivider,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.btnRetornar = btnRetornar;
    this.btnSalvar = btnSalvar;
    this.checkEnviarDados = checkEnviarDados;
    this.editEmpresa = editEmpresa;
    this.editIp = editIp;
    this.editPorta = editPorta;
    this.editTimeout = editTimeout;
    this.firstDivider = firstDivider;
    this.idDownload = idDownload;
    this.lastDivider = lastDivider;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigServerPedidoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigServerPedidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; passing false keeps the returned view the layout
    // root, which bind expects to be a ScrollView.
    View root = inflater.inflate(R.layout.config_server_pedido, parent, false);
    // A true attachToParent with a null parent cannot be used; the view is added by hand after
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigServerPedidoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup leaves id set to the id that failed and breaks out; for example, if
    // editTimeout is absent, id equals R.id.editTimeout and the later views are not searched.
    missingId: {
      id = R.id.btnRetornar;
      Button btnRetornar = ViewBindings.findChildViewById(rootView, id);
      if (btnRetornar == null) {
        break missingId;
      }

      id = R.id.btnSalvar;
      Button btnSalvar = ViewBindings.findChildViewById(rootView, id);
      if (btnSalvar == null) {
        break missingId;
      }

      id = R.id.checkEnviarDados;
      CheckBox checkEnviarDados = ViewBindings.findChildViewById(rootView, id);
      if (checkEnviarDados == null) {
        break missingId;
      }

      id = R.id.editEmpresa;
      EditText editEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (editEmpresa == null) {
        break missingId;
      }

      id = R.id.editIp;
      EditText editIp = ViewBindings.findChildViewById(rootView, id);
      if (editIp == null) {
        break missingId;
      }

      id = R.id.editPorta;
      EditText editPorta = ViewBindings.findChildViewById(rootView, id);
      if (editPorta == null) {
        break missingId;
      }

      id = R.id.editTimeout;
      EditText editTimeout = ViewBindings.findChildViewById(rootView, id);
      if (editTimeout == null) {
        break missingId;
      }

      id = R.id.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      // Looked up between firstDivider and lastDivider, so the id_download check runs after the
      // first divider and before the second.
      id = R.id.id_download;
      TextView idDownload = ViewBindings.findChildViewById(rootView, id);
      if (idDownload == null) {
        break missingId;
      }

      id = R.id.lastDivider;
      View lastDivider = ViewBindings.findChildViewById(rootView, id);
      if (lastDivider == null) {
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

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ScrollView; any other root type throws a
      // ClassCastException here.
      return new ConfigServerPedidoBinding((ScrollView) rootView, btnRetornar, btnSalvar,
          checkEnviarDados, editEmpresa, editIp, editPorta, editTimeout, firstDivider, idDownload,
          lastDivider, textView1, textView2, textView3, textView4, textView5);
    }
    // Runs only after a break, using the id left by the failed lookup to name the view in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
