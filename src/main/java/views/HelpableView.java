/*
 * Lets a view name the part of itself that the help overlay should target.
 */
package views;

import android.view.View;

/**
 * A view that shows its help overlay on one of its parts rather than on itself.
 */
public interface HelpableView {
    View getHelpableView();
}
