/*
 * Top-level extension helpers shared across the app: view visibility toggles, spans on TextView
 * text, input checks, activity and navigation launching, and LiveData and Flow plumbing. With
 * JvmMultifileClass and JvmName set to AppUtilsKt, these functions compile into one Java facade
 * class, AppUtilsKt, shared with any other file that uses the same name. The span helpers
 * linkifyWord, colorWord and underlineWord all take their bounds from findWordRange and use its
 * last value as the exclusive end of the word. Helpers without a Context parameter, such as
 * getAppString, getAppColor and getDimensionPixelSize, read resources through SUPApplication's
 * static members.
 */
@file:JvmMultifileClass
@file:JvmName("AppUtilsKt")

package meltaren.reply.help.utils

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Patterns
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle as repeatOnLifecycleLib
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.dorvera.easyway.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import meltaren.reply.eu.SUPApplication
import meltaren.reply.eu.models.dp.BtDevice
import java.util.IllegalFormatException
import java.util.Locale

/**
 * Divides by the system display density, so 300 px at density 3.0 gives 100f dp.
 */
fun pxToDp(px: Int): Float { return px / Resources.getSystem().displayMetrics.density }

val Context.inflater: LayoutInflater
    get() = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

/**
 * If the arguments don't fit the format string, getString throws IllegalFormatException and the
 * raw resource string is returned unformatted instead of crashing.
 */
fun Context.getFormattedString(resId: Int, vararg formatArgs: Any): String {
    return try {
        this.getString(resId, *formatArgs)
    } catch (e: IllegalFormatException) {
        this.getString(resId)
    }
}

/** The same, with the context passed first, as most callers write it. */
@JvmName("getFormattedStringFor")
fun getFormattedString(context: Context, resId: Int, vararg formatArgs: Any): String =
    context.getFormattedString(resId, *formatArgs)

/**
 * Only a zero-length string is replaced, so a string of spaces is returned as it is.
 */
fun defaultIfEmpty(parameter: String): String {
    return if (parameter.length == 0)
        "DEFAULT"
    else parameter
}

/**
 * Does nothing when the calling activity is already finishing, so no intent is started from a
 * closing screen.
 */
fun <T: Activity> Activity.launchActivity(activityClass: Class<T>, finishCurrent: Boolean = false, clearTask: Boolean = false, bundle: Bundle? = null) {
    if (this.isFinishing) return
    val intent = Intent(this, activityClass)
    // The whole bundle is stored as one nested extra under ACTIVITY_PARAMS, so the target must
    // read it back with that key.
    bundle?.let { intent.putExtra("ACTIVITY_PARAMS", it) }
    if (clearTask) {
        // This flag combination is added only when clearTask is true.
        intent.addFlags(276922368)
    }
    this.startActivity(intent)
    // finishCurrent takes effect only when clearTask is false, so launchActivity(X, finishCurrent
    // = true, clearTask = true) does not call finish here.
    if (!clearTask) if (finishCurrent) finish()
}

/**
 * Returns silently if the fragment is detached or its activity is finishing; the result is
 * delivered to this fragment under requestCode.
 */
fun <T: Activity> Fragment.launchActivityForResult(activityClass: Class<T>, requestCode: Int, bundle: Bundle?) {
    if (this.activity == null || this.activity!!.isFinishing) return
    val intent = Intent(this.activity, activityClass)
    // Unlike launchActivity, putExtras copies each bundle entry directly into the intent's extras
    // instead of nesting the bundle.
    bundle?.let { intent.putExtras(it) }
    this.startActivityForResult(intent, requestCode)
}

fun View.setGone() {
    this.visibility = View.GONE
}

fun Iterable<View>.setAllGone() {
    this.forEach { it.setGone() }
}

fun Array<Group>.setGroupsGone() {
    this.forEach { it.setGone() }
}

// Hides every view of the list that is not among the given ones, then shows the given ones
fun List<View>.showOnly(vararg views: View) {
    // Views passed in that are not in the list are still made visible.
    this.filter { it !in views }.map { it.setGone() }
    views.map { it.setVisible() }
}

fun Activity.hideKeyboard(): Boolean {
    val input = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val view = currentFocus
    // Without a focused view it falls back to a fresh view that is not attached to any window, so
    // hideSoftInputFromWindow never receives a null view.
    return input.hideSoftInputFromWindow((view ?: View(this)).windowToken, 0)
}

fun View.setInvisible() {
    this.visibility = View.INVISIBLE
}

fun isValidEmail(email: String?): Boolean {
    return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}

fun Int.isEven(): Boolean {
    return this % 2 == 0
}

fun Context.isPortrait(): Boolean {
    return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
}

fun isMainThread(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        Looper.getMainLooper().isCurrentThread else Looper.getMainLooper().thread == Thread.currentThread()
}

/**
 * Zero counts as positive by default; includeZero = false makes zero fail. Only Int, Long, Float
 * and Double are handled, so a Short or Byte always returns false after the uj.a_2.i call.
 */
fun Number.isPositive(includeZero: Boolean = true): Boolean {
    when (includeZero) {
        true -> {
            return when(this) {
                is Int -> this >= 0
                is Long -> this >= 0
                is Float -> this >= 0F
                is Double -> this >= 0.0
                else -> {
                    uj.a_2.i("Number.isPositive(): MISSING WHEN/ELSE BRANCH!!!")
                    false
                }
            }
        }
        false -> {
            return when(this) {
                is Int -> this > 0
                is Long -> this > 0
                is Float -> this > 0F
                is Double -> this > 0.0
                else -> {
                    uj.a_2.i("Number.isPositive(): MISSING WHEN/ELSE BRANCH!!!")
                    false
                }
            }
        }
    }
}

/**
 * Uses the default includeZero = true, so 0 is not "not positive" and only negatives return true,
 * while Short and Byte also return true because isPositive returns false for them.
 */
fun Number.isNotPositive(): Boolean {
    return !isPositive()
}

fun Any?.isNotNull(): Boolean {
    return !isNull()
}

fun Any?.isNull(): Boolean{
    return this == null
}

fun Context.hasPermission(permission: String) = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * Stops at the first missing permission; with no arguments the loop never runs and the result is
 * true.
 */
fun Context.hasAllPermissions(vararg permissions: String): Boolean {
    for (permission in permissions) {
        if (!this.hasPermission(permission)) return false
    }
    return true
}

fun String?.isValidPhoneNumber(): Boolean{
    return this != null && ValidationPatterns.phonePattern.matcher(this).matches()
}

/**
 * Checks the whole string against ValidationPatterns.namePattern; a null receiver returns false.
 */
fun String?.isValidPlateNumber(): Boolean {
    return this != null && ValidationPatterns.namePattern.matcher(this).matches()
}

fun Boolean?.isTrue(): Boolean {
    return this == true
}

fun String?.isValidAlphanumericCode(): Boolean {
    // Accepts exactly 17 ASCII letters or digits, so 16 or 18 characters, spaces or accented
    // letters fail. The Regex is compiled again on each call.
    return if(this == null) false else this.matches(Regex("^[a-zA-Z0-9]{17}$"))
}

fun View.isVisible(): Boolean {
    return this.visibility == View.VISIBLE
}

/**
 * Only the first occurrence of word becomes clickable, and a tap opens url through Utility.openUrl
 * with the passed context.
 */
fun TextView.linkifyWord(context: Context, word: String, url: String) {
    val spannableString = SpannableString(text)
    val range = spannableString.findWordRange(word)
    // If the word is absent the text and movement method are left untouched.
    if (range == IntRange.EMPTY) return
    val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            Utility.openUrl(context, url)
        }
        // Paints the span with the paint's link color and an underline.
        override fun updateDrawState(textPaint: TextPaint) {
            textPaint.color = textPaint.linkColor
            textPaint.isUnderlineText = true
        }
    }
    spannableString.setSpan(clickableSpan, range.first, range.last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
    movementMethod = LinkMovementMethod.getInstance()
    text = spannableString
}

/**
 * The destination id seen the first time is stored as a tag on the fragment's root view; later
 * calls compare the controller's current destination with it, so once this fragment has navigated
 * away a second call returns false. With a null view the check always passes and nothing is
 * stored.
 */
fun Fragment.canNavigate(): Boolean {
    val current = findNavController().currentDestination?.id
    val rootView = this.view
    val expected = rootView?.getTag(R.id.tag_navigation_destination_id) ?: current

    return if (current == expected) {
        rootView?.setTag(R.id.tag_navigation_destination_id, expected)
        return true
    } else {
        uj.a_2.g("MYNAV").a("May not navigate: current destination is not the current fragment.")
        return false
    }
}

/**
 * Unlike navigateSafely, an exception from navigate is not caught here.
 */
fun Fragment.navigateTo(directions: NavDirections) {
    if (canNavigate()) findNavController().navigate(directions)
}

/**
 * Emits every value unchanged after passing it to the logger obtained from uj.a_2.g(tag).
 */
fun <T> Flow<T>.logEachState(tag: String, prefix: String): Flow<T> {
    return onEach { data -> uj.a_2.g(tag).a("$prefix: $data") }
}

/**
 * Cold flow: each collector gets the receiver once, then the flow completes.
 */
fun <T : Any> T.singleValueAsFlow(): Flow<T> {
    return flow { emit(this@singleValueAsFlow) }
}

/**
 * The predicate is evaluated only once, at call time; a later change in its result does not add or
 * remove the observer.
 */
fun <T> LiveData<T>.observeIf(predicate: () -> Boolean, owner: LifecycleOwner, observer: Observer<in T>) {
    if (predicate()) observe(owner, observer)
}

/**
 * With the defaults the binding is inflated from the context's own inflater with no parent and is
 * not attached.
 */
fun <Binding : ViewDataBinding> Context.inflateBinding(@LayoutRes layoutRes: Int, inflater: LayoutInflater = this.inflater, root: ViewGroup? = null, attachToRoot: Boolean = false): Binding {
    return DataBindingUtil.inflate(inflater, layoutRes, root, attachToRoot)
}

fun <Binding : ViewDataBinding> ViewGroup.inflateBindingFromGroup(@LayoutRes layoutRes: Int, attachToRoot: Boolean): Binding {
    // Passing this group as root lets the layout's params be generated from it even when
    // attachToRoot is false.
    return context.inflateBinding(layoutRes, root = this, attachToRoot = attachToRoot)
}

/**
 * Sends only an ACTION_UP at (0, 0) with an event time 100 ms after its down time; no ACTION_DOWN
 * comes before it.
 */
fun View.sendTouchEvent() {
    val time = SystemClock.uptimeMillis()
    val event = MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 0f, 0f, 0)
    dispatchTouchEvent(event)
}

fun <T> MutableLiveData<T>.setValueSafe(value: T) {
    // On the main thread the value is set at once; from other threads postValue hands it to the
    // main thread later, and several posts before that dispatch keep only the last value.
    if (isMainThread()) setValue(value) else postValue(value)
}

// Re-collects the flow right away and then again every ms milliseconds
fun <T> Flow<T>.repeatEach(ms: Long): Flow<T> {
    // Endless ticker: one Unit now, then one after each delay of ms.
    val seedFlow = flow { while (true) {
        emit(Unit)
        delay(ms)
    } }
    // transformLatest cancels the running collection of the source on every tick, so a collection
    // longer than ms is cut short and restarted; the resulting flow never completes by itself.
    return seedFlow.transformLatest { emitAll(this@repeatEach) }
}

/**
 * An IllegalArgumentException from navigate is caught and logged through uj.a_2.b, and the
 * navigation is dropped.
 */
fun Fragment.navigateSafely(directions: NavDirections) {
    try {
        if (canNavigate()) findNavController().navigate(directions)
    } catch (e: IllegalArgumentException) {
        uj.a_2.b("Catched navigateSafe for direction $directions")
    }
}

/**
 * The or flag picks the hidden state: true gives GONE, false gives INVISIBLE.
 */
fun View.setVisibilityState(visible: Boolean, or: Boolean = true) {
    if (visible) setVisible() else if (or) setGone() else setInvisible()
}

fun TextView.colorWord(word: String, color: Int) {
    val spannableString = SpannableString(text)
    val range = spannableString.findWordRange(word)
    if (range == IntRange.EMPTY) return
    spannableString.setSpan(ForegroundColorSpan(color), range.first, range.last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = spannableString
}

fun <T1, T2, T3, T4, T5, T6, T7, T8, R> combine8(
        flow: Flow<T1>,
        flow2: Flow<T2>,
        flow3: Flow<T3>,
        flow4: Flow<T4>,
        flow5: Flow<T5>,
        flow6: Flow<T6>,
        flow7: Flow<T7>,
        flow8: Flow<T8>,
        transform: suspend (T1, T2, T3, T4, T5, T6, T7, T8) -> R
): Flow<R> {
    // Groups eight flows into two Triples and a Pair. Nothing is emitted until all eight sources
    // have emitted once; afterwards a new value from any source runs transform again with the
    // latest values of the others.
    return combine(
            combine(flow, flow2, flow3, ::Triple),
            combine(flow4, flow5, flow6, ::Triple),
            combine(flow7, flow8, ::Pair)
    ) { t1, t2, t3 ->
        transform(t1.first, t1.second, t1.third, t2.first, t2.second, t2.third, t3.first, t3.second)
    }
}

/**
 * Views are made non-clickable before the animation starts and clickable again when it ends, and
 * onEnd runs only after the animation has been cleared.
 */
fun View.blinkViews(views: Array<View?>, onEnd: (() -> Unit)?) {
    val anim = AnimationUtils.loadAnimation(context, R.anim.time_blink)
    anim.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(p0: Animation?) { }
        override fun onAnimationRepeat(p0: Animation?) { }
        override fun onAnimationEnd(p0: Animation?) {
            for (v in views) v?.isClickable = true
            this@blinkViews.clearAnimation()
            onEnd?.invoke()
        }
    })
    for (v in views) v?.isClickable = false
    this.startAnimation(anim)
}

fun <T1, T2, T3, T4, T5, T6, R> combine6(
        flow: Flow<T1>,
        flow2: Flow<T2>,
        flow3: Flow<T3>,
        flow4: Flow<T4>,
        flow5: Flow<T5>,
        flow6: Flow<T6>,
        transform: suspend (T1, T2, T3, T4, T5, T6) -> R
): Flow<R> {
    // Same pattern as combine8, with two Triples.
    return combine(
            combine(flow, flow2, flow3, ::Triple),
            combine(flow4, flow5, flow6, ::Triple)
    ) { t1, t2 ->
        transform(t1.first, t1.second, t1.third, t2.first, t2.second, t2.third)
    }
}

/**
 * Clickability is restored only when an animation is attached; otherwise the views keep their
 * current state.
 */
fun View.clearAnimationAndEnable(vararg views: View?) {
    if (this.animation != null) {
        this.clearAnimation()
        for (v in views) v?.isClickable = true
    }
}

/**
 * Throws IndexOutOfBoundsException for a position outside the list; equal positions leave the list
 * unchanged.
 */
fun <T> MutableList<T>.swapItems(position1: Int, position2: Int) {
    val buffer = this[position1]
    this[position1] = this[position2]
    this[position2] = buffer
}

/**
 * Short.MIN_VALUE is used as the battery value when the caller passes none.
 */
fun BluetoothDevice.toBtDevice(battery: Short = Short.MIN_VALUE): BtDevice {
    return BtDevice(address, name, battery)
}

fun getAppColor(resId: Int): Int {
    return ContextCompat.getColor(SUPApplication.instance, resId)
}

fun getDimensionPixelSize(resId: Int): Int {
    // getDimension returns a float that toInt truncates, so 10.7 px becomes 10.
    return SUPApplication.appContext.resources.getDimension(resId).toInt()
}

/**
 * Case-sensitive and finds only the first occurrence.
 */
fun CharSequence.findWordRange(word: String): IntRange {
    val start = indexOf(word)
    return if (start != -1) {
        // last is one past the word's end: "pay now" with "now" gives 4..7, which the span helpers
        // pass as an exclusive end.
        IntRange(start, start + word.length)
    } else {
        IntRange.EMPTY
    }
}

fun getAppString(resId: Int, vararg formatArgs: Any): String {
    return SUPApplication.appContext.getFormattedString(resId, *formatArgs)
}

// Cantor pairing of the two values
fun computeTriangle(maxLevel: Int, lastLevel: Int): Long {
    // The sum is widened to Long before multiplying, and the halving goes through Double: maxLevel
    // 2, lastLevel 1 gives 3 * 0.5 * 4 + 1 = 7.
    return ((maxLevel + lastLevel.toLong()) * 0.5 * (maxLevel + lastLevel.toLong() + 1) + lastLevel).toLong()
}

fun TextView.underlineText() {
    this.paintFlags = this.paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

// Maps the two country letters to regional indicator symbols
fun Locale.countryFlagEmoji(): String {
    // Offsets each letter from 'A': for country "DE", 'D' is 3 past 'A', giving 0x1F1E9; the
    // country code must hold at least two characters.
    val firstLetter = Character.codePointAt(this.country, 0) - 0x41 + 0x1F1E6
    val secondLetter = Character.codePointAt(this.country, 1) - 0x41 + 0x1F1E6
    return String(Character.toChars(firstLetter)) + String(Character.toChars(secondLetter))
}

fun TextView.underlineWord(word: String) {
    val spannableString = SpannableString(text)
    val range = spannableString.findWordRange(word)
    if (range == IntRange.EMPTY) return
    spannableString.setSpan(UnderlineSpan(), range.first, range.last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = spannableString
}

/**
 * Each call launches a new coroutine in lifecycleScope, where block restarts whenever the
 * lifecycle reaches minActiveState and is cancelled when it drops below it, so calling this twice
 * runs block twice.
 */
fun LifecycleOwner.repeatOnLifecycle(minActiveState: Lifecycle.State = Lifecycle.State.STARTED, block: suspend CoroutineScope.() -> Unit) {
    this.lifecycleScope.launch {
        this@repeatOnLifecycle.repeatOnLifecycleLib(minActiveState, block)
    }
}

fun View.setVisible() {
    this.visibility = View.VISIBLE
}

/**
 * On a format mismatch the unformatted receiver string is returned; formatting uses the default
 * locale.
 */
fun String.formatSafely(vararg formatArgs: Any): String {
    return try {
        String.format(this, *formatArgs)
    } catch (e: IllegalFormatException) {
        this
    }
}

/**
 * From API 24 the legacy mode is passed explicitly; older versions use the deprecated one-argument
 * overload.
 */
fun String?.fromHtmlCompat(): Spanned {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    }
    else {
        @Suppress("DEPRECATION")
        Html.fromHtml(this)
    }
}
