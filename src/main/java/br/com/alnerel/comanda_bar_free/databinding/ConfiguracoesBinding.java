/*
 * Wraps the configuracoes layout, whose root is a ScrollView, and exposes its 17 required child
 * views as final public fields for the screen that shows it. Both inflate overloads inflate the
 * layout and hand the root to bind. bind searches for each id in a fixed order, builds the holder
 * through the private constructor only when all are found, and otherwise throws a
 * NullPointerException naming the first missing id. Nothing is read from or written to the widgets
 * here, so any state they show comes from the layout or from callers.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.alnerel.comanda_bar_free.R;

public final class ConfiguracoesBinding implements ViewBinding {
  /**
   * Root of the tree, reached through getRoot; the widget fields below all live underneath it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSalvar;

  @NonNull
  public final Button btnretornar;

  /**
   * checkBox1 through checkBox5 are distinguished only by their ids; their checked state is read
   * by whatever code uses this holder, not here.
   */
  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final CheckBox checkBox3;

  @NonNull
  public final CheckBox checkBox4;

  @NonNull
  public final CheckBox checkBox5;

  /**
   * Both EditText fields return raw text; nothing here parses or validates edtQuantDias or
   * edtSimbMoney, so empty or non-numeric input reaches callers as is.
   */
  @NonNull
  public final EditText edtQuantDias;

  @NonNull
  public final EditText edtSimbMoney;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View lastDivider;

  /**
   * radio0, radio1 and radio2 are held alongside radioGroup1, so a checked id read from the group
   * can be matched against each button's getId().
   */
  @NonNull
  public final RadioButton radio0;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView txtOpcaoTela;

  /**
   * Private, so the only instances are those built by bind after every lookup has returned a
   * non-null view.
   */
  private ConfiguracoesBinding(@NonNull ScrollView rootView, @NonNull Button btnSalvar,
      @NonNull Button btnretornar, @NonNull CheckBox checkBox1, @NonNull CheckBox checkBox2,
      @NonNull CheckBox checkBox3, @NonNull CheckBox checkBox4, @NonNull CheckBox checkBox5,
      @NonNull EditText edtQuantDias, @NonNull EditText edtSimbMoney, @NonNull View firstDivider,
      @NonNull View lastDivider, @NonNull RadioButton radio0, @NonNull RadioButton radio1,
      @NonNull RadioButton radio2, @NonNull RadioGroup radioGroup1, @NonNull TextView textView8,
      @NonNull TextView txtOpcaoTela) {
    this.rootView = rootView;
    this.btnSalvar = btnSalvar;
    this.btnretornar = btnretornar;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.checkBox4 = checkBox4;
    this.checkBox5 = checkBox5;
    this.edtQuantDias = edtQuantDias;
    this.edtSimbMoney = edtSimbMoney;
    this.firstDivider = firstDivider;
    this.lastDivider = lastDivider;
    this.radio0 = radio0;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radioGroup1 = radioGroup1;
    this.textView8 = textView8;
    this.txtOpcaoTela = txtOpcaoTela;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfiguracoesBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root's layout_width and layout_height
    // attributes do not become LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfiguracoesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout root rather than the parent. When attachToParent is
    // true, the view is added after inflation, and parent must be non-null.
    View root = inflater.inflate(R.layout.configuracoes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfiguracoesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in this order and stop at the first null, so if radio1 and textView8 were both
    // absent, only radio1 would be reported.
    missingId: {
      id = R.id.btnSalvar;
      Button btnSalvar = ViewBindings.findChildViewById(rootView, id);
      if (btnSalvar == null) {
        break missingId;
      }

      id = R.id.btnretornar;
      Button btnretornar = ViewBindings.findChildViewById(rootView, id);
      if (btnretornar == null) {
        break missingId;
      }

      id = R.id.checkBox1;
      CheckBox checkBox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox1 == null) {
        break missingId;
      }

      id = R.id.checkBox2;
      CheckBox checkBox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.checkBox3;
      CheckBox checkBox3 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox3 == null) {
        break missingId;
      }

      id = R.id.checkBox4;
      CheckBox checkBox4 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox4 == null) {
        break missingId;
      }

      id = R.id.checkBox5;
      CheckBox checkBox5 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox5 == null) {
        break missingId;
      }

      id = R.id.edtQuantDias;
      EditText edtQuantDias = ViewBindings.findChildViewById(rootView, id);
      if (edtQuantDias == null) {
        break missingId;
      }

      id = R.id.edtSimbMoney;
      EditText edtSimbMoney = ViewBindings.findChildViewById(rootView, id);
      if (edtSimbMoney == null) {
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

      id = R.id.radio0;
      RadioButton radio0 = ViewBindings.findChildViewById(rootView, id);
      if (radio0 == null) {
        break missingId;
      }

      id = R.id.radio1;
      RadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio2;
      RadioButton radio2 = ViewBindings.findChildViewById(rootView, id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.radioGroup1;
      RadioGroup radioGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup1 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.txtOpcaoTela;
      TextView txtOpcaoTela = ViewBindings.findChildViewById(rootView, id);
      if (txtOpcaoTela == null) {
        break missingId;
      }

      // Reached only when all 17 lookups succeed; the cast then requires the layout root to be a
      // ScrollView, or a ClassCastException is thrown.
      return new ConfiguracoesBinding((ScrollView) rootView, btnSalvar, btnretornar, checkBox1,
          checkBox2, checkBox3, checkBox4, checkBox5, edtQuantDias, edtSimbMoney, firstDivider,
          lastDivider, radio0, radio1, radio2, radioGroup1, textView8, txtOpcaoTela);
    }
    // Resolves the numeric id to a name like "br.com.alnerel.comanda_bar_free:id/radio0" so
    // the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException comes from this throw rather than from a dereference, which makes a
    // missing id fail at bind time instead of at the first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
