/*
 * Holds typed references to the mesas_listview layout: a LinearLayout root with an ImageView
 * imageview1 and a TextView text2. inflate creates the tree from R.layout.mesas_listview and
 * always ends in bind. bind finds both children beneath the root and either builds the binding or
 * throws, so no field is ever null.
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
 * A view binding class for the layout file {@code mesas_listview.xml}.
 */
public final class MesasListviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageview1;

  @NonNull
  public final TextView text2;

  private MesasListviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageview1,
      @NonNull TextView text2) {
    this.rootView = rootView;
    this.imageview1 = imageview1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MesasListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressLint("InflateParams")
  @NonNull
  public static MesasListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the row root rather than parent. The optional
    // attach is done afterward with addView.
    View root = inflater.inflate(R.layout.mesas_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MesasListviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageview1;
      ImageView imageview1 = ViewBindings.findChildViewById(rootView, id);
      if (imageview1 == null) {
        break missingId;
      }

      // text2 is looked up second, so the message names it only when imageview1 was found.
      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      return new MesasListviewBinding((LinearLayout) rootView, imageview1, text2);
    }
    // getResourceName throws Resources.NotFoundException for an ID that these resources do not
    // know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
