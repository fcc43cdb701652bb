/*
 * Holds typed references to the three views of the grupos layout, whose root is a LinearLayout: a
 * divider View, a ListView and a TextView. inflate builds the tree from R.layout.grupos and hands
 * it to bind. bind either finds all three children and builds the binding, or throws naming the
 * first missing ID.
 */
package br.com.alnerel.comanda_bar_free.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.alnerel.comanda_bar_free.R;

/**
 * A view binding class for the layout file {@code grupos.xml}.
 */
public final class GruposBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final ListView listView1;

  @NonNull
  public final TextView textView1;

  private GruposBinding(@NonNull LinearLayout rootView, @NonNull View firstDivider,
      @NonNull ListView listView1, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.firstDivider = firstDivider;
    this.listView1 = listView1;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GruposBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressLint("InflateParams")
  @NonNull
  public static GruposBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout root, not parent.
    // When attaching is asked for, it is done by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.grupos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GruposBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order firstDivider, listView1, textView1. If both listView1 and textView1
    // are absent, id still holds R.id.listView1 at the break, so only that ID is named.
    missingId: {
      id = R.id.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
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

      // The root is cast to LinearLayout only after all three lookups pass.
      return new GruposBinding((LinearLayout) rootView, firstDivider, listView1, textView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
