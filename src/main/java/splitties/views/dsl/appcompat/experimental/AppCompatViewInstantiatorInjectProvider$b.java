/*
 * Three-argument counterpart of AppCompatViewInstantiatorInjectProvider$a. Method j runs the same
 * fifteen checks in the same order but calls each view's three-argument constructor with a null
 * AttributeSet and the given theme attribute, so the view takes its default style from that
 * attribute. o unboxes generic arguments, casting the first to Class and the second to Context and
 * taking intValue of the third as a Number, then calls j. g, getName and i describe
 * instantiateThemeAttrStyledAppCompatView in yd.a_2, whose descriptor adds an int parameter.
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

import qb.q_2;

import rb.c0_2;
import rb.k_2;
import rb.n_2;

import kotlin.reflect.KDeclarationContainer;

final class AppCompatViewInstantiatorInjectProvider$b extends k_2 implements q_2 {
    /**
     * A static field and the method below share the name j; the field holds the one shared
     * instance, which the provider passes to d.
     */
    public static final AppCompatViewInstantiatorInjectProvider$b j = new AppCompatViewInstantiatorInjectProvider$b();

    AppCompatViewInstantiatorInjectProvider$b() {
        super(3);
    }

    @Override
    public final KDeclarationContainer g() {
        return c0_2.d(yd.a_2.class, "views-dsl-appcompat_release");
    }

    @Override
    public final String getName() {
        // Name of the described declaration; i adds its full descriptor.
        return "instantiateThemeAttrStyledAppCompatView";
    }

    @Override
    public final String i() {
        // Same as the two-argument descriptor with an extra int for the theme attribute.
        return "instantiateThemeAttrStyledAppCompatView(Ljava/lang/Class;Landroid/content/Context;I)Landroid/view/View;";
    }

    public final View j(Class<? extends View> viewClass, Context context, int themeAttr) {
        n_2.h(viewClass, "p1");
        n_2.h(context, "p2");
        View view;
        // The theme attribute reaches every constructor unchanged; passing 0 means no
        // default-style attribute is looked up.
        if (n_2.c(viewClass, TextView.class)) {
            view = new AppCompatTextView(context, null, themeAttr);
        } else if (n_2.c(viewClass, Button.class)) {
            view = new AppCompatButton(context, null, themeAttr);
        } else if (n_2.c(viewClass, ImageView.class)) {
            view = new AppCompatImageView(context, null, themeAttr);
        } else if (n_2.c(viewClass, EditText.class)) {
            view = new AppCompatEditText(context, null, themeAttr);
        } else if (n_2.c(viewClass, Spinner.class)) {
            view = new AppCompatSpinner(context, null, themeAttr);
        } else if (n_2.c(viewClass, ImageButton.class)) {
            view = new AppCompatImageButton(context, null, themeAttr);
        } else if (n_2.c(viewClass, CheckBox.class)) {
            view = new AppCompatCheckBox(context, null, themeAttr);
        } else if (n_2.c(viewClass, RadioButton.class)) {
            view = new AppCompatRadioButton(context, null, themeAttr);
        } else if (n_2.c(viewClass, CheckedTextView.class)) {
            view = new AppCompatCheckedTextView(context, null, themeAttr);
        } else if (n_2.c(viewClass, AutoCompleteTextView.class)) {
            view = new AppCompatAutoCompleteTextView(context, null, themeAttr);
        } else if (n_2.c(viewClass, MultiAutoCompleteTextView.class)) {
            view = new AppCompatMultiAutoCompleteTextView(context, null, themeAttr);
        } else if (n_2.c(viewClass, RatingBar.class)) {
            view = new AppCompatRatingBar(context, null, themeAttr);
        } else if (n_2.c(viewClass, SeekBar.class)) {
            view = new AppCompatSeekBar(context, null, themeAttr);
        } else if (n_2.c(viewClass, Toolbar.class)) {
            // A Toolbar request becomes an xd.c_2 with the same null attributes and theme
            // attribute.
            view = new xd.c_2(context, null, themeAttr);
        } else {
            // A class that passes none of the fifteen checks returns null without creating
            // anything.
            view = n_2.c(viewClass, xd.c_2.class) ? new xd.c_2(context, null, themeAttr) : null;
        }

        return view;
    }

    @Override
    public Object o(Object viewClass, Object context, Object themeAttr) {
        // A wrong type in the first two slots throws ClassCastException on the cast; a null or
        // non-Number third argument fails on the cast or on intValue before j runs.
        return this.j((Class)viewClass, (Context)context, ((Number)themeAttr).intValue());
    }
}
