/*
 * Builds the AppCompat counterpart of a platform widget class for a given Context. p tests
 * viewClass against thirteen android.widget classes, then Toolbar, then xd.c_2, using n_2.c, and
 * constructs the matching AppCompat view, or an xd.c_2 for the last two. Any other class yields
 * null. g, getName and i describe the declaration this object stands for: instantiateAppCompatView
 * in yd.a_2, with a JVM descriptor taking a Class and a Context and returning a View. One shared
 * instance lives in j and is handed out by AppCompatViewInstantiatorInjectProvider.onCreate.
 */
package splitties.views.dsl.appcompat.experimental;

import android.content.Context;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import qb.p_2;

import rb.c0_2;
import rb.k_2;
import rb.n_2;

import kotlin.reflect.KDeclarationContainer;

final class AppCompatViewInstantiatorInjectProvider$a extends k_2 implements p_2<Class<? extends View>, Context, View> {
    public static final AppCompatViewInstantiatorInjectProvider$a j = new AppCompatViewInstantiatorInjectProvider$a();

    AppCompatViewInstantiatorInjectProvider$a() {
        super(2);
    }

    @Override
    public final KDeclarationContainer g() {
        // Names yd.a_2 together with the module string as the owner of the described declaration.
        return c0_2.d(yd.a_2.class, "views-dsl-appcompat_release");
    }

    @Override
    public final String getName() {
        return "instantiateAppCompatView";
    }

    @Override
    public final String i() {
        // JVM descriptor matching p's shape: a Class and a Context in, a View out.
        return "instantiateAppCompatView(Ljava/lang/Class;Landroid/content/Context;)Landroid/view/View;";
    }

    @Override
    public final View p(Class<? extends View> viewClass, Context context) {
        n_2.h(viewClass, "p1");
        n_2.h(context, "p2");

        View view;
        // Branches run top to bottom and the first one for which n_2.c returns true picks the
        // view; the Class argument is only compared, never instantiated itself.
        if (n_2.c(viewClass, TextView.class)) {
            view = new AppCompatTextView(context);
        } else if (n_2.c(viewClass, Button.class)) {
            view = new AppCompatButton(context);
        } else if (n_2.c(viewClass, ImageView.class)) {
            view = new AppCompatImageView(context);
        } else if (n_2.c(viewClass, EditText.class)) {
            view = new AppCompatEditText(context);
        } else if (n_2.c(viewClass, Spinner.class)) {
            view = new AppCompatSpinner(context);
        } else if (n_2.c(viewClass, ImageButton.class)) {
            view = new AppCompatImageButton(context);
        } else if (n_2.c(viewClass, CheckBox.class)) {
            view = new AppCompatCheckBox(context);
        } else if (n_2.c(viewClass, RadioButton.class)) {
            view = new AppCompatRadioButton(context);
        } else if (n_2.c(viewClass, CheckedTextView.class)) {
            view = new AppCompatCheckedTextView(context);
        } else if (n_2.c(viewClass, AutoCompleteTextView.class)) {
            view = new AppCompatAutoCompleteTextView(context);
        } else if (n_2.c(viewClass, MultiAutoCompleteTextView.class)) {
            view = new AppCompatMultiAutoCompleteTextView(context);
        } else if (n_2.c(viewClass, RatingBar.class)) {
            view = new AppCompatRatingBar(context);
        } else if (n_2.c(viewClass, SeekBar.class)) {
            view = new AppCompatSeekBar(context);
        } else if (n_2.c(viewClass, Toolbar.class)) {
            // A Toolbar request gets an xd.c_2 built from the same context rather than the
            // androidx Toolbar.
            view = new xd.c_2(context);
        } else {
            // The last check also accepts xd.c_2 itself; a class that passes none of the fifteen
            // checks returns null, leaving the caller to handle it.
            view = n_2.c(viewClass, xd.c_2.class) ? new xd.c_2(context) : null;
        }

        return view;
    }
}
