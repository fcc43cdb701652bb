/*
 * Binds the config_impr_cupom layout to typed view references, in the same way as the other
 * binding classes. inflate builds the view tree, and bind checks and collects thirty required
 * children in a fixed order: buttons, checkboxes, text fields, dividers, radio controls, a spinner
 * and text labels. An instance exists only when every child is found and the root is a ScrollView.
 * On the first absent id, bind throws a NullPointerException that names the view instead of
 * returning a partial binding. Callers read and write the views through the public fields and show
 * getRoot().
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

public final class ConfigImprCupomBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is private and reached only through getRoot, which returns it
   * typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Every public field below is final and set once by the constructor. None can be null on an
   * existing instance, because bind creates one only after all thirty lookups succeed.
   */
  @NonNull
  public final Button btnSalvar;

  @NonNull
  public final Button btnretornar;

  @NonNull
  public final CheckBox checkAgrupar;

  @NonNull
  public final CheckBox checkEnviarRelatorio;

  @NonNull
  public final EditText editCmdFinal;

  @NonNull
  public final EditText editCmdInicial;

  @NonNull
  public final EditText editEmpresa;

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
  public final EditText editUltCupom;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View lastDivider;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView txtCmdFinal;

  @NonNull
  public final TextView txtCmdInicial;

  @NonNull
  public final TextView txtEmpresa;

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
  public final TextView txtUltCupom;

  /**
   * Private so that the only way to get an instance is bind, whose checks guarantee that no
   * argument is null. Adding a view to the binding means adding a field, a parameter here, an
   * assignment, and a lookup plus constructor argument in bind, all in the same order.
   */
  private ConfigImprCupomBinding(@NonNull ScrollView rootView, @NonNull Button btnSalvar,
      @NonNull Button btnretornar, @NonNull CheckBox checkAgrupar,
      @NonNull CheckBox checkEnviarRelatorio, @NonNull EditText editCmdFinal,
      @NonNull EditText editCmdInicial, @NonNull EditText editEmpresa, @NonNull EditText editIp,
      @NonNull EditText editPorta, @NonNull EditText editPrinterName,
      @NonNull EditText editSaltoFinal, @NonNull EditText editSaltoInicial,
      @NonNull EditText editUltCupom, @NonNull View firstDivider, @NonNull View lastDivider,
      @NonNull RadioButton radioButton1, @NonNull RadioButton radioButton2,
      @NonNull RadioGroup radioGroup1, @NonNull Spinner spinner1, @NonNull TextView textView1,
      @NonNull TextView txtCmdFinal, @NonNull TextView txtCmdInicial, @NonNull TextView txtEmpresa,
      @NonNull TextView txtImpressora, @NonNull TextView txtIp, @NonNull TextView txtPorta,
      @NonNull TextView txtSaltoFinal, @NonNull TextView txtSaltoInicial,
      @NonNull TextView txtUltCupom) {
    this.rootView = rootView;
    this.btnSalvar = btnSalvar;
    this.btnretornar = btnretornar;
    this.checkAgrupar = checkAgrupar;
    this.checkEnviarRelatorio = checkEnviarRelatorio;
    this.editCmdFinal = editCmdFinal;
    this.editCmdInicial = editCmdInicial;
    this.editEmpresa = editEmpresa;
    this.editIp = editIp;
    this.editPorta = editPorta;
    this.editPrinterName = editPrinterName;
    this.editSaltoFinal = editSaltoFinal;
    this.editSaltoInicial = editSaltoInicial;
    this.editUltCupom = editUltCupom;
    this.firstDivider = firstDivider;
    this.lastDivider = lastDivider;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioGroup1 = radioGroup1;
    this.spinner1 = spinner1;
    this.textView1 = textView1;
    this.txtCmdFinal = txtCmdFinal;
    this.txtCmdInicial = txtCmdInicial;
    this.txtEmpresa = txtEmpresa;
    this.txtImpressora = txtImpressora;
    this.txtIp = txtIp;
    this.txtPorta = txtPorta;
    this.txtSaltoFinal = txtSaltoFinal;
    this.txtSaltoInicial = txtSaltoInicial;
    this.txtUltCupom = txtUltCupom;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Always the same ScrollView that bind received; the caller attaches it or passes it to
    // setContentView.
    return rootView;
  }

  @NonNull
  public static ConfigImprCupomBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root has no layout params from a container until
    // the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigImprCupomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here. The parent, when given, provides layout params, and the
    // manual addView keeps root as the value passed to bind rather than the parent that attaching
    // inflate would return. Passing attachToParent true requires a non-null parent, or addView
    // throws.
    View root = inflater.inflate(R.layout.config_impr_cupom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigImprCupomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup leave the block with id still holding the id that
    // failed, bypassing the constructor. For example, if editIp is absent, btnSalvar through
    // editEmpresa pass, id stays R.id.editIp, and execution resumes at the throw below.
    missingId: {
      id = R.id.btnSalvar;
      // findChildViewById searches the views under rootView and returns null, rather than
      // throwing, when the id is not there. Each null check turns that into a jump out of the
      // block.
      Button btnSalvar = ViewBindings.findChildViewById(rootView, id);
      if (btnSalvar == null) {
        break missingId;
      }

      id = R.id.btnretornar;
      Button btnretornar = ViewBindings.findChildViewById(rootView, id);
      if (btnretornar == null) {
        break missingId;
      }

      id = R.id.checkAgrupar;
      CheckBox checkAgrupar = ViewBindings.findChildViewById(rootView, id);
      if (checkAgrupar == null) {
        break missingId;
      }

      id = R.id.checkEnviarRelatorio;
      CheckBox checkEnviarRelatorio = ViewBindings.findChildViewById(rootView, id);
      if (checkEnviarRelatorio == null) {
        break missingId;
      }

      // All nine EditText lookups are required like the rest; removing any one of them from the
      // layout makes every call to bind throw.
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

      id = R.id.editUltCupom;
      EditText editUltCupom = ViewBindings.findChildViewById(rootView, id);
      if (editUltCupom == null) {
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

      // radioButton1, radioButton2 and radioGroup1 are each looked up by their own id, so all
      // three must be present in the layout.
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

      id = R.id.radioGroup1;
      RadioGroup radioGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup1 == null) {
        break missingId;
      }

      // The Spinner is only located here; its adapter and selection are left to the caller.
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

      // The TextView lookups come last, so a layout missing both an EditText and a label reports
      // the EditText, since it is checked first.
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

      id = R.id.txtEmpresa;
      TextView txtEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpresa == null) {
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

      id = R.id.txtUltCupom;
      TextView txtUltCupom = ViewBindings.findChildViewById(rootView, id);
      if (txtUltCupom == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ScrollView, even after all
      // child lookups have passed.
      return new ConfigImprCupomBinding((ScrollView) rootView, btnSalvar, btnretornar,
          checkAgrupar, checkEnviarRelatorio, editCmdFinal, editCmdInicial, editEmpresa, editIp,
          editPorta, editPrinterName, editSaltoFinal, editSaltoInicial, editUltCupom, firstDivider,
          lastDivider, radioButton1, radioButton2, radioGroup1, spinner1, textView1, txtCmdFinal,
          txtCmdInicial, txtEmpresa, txtImpressora, txtIp, txtPorta, txtSaltoFinal, txtSaltoInicial,
          txtUltCupom);
    }
    // Turns the stored numeric id into its package:id/name form, so a missing editIp yields a
    // message ending in id/editIp.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked NullPointerException reaches the caller of bind or inflate, and no partial
    // binding is ever built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
