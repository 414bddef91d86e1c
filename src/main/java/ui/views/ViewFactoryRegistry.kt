/*
 * Builds Android views by class through an ordered list of factory functions held in one shared
 * instance. createView walks the factories from newest to oldest and returns the first non-null
 * view. It fails when that view is not an instance of the requested class. The built-in default
 * factory builds common widgets directly and, for any other class, calls a context constructor
 * taken from ViewConstructorCache. A second list, holding factories that also take a default style
 * attribute, starts with a factory of that kind and grows through addStyledFactory.
 */
package ui.views

import android.content.Context
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.MultiAutoCompleteTextView
import android.widget.RadioButton
import android.widget.RatingBar
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import errors.illegalArgument
import views.ViewFactory
import java.util.ConcurrentModificationException

class ViewFactoryRegistry : ViewFactory {
    companion object {
        private val instance = ViewFactoryRegistry()

        @JvmStatic
        fun getInstance(): ViewFactoryRegistry {
            return instance
        }
    }

    /**
     * DefaultViewFactory starts at index 0, so any factory added later is consulted before it.
     */
    private val viewFactories: MutableList<(Class<out View>, Context) -> View?> = mutableListOf(DefaultViewFactory)
    private val styledViewFactories: MutableList<(Class<out View>, Context, Int) -> View?> = mutableListOf(ThemeAttrViewFactory)

    override fun <V : View?> createView(clazz: Class<out V>, context: Context): V {
        // Most recently added factories take precedence
        val initialSize = viewFactories.size
        // With three factories the indices run 2, 1, 0: the last one added is tried first and
        // DefaultViewFactory last.
        for (index in viewFactories.indices.reversed()) {
            // The size is checked against the value taken before the loop. A factory added during
            // the walk, for example from inside a factory call, aborts the walk instead of
            // shifting which index is read.
            if (viewFactories.size != initialSize) throw ConcurrentModificationException()
            val method = viewFactories[index]
            val view = method.invoke(clazz, context)
            // A null result means this factory declines the class, and the next older factory is
            // tried.
            if (view != null) {
                // A non-null view of the wrong type does not fall through to older factories.
                // error throws IllegalStateException naming the requested class, the actual class
                // and the factory.
                if (clazz.isInstance(view)) {
                    return view as V
                } else {
                    error("Expected type $clazz but got ${view.javaClass}! Faulty factory: ${method}")
                }
            }
        }

        // This is reached only when every factory returned null.
        illegalArgument("No factory found for this type: $clazz")

    }

    /**
     * The factory is appended at the end, which gives it the highest precedence. Its declared
     * return type is a non-null View, so it can never decline a class and answers every createView
     * call unless it throws.
     */
    fun addFactory(factory: (clazz: Class<out View>, context: Context) -> View) {
        viewFactories.add(factory)
    }

    fun addStyledFactory(factory: (clazz: Class<out View>, context: Context, defStyleAttr: Int) -> View) {
        styledViewFactories.add(factory)
    }

    private object DefaultViewFactory : (Class<out View>, Context) -> View {
        /**
         * when compares Class objects for equality, so only exact classes match these branches. A
         * subclass of TextView, for example, goes to the else branch.
         */
        override fun invoke(clazz: Class<out View>, context: Context): View = when (clazz) {
            TextView::class.java -> TextView(context)
            Button::class.java -> Button(context)
            ImageView::class.java -> ImageView(context)
            EditText::class.java -> EditText(context)
            Spinner::class.java -> Spinner(context)
            ImageButton::class.java -> ImageButton(context)
            CheckBox::class.java -> CheckBox(context)
            RadioButton::class.java -> RadioButton(context)
            CheckedTextView::class.java -> CheckedTextView(context)
            AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
            MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
            RatingBar::class.java -> RatingBar(context)
            SeekBar::class.java -> SeekBar(context)
            else -> {
                // Any other class is built by passing the context to the constructor that
                // ViewConstructorCache returns for it.
                val constructor = ViewConstructorCache.getContextConstructor(clazz)
                constructor.newInstance(context) as View
            }
        }
    }

    private object ThemeAttrViewFactory : (Class<out View>, Context, Int) -> View {
        override fun invoke(clazz: Class<out View>, context: Context, defStyleAttr: Int): View = when (clazz) {
            // Each branch calls the three-argument constructor with a null AttributeSet, so
            // defStyleAttr is the only styling input.
            TextView::class.java -> TextView(context, null, defStyleAttr)
            Button::class.java -> Button(context, null, defStyleAttr)
            ImageView::class.java -> ImageView(context, null, defStyleAttr)
            EditText::class.java -> EditText(context, null, defStyleAttr)
            Spinner::class.java -> Spinner(context, null, defStyleAttr)
            ImageButton::class.java -> ImageButton(context, null, defStyleAttr)
            CheckBox::class.java -> CheckBox(context, null, defStyleAttr)
            RadioButton::class.java -> RadioButton(context, null, defStyleAttr)
            CheckedTextView::class.java -> CheckedTextView(context, null, defStyleAttr)
            AutoCompleteTextView::class.java -> AutoCompleteTextView(context, null, defStyleAttr)
            MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context, null, defStyleAttr)
            RatingBar::class.java -> RatingBar(context, null, defStyleAttr)
            SeekBar::class.java -> SeekBar(context, null, defStyleAttr)
            else -> {
                // Other classes use the constructor that ViewConstructorCache returns for the
                // theme-attribute case, called with the context, null attributes and defStyleAttr.
                val constructor = ViewConstructorCache.getThemeAttrConstructor(clazz)
                constructor.newInstance(context, null, defStyleAttr) as View
            }
        }
    }
}
