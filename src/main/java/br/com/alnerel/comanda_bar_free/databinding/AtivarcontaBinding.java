/*
 * Holds typed references to the views of the ativarconta layout: a LinearLayout root with two
 * divider views, a search EditText, a ListView and a TextView. Callers get an instance in one of
 * two ways. inflate builds the layout and hands its root to bind, or bind is called directly on a
 * view tree that already exists. bind resolves every required child before the constructor runs,
 * so each public field is set once and is never null afterwards.
 */
package br.com.alnerel.comanda_bar_free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.alnerel.comanda_bar_free.R;

public final class AtivarcontaBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a LinearLayout to match the
   * cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View firstDivider1;

  @NonNull
  public final View firstDivider2;

  @NonNull
  public final EditText inputSearch;

  @NonNull
  public final ListView listView1;

  @NonNull
  public final TextView textView1;

  private AtivarcontaBinding(@NonNull LinearLayout rootView, @NonNull View firstDivider1,
      @NonNull View firstDivider2, @NonNull EditText inputSearch, @NonNull ListView listView1,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.firstDivider1 = firstDivider1;
    this.firstDivider2 = firstDivider2;
    this.inputSearch = inputSearch;
    this.listView1 = listView1;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtivarcontaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it to build layout parameters for the root.
   * attachToParent true needs a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static AtivarcontaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root itself and makes it return the
    // inflated root rather than parent, so the root is what gets bound either way.
    View root = inflater.inflate(R.layout.ativarconta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtivarcontaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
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

      id = R.id.inputSearch;
      EditText inputSearch = ViewBindings.findChildViewById(rootView, id);
      if (inputSearch == null) {
        break missingId;
      }

      id = R.id.listView1;
      ListView listView1 = ViewBindings.findChildViewById(rootView, id);
      if (listView1 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the passed tree is not a LinearLayout,
      // even when all five children were found.
      return new AtivarcontaBinding((LinearLayout) rootView, firstDivider1, firstDivider2,
          inputSearch, listView1, textView1);
    }
    // id holds the first id, in the order above, that was not found. For example, if listView1 is
    // absent the message names listView1, and textView1 is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
