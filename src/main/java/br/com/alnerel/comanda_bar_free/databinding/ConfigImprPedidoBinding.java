/*
 * Wraps the config_impr_pedido layout, whose root is a ScrollView, and exposes each of its 28
 * required child views as a final public field so callers reach widgets without their own lookups.
 * Both inflate overloads lead into bind. bind finds each view by resource id in a fixed order,
 * then either builds an instance through the private constructor or throws a NullPointerException
 * naming the first id it could not find. The references are set once and never change, so any edit
 * to the layout must keep every id present and keep the root a ScrollView.
 */
package br.com.alnerel.comanda_bar_free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.alnerel.comanda_bar_free.R;

public final class ConfigImprPedidoBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and handed out only through getRoot so the screen's
   * host can attach it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field is non-null once an instance exists, because bind refuses to build one
   * if any lookup returns null.
   */
  @NonNull
  public final Button btnSalvar;

  @NonNull
  public final Button btnretornar;

  @NonNull
  public final CheckBox checkEnviarRelatorio;

  @NonNull
  public final CheckBox checkReplicar;

  /**
   * The EditText fields carry raw text only; nothing here parses or checks values such as the one
   * in editPorta, so callers must handle empty or malformed input themselves.
   */
  @NonNull
  public final EditText editCmdFinal;

  @NonNull
  public final EditText editCmdInicial;

  @NonNull
  public final EditText editIp;

  @NonNull
  public final EditText editPorta;

  @NonNull
  public final EditText editPrinterName;

  @NonNull
  public final EditText editSaltoFinal;

  @NonNull
  public final EditText editSaltoInicial;

  @NonNull
  public final EditText editUltPedido;

  /**
   * The dividers are held as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View lastDivider;

  /**
   * The three radio buttons and radioGroup1 are separate references; a checked id read from the
   * group can be compared against radioButton1.getId() and the others.
   */
  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final RadioGroup radioGroup1;

  /**
   * No adapter or selection is set here; spinner1 holds only what the layout itself defines.
   */
  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView txtCmdFinal;

  @NonNull
  public final TextView txtCmdInicial;

  @NonNull
  public final TextView txtImpressora;

  @NonNull
  public final TextView txtIp;

  @NonNull
  public final TextView txtPorta;

  @NonNull
  public final TextView txtSaltoFinal;

  @NonNull
  public final TextView txtSaltoInicial;

  @NonNull
  public final TextView txtUltPedido;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees that every
   * argument has already been checked for null.
   */
  private ConfigImprPedidoBinding(@NonNull ScrollView rootView, @NonNull Button btnSalvar,
      @NonNull Button btnretornar, @NonNull CheckBox checkEnviarRelatorio,
      @NonNull CheckBox checkReplicar, @NonNull EditText editCmdFinal,
      @NonNull EditText editCmdInicial, @NonNull EditText editIp, @NonNull EditText editPorta,
      @NonNull EditText editPrinterName, @NonNull EditText editSaltoFinal,
      @NonNull EditText editSaltoInicial, @NonNull EditText editUltPedido,
      @NonNull View firstDivider, @NonNull View lastDivider, @NonNull RadioButton radioButton1,
      @NonNull RadioButton radioButton2, @NonNull RadioButton radioButton3,
      @NonNull RadioGroup radioGroup1, @NonNull Spinner spinner1, @NonNull TextView textView1,
      @NonNull TextView txtCmdFinal, @NonNull TextView txtCmdInicial, @NonNull TextView txtImpressora,
      @NonNull TextView txtIp, @NonNull TextView txtPorta, @NonNull TextView txtSaltoFinal,
      @NonNull TextView txtSaltoInicial, @NonNull TextView txtUltPedido) {
    this.rootView = rootView;
    this.btnSalvar = btnSalvar;
    this.btnretornar = btnretornar;
    this.checkEnviarRelatorio = checkEnviarRelatorio;
    this.checkReplicar = checkReplicar;
    this.editCmdFinal = editCmdFinal;
    this.editCmdInicial = editCmdInicial;
    this.editIp = editIp;
    this.editPorta = editPorta;
    this.editPrinterName = editPrinterName;
    this.editSaltoFinal = editSaltoFinal;
    this.editSaltoInicial = editSaltoInicial;
    this.editUltPedido = editUltPedido;
    this.firstDivider = firstDivider;
    this.lastDivider = lastDivider;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioGroup1 = radioGroup1;
    this.spinner1 = spinner1;
    this.textView1 = textView1;
    this.txtCmdFinal = txtCmdFinal;
    this.txtCmdInicial = txtCmdInicial;
    this.txtImpressora = txtImpressora;
    this.txtIp = txtIp;
    this.txtPorta = txtPorta;
    this.txtSaltoFinal = txtSaltoFinal;
    this.txtSaltoInicial = txtSaltoInicial;
    this.txtUltPedido = txtUltPedido;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView on each call; no view is created or re-inflated.
    return rootView;
  }

  @NonNull
  public static ConfigImprPedidoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height attributes are not turned into
    // LayoutParams, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigImprPedidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout root itself rather than the parent;
    // the parent is used only to build matching LayoutParams. Passing true would return the
    // parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.config_impr_pedido, parent, false);
    // When attachToParent is true, parent must be non-null, because it is added to here after
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigImprPedidoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order and stop at the first null, so if both editIp and txtIp were
    // absent, only editIp would be named. A successful pass returns from inside the block.
    missingId: {
      id = R.id.btnSalvar;
      // Searches the views below rootView; rootView itself is not matched against the id.
      Button btnSalvar = ViewBindings.findChildViewById(rootView, id);
      if (btnSalvar == null) {
        break missingId;
      }

      id = R.id.btnretornar;
      Button btnretornar = ViewBindings.findChildViewById(rootView, id);
      if (btnretornar == null) {
        break missingId;
      }

      id = R.id.checkEnviarRelatorio;
      CheckBox checkEnviarRelatorio = ViewBindings.findChildViewById(rootView, id);
      if (checkEnviarRelatorio == null) {
        break missingId;
      }

      id = R.id.checkReplicar;
      CheckBox checkReplicar = ViewBindings.findChildViewById(rootView, id);
      if (checkReplicar == null) {
        break missingId;
      }

      id = R.id.editCmdFinal;
      EditText editCmdFinal = ViewBindings.findChildViewById(rootView, id);
      if (editCmdFinal == null) {
        break missingId;
      }

      id = R.id.editCmdInicial;
      EditText editCmdInicial = ViewBindings.findChildViewById(rootView, id);
      if (editCmdInicial == null) {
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

      id = R.id.editPrinterName;
      EditText editPrinterName = ViewBindings.findChildViewById(rootView, id);
      if (editPrinterName == null) {
        break missingId;
      }

      id = R.id.editSaltoFinal;
      EditText editSaltoFinal = ViewBindings.findChildViewById(rootView, id);
      if (editSaltoFinal == null) {
        break missingId;
      }

      id = R.id.editSaltoInicial;
      EditText editSaltoInicial = ViewBindings.findChildViewById(rootView, id);
      if (editSaltoInicial == null) {
        break missingId;
      }

      id = R.id.editUltPedido;
      EditText editUltPedido = ViewBindings.findChildViewById(rootView, id);
      if (editUltPedido == null) {
        break missingId;
      }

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

      id = R.id.radioButton1;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radioButton3;
      RadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = R.id.radioGroup1;
      RadioGroup radioGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup1 == null) {
        break missingId;
      }

      id = R.id.spinner1;
      Spinner spinner1 = ViewBindings.findChildViewById(rootView, id);
      if (spinner1 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.txtCmdFinal;
      TextView txtCmdFinal = ViewBindings.findChildViewById(rootView, id);
      if (txtCmdFinal == null) {
        break missingId;
      }

      id = R.id.txtCmdInicial;
      TextView txtCmdInicial = ViewBindings.findChildViewById(rootView, id);
      if (txtCmdInicial == null) {
        break missingId;
      }

      id = R.id.txtImpressora;
      TextView txtImpressora = ViewBindings.findChildViewById(rootView, id);
      if (txtImpressora == null) {
        break missingId;
      }

      id = R.id.txtIp;
      TextView txtIp = ViewBindings.findChildViewById(rootView, id);
      if (txtIp == null) {
        break missingId;
      }

      id = R.id.txtPorta;
      TextView txtPorta = ViewBindings.findChildViewById(rootView, id);
      if (txtPorta == null) {
        break missingId;
      }

      id = R.id.txtSaltoFinal;
      TextView txtSaltoFinal = ViewBindings.findChildViewById(rootView, id);
      if (txtSaltoFinal == null) {
        break missingId;
      }

      id = R.id.txtSaltoInicial;
      TextView txtSaltoInicial = ViewBindings.findChildViewById(rootView, id);
      if (txtSaltoInicial == null) {
        break missingId;
      }

      id = R.id.txtUltPedido;
      TextView txtUltPedido = ViewBindings.findChildViewById(rootView, id);
      if (txtUltPedido == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ScrollView; if the root type changes, this line
      // fails with a ClassCastException instead of the missing-view error.
      return new ConfigImprPedidoBinding((ScrollView) rootView, btnSalvar, btnretornar,
          checkEnviarRelatorio, checkReplicar, editCmdFinal, editCmdInicial, editIp, editPorta,
          editPrinterName, editSaltoFinal, editSaltoInicial, editUltPedido, firstDivider,
          lastDivider, radioButton1, radioButton2, radioButton3, radioGroup1, spinner1, textView1,
          txtCmdFinal, txtCmdInicial, txtImpressora, txtIp, txtPorta, txtSaltoFinal,
          txtSaltoInicial, txtUltPedido);
    }
    // Reached only through a break. Turns the numeric id into its full name, for example
    // "br.com.alnerel.comanda_bar_free:id/btnSalvar", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown even though no null was dereferenced, so a layout missing any one id fails at bind
    // time rather than later, when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
