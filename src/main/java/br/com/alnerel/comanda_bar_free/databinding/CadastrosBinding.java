/*
 * Holds typed references to the cadastros layout: a CoordinatorLayout root holding a
 * FloatingActionButton, two dividers, a search EditText, a ListView and a TextView. It binds the
 * same children as the ativarconta binding plus fab, but has a different root type. inflate builds
 * R.layout.cadastros and hands the root to bind. bind resolves all six children in order and
 * throws on the first missing one, so an instance exists only with every field filled.
 */
package br.com.alnerel.comanda_bar_free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.alnerel.comanda_bar_free.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class CadastrosBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout so that getRoot returns that type without a cast at the call site.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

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

  private CadastrosBinding(@NonNull CoordinatorLayout rootView, @NonNull FloatingActionButton fab,
      @NonNull View firstDivider1, @NonNull View firstDivider2, @NonNull EditText inputSearch,
      @NonNull ListView listView1, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.fab = fab;
    this.firstDivider1 = firstDivider1;
    this.firstDivider2 = firstDivider2;
    this.inputSearch = inputSearch;
    this.listView1 = listView1;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadastrosBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment. The caller must add the returned root to
    // a container or set it as content for it to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadastrosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root instead of parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.cadastros, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadastrosBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // fab is resolved first, so a layout without it fails naming fab before any other view is
      // checked.
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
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

      // The CoordinatorLayout cast throws ClassCastException if bind receives a tree with a
      // different root type.
      return new CadastrosBinding((CoordinatorLayout) rootView, fab, firstDivider1, firstDivider2,
          inputSearch, listView1, textView1);
    }
    // Converts the failing id to its resource name for the exception text. For example, a missing
    // inputSearch yields a message ending in the full resource name of inputSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
