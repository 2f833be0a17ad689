/*
 * Binds the row_currency_code layout. inflate creates the tree and bind finds the flag image and
 * the code text by id. The ConstraintLayout root is stored both as rootView and as container. A
 * missing child makes bind throw a NullPointerException naming it, so a binding never holds a null
 * view.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.galtaro.R;

public final class RowCurrencyCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView flag;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView code;

  private RowCurrencyCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView flag, @NonNull ConstraintLayout container,
      @NonNull TextView code) {
    this.rootView = rootView;
    this.flag = flag;
    this.container = container;
    this.code = code;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCurrencyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies its layout params. The view joins parent
    // only when attachToParent is true, which then needs parent non-null.
    View root = inflater.inflate(R.layout.row_currency_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCurrencyCodeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a failure can name it.
    int id;
    missingId: {
      id = R.id.flag;
      AppCompatImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      // The root is cast only after flag is found, so a layout without flag reports the missing id
      // before a wrong root type could raise ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      return new RowCurrencyCodeBinding((ConstraintLayout) rootView, flag, container, code);
    }
    // The message names the first id in lookup order that was absent: flag before code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
