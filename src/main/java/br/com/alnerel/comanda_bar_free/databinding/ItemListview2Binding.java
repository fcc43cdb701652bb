/*
 * Holds typed references to the item_listview2 layout: a LinearLayout root with an ImageView
 * imageview1 and a TextView text. inflate creates the views from R.layout.item_listview2 and
 * passes the root to bind. bind finds both children and returns the binding, or throws naming the
 * first one missing.
 */
package br.com.alnerel.comanda_bar_free.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.alnerel.comanda_bar_free.R;

/**
 * A view binding class for the layout file {@code item_listview2.xml}.
 */
public final class ItemListview2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageview1;

  @NonNull
  public final TextView text;

  private ItemListview2Binding(@NonNull LinearLayout rootView, @NonNull ImageView imageview1,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.imageview1 = imageview1;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListview2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressLint("InflateParams")
  @NonNull
  public static ItemListview2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the row's root. When attachToParent is true, the
    // root is added with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_listview2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListview2Binding bind(@NonNull View rootView) {
    int id;
    // imageview1 is checked before text, so when both are missing the message names imageview1.
    missingId: {
      id = R.id.imageview1;
      ImageView imageview1 = ViewBindings.findChildViewById(rootView, id);
      if (imageview1 == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout here throws ClassCastException if bind is given a root of
      // another type.
      return new ItemListview2Binding((LinearLayout) rootView, imageview1, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
