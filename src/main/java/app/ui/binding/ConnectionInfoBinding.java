/*
 * Binds an already inflated row by finding an icon and a text view under the given root, and
 * reuses the root itself as both the root and the layout field. The first view that cannot be
 * found stops binding with an exception naming its resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.dorvera.easyway.R;

import views.ViewFinder;

public final class ConnectionInfoBinding {

  private final LinearLayout rootView;

  public final AppCompatImageView connectionIcon;

  public final LinearLayout layout;

  public final TextView vinOrNick;

  private ConnectionInfoBinding(LinearLayout rootView,
      AppCompatImageView connectionIcon, LinearLayout layout,
      TextView vinOrNick) {
    this.rootView = rootView;
    this.connectionIcon = connectionIcon;
    this.layout = layout;
    this.vinOrNick = vinOrNick;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ConnectionInfoBinding bind(View rootView) {
    int id;
    // id is set before each search, so a break out of this labeled block leaves id holding the
    // view that was missing.
    missingId: {
      id = R.id.connection_icon;
      AppCompatImageView connectionIcon = ViewFinder.findChildView(rootView, id);
      if (connectionIcon == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a LinearLayout fails here
      // with a ClassCastException.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.vin_or_nick;
      TextView vinOrNick = ViewFinder.findChildView(rootView, id);
      if (vinOrNick == null) {
        break missingId;
      }

      return new ConnectionInfoBinding((LinearLayout) rootView, connectionIcon, layout, vinOrNick
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
