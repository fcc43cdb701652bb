/*
 * Binds the config_acesso layout to typed view references. inflate builds the view tree and passes
 * its root to bind. bind looks up every required child by id and, only if all of them are found,
 * creates an instance that holds them as final fields. The lookups run in a fixed order and stop
 * at the first absent id, so the exception names that view and no instance is returned. Callers
 * reach the views through the public fields and put getRoot() into a window or parent.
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

public final class ConfigAcessoBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is private and exposed through getRoot, which narrows the
   * ViewBinding return type to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is assigned once by the private constructor. None can be null on a live
   * instance, because bind only returns after every lookup has succeeded.
   */
  @NonNull
  public final Button btnSalvar;

  @NonNull
  public final Button btnretornar;

  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final CheckBox checkBox10;

  @NonNull
  public final CheckBox checkBox11;

  @NonNull
  public final CheckBox checkBox12;

  @NonNull
  public final CheckBox checkBox13;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final CheckBox checkBox3;

  @NonNull
  public final CheckBox checkBox4;

  @NonNull
  public final CheckBox checkBox5;

  @NonNull
  public final CheckBox checkBox6;

  @NonNull
  public final CheckBox checkBox7;

  @NonNull
  public final CheckBox checkBox8;

  @NonNull
  public final CheckBox checkBox9;

  @NonNull
  public final CheckBox chkVisivel;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View lastDivider;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView11;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private ConfigAcessoBinding(@NonNull ScrollView rootView, @NonNull Button btnSalvar,
      @NonNull Button btnretornar, @NonNull CheckBox checkBox1, @NonNull CheckBox checkBox10,
      @NonNull CheckBox checkBox11, @NonNull CheckBox checkBox12, @NonNull CheckBox checkBox13,
      @NonNull CheckBox checkBox2, @NonNull CheckBox checkBox3, @NonNull CheckBox checkBox4,
      @NonNull CheckBox checkBox5, @NonNull CheckBox checkBox6, @NonNull CheckBox checkBox7,
      @NonNull CheckBox checkBox8, @NonNull CheckBox checkBox9, @NonNull CheckBox chkVisivel,
      @NonNull EditText editPassword, @NonNull View firstDivider, @NonNull View lastDivider,
      @NonNull TextView textView1, @NonNull TextView textView11) {
    this.rootView = rootView;
    this.btnSalvar = btnSalvar;
    this.btnretornar = btnretornar;
    this.checkBox1 = checkBox1;
    this.checkBox10 = checkBox10;
    this.checkBox11 = checkBox11;
    this.checkBox12 = checkBox12;
    this.checkBox13 = checkBox13;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.checkBox4 = checkBox4;
    this.checkBox5 = checkBox5;
    this.checkBox6 = checkBox6;
    this.checkBox7 = checkBox7;
    this.checkBox8 = checkBox8;
    this.checkBox9 = checkBox9;
    this.chkVisivel = chkVisivel;
    this.editPassword = editPassword;
    this.firstDivider = firstDivider;
    this.lastDivider = lastDivider;
    this.textView1 = textView1;
    this.textView11 = textView11;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigAcessoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigAcessoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true: the parent still supplies layout params, and
    // adding by hand keeps root, not the parent, as the view handed to bind. When attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.config_acesso, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigAcessoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before searching, so a break leaves id holding the first missing id
    // and skips the constructor. For example, if checkBox12 is absent, the checks for btnSalvar
    // through checkBox11 pass, id stays R.id.checkBox12, and control jumps straight to the throw.
    missingId: {
      id = R.id.btnSalvar;
      // findChildViewById searches the views under rootView and returns null, rather than
      // throwing, when no view has the id.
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

      id = R.id.checkBox10;
      CheckBox checkBox10 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox10 == null) {
        break missingId;
      }

      id = R.id.checkBox11;
      CheckBox checkBox11 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox11 == null) {
        break missingId;
      }

      id = R.id.checkBox12;
      CheckBox checkBox12 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox12 == null) {
        break missingId;
      }

      id = R.id.checkBox13;
      CheckBox checkBox13 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox13 == null) {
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

      id = R.id.checkBox6;
      CheckBox checkBox6 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox6 == null) {
        break missingId;
      }

      id = R.id.checkBox7;
      CheckBox checkBox7 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox7 == null) {
        break missingId;
      }

      id = R.id.checkBox8;
      CheckBox checkBox8 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox8 == null) {
        break missingId;
      }

      id = R.id.checkBox9;
      CheckBox checkBox9 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox9 == null) {
        break missingId;
      }

      id = R.id.chkVisivel;
      CheckBox chkVisivel = ViewBindings.findChildViewById(rootView, id);
      if (chkVisivel == null) {
        break missingId;
      }

      id = R.id.editPassword;
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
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

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ScrollView, even when every
      // child id was found.
      return new ConfigAcessoBinding((ScrollView) rootView, btnSalvar, btnretornar, checkBox1,
          checkBox10, checkBox11, checkBox12, checkBox13, checkBox2, checkBox3, checkBox4, checkBox5,
          checkBox6, checkBox7, checkBox8, checkBox9, chkVisivel, editPassword, firstDivider,
          lastDivider, textView1, textView11);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
